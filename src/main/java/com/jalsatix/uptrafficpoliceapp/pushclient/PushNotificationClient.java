package com.jalsatix.uptrafficpoliceapp.pushclient;

import com.jalsatix.uptrafficpoliceapp.model.Device;
import com.jalsatix.uptrafficpoliceapp.model.DeviceRes;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * Sends the push registration of this device to the back-end service at endpoint
 */
public class PushNotificationClient {
    private PushNotificationBackendService service;

    public PushNotificationClient(String endpoint) {
        // Built once per client; the same service proxy serves every call.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .build();
        service = restAdapter.create(PushNotificationBackendService.class);
    }

    /**
     * The answer comes to callback on the main thread
     */
    public void registerDevice(Device device, Callback<DeviceRes> callback) {
        // Returns at once; the request runs in the background.
        service.registerDevice(device, callback);
    }
}
