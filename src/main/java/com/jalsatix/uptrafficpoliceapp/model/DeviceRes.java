/*
 * Exposes public fields: status code, messages and Data as strings, plus an IsSuccess flag that
 * defaults to false.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class DeviceRes {
    public String StatusCode;
    public String DetailMessage;
    public String ReturnMessage;
    public String Data;
    public boolean IsSuccess;
}
