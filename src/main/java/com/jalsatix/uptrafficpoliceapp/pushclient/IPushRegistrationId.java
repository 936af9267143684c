package com.jalsatix.uptrafficpoliceapp.pushclient;

/**
 * The push register id interface
 */
public interface IPushRegistrationId {
    /**
     * Receives the push registration id as a single string.
     */
    void pushRegistrationId(String resIds);
}
