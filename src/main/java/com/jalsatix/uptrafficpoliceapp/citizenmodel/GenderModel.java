package com.jalsatix.uptrafficpoliceapp.citizenmodel;

/**
 * A gender choice: id is the number the server takes, as text ("0" is the prompt), gender the
 * label shown.
 */
public class GenderModel {
    /**
     * Both values are set only in the constructor, and id stays a String even when it holds a
     * number.
     */
    String id, gender;

    public GenderModel(String id, String gender) {
        this.id = id;
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }
}
