/*
 * Stores three notification switches (sound, vibration and light) as booleans in the private
 * SharedPreferences file NOTIFICATION_DB. Each getter reads the file afresh and yields true when
 * the key has never been written. Each setter puts one key on the shared editor and commits it at
 * once. clearSettings removes all three keys, so every getter falls back to true again.
 */
package com.jalsatix.uptrafficpoliceapp.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Database for notification settings values
 */
public class NotificationSettings {

    Context context;
    /**
     * Editor opened once in the constructor and reused by every setter and by clearSettings;
     * commit writes synchronously before returning.
     */
    SharedPreferences.Editor editor;
    private static final String NOTIFICATION_DB = "NOTIFICATION_DB";
    private static final String SOUND = "SOUND";
    private static final String VIBRATE = "VIBRATE";
    private static final String LIGHT = "LIGHT";

    public NotificationSettings(Context context) {
        this.context = context;
        editor = context.getSharedPreferences(NOTIFICATION_DB, context.MODE_PRIVATE).edit();
    }

    public boolean isLight() {
        return context.getSharedPreferences(NOTIFICATION_DB, context.MODE_PRIVATE).getBoolean(LIGHT, true);
    }

    public boolean isVibrate() {
        return context.getSharedPreferences(NOTIFICATION_DB, context.MODE_PRIVATE).getBoolean(VIBRATE, true);
    }

    public boolean isSound() {
        return context.getSharedPreferences(NOTIFICATION_DB, context.MODE_PRIVATE).getBoolean(SOUND, true);
    }

    public void setSound(boolean isSound) {
        editor.putBoolean(SOUND, isSound);
        editor.commit();
    }

    public void setLight(boolean isLight) {
        editor.putBoolean(LIGHT, isLight);
        editor.commit();
    }

    public void setVibrate(boolean isVibrate) {
        editor.putBoolean(VIBRATE, isVibrate);
        editor.commit();
    }

    public void clearSettings(){
        editor.clear();
        editor.commit();
    }
}
