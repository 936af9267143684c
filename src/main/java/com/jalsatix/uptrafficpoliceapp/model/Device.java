/*
 * Exposes public fields: a long Id, a String DeviceId and a long UserId. The longs default to 0.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class Device {
    public long Id;
    public String DeviceId;
    public long UserId;
}
