package com.jalsatix.uptrafficpoliceapp.citizenmodel;

/**
 * Count of unread notifications of one type, stored as JSON in the preferences. navValue tells
 * the screen a tap opens.
 */
public class NotifiactionCount {
    /**
     * Only count has a setter, so id, type and navValue stay fixed for the life of the object.
     */
    int id, count;
    String type, navValue;

    public NotifiactionCount(int id, String type, String navValue, int count) {
        this.id = id;
        this.type = type;
        this.navValue = navValue;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNavValue() {
        return navValue;
    }

    public int getCount() {
        return count;
    }

    /**
     * There is no range check, so zero or a negative count is stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
