package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Pairs an offence string with a double fine; fine starts at 0.0 and offence starts null.
 */
public class OffenceFineModel {
    String offence;
    double fine;

    public String getOffence() {
        return offence;
    }

    public void setOffence(String offence) {
        this.offence = offence;
    }

    public double getFine() {
        return fine;
    }

    public void setFine(double fine) {
        this.fine = fine;
    }
}
