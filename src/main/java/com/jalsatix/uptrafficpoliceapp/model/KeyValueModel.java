package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A text pair: a question and its answer, a helpline and its number, an offence and its fine.
 */
public class KeyValueModel {
    /**
     * Both start null. What the pair means depends on the screen that fills it.
     */
    String key, value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
