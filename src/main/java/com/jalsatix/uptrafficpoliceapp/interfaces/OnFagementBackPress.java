/*
 * Single no-argument callback, OnFagementBackPressed, for implementers to override.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface OnFagementBackPress {
    public void OnFagementBackPressed();
}
