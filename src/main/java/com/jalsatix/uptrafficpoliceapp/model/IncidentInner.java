package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Pairs an offence name with an int fine; fine defaults to 0 until it is set.
 */
public class IncidentInner {
    String offenceName;
    /**
     * Stored as an int, so fractional amounts cannot be held here.
     */
    int fine;

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public String getOffenceName() {
        return offenceName;
    }

    public void setOffenceName(String offenceName) {
        this.offenceName = offenceName;
    }
}
