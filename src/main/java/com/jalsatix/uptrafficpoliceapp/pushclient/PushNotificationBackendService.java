/*
 * Retrofit service interface for registering a device with the notification backend.
 */
package com.jalsatix.uptrafficpoliceapp.pushclient;

import com.jalsatix.uptrafficpoliceapp.model.Device;
import com.jalsatix.uptrafficpoliceapp.model.DeviceRes;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The interface Retrofit service
 */

public interface PushNotificationBackendService {
    /**
     * Asynchronous POST: the Device is sent as the JSON body, and the DeviceRes result or the
     * error arrives through the Callback.
     */
    @POST("/Notification/AddDevice")
    public void registerDevice(@Body Device device, Callback<DeviceRes> response);
}
