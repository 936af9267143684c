/*
 * Keeps the signed-in user's state in the private SharedPreferences file USER_CREDENTIAL_DB. That
 * state covers login and sync flags, the last sync time, the device key, temporary district
 * values, and three Gson-encoded JSON values: the user model, a favourites list and a notification
 * list. Getters read the file afresh on each call and fall back to a default when a key is
 * missing. Setters put one value on the editor created in the constructor and commit it
 * immediately.
 */
package com.jalsatix.uptrafficpoliceapp.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ExpandwithHeader;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.NotifiactionCount;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The database for user details
 */
public class UsersCredential {

    Context context;
    /**
     * Single editor shared by all setters and clearUserEditor; each commit flushes every edit
     * pending on it.
     */
    SharedPreferences.Editor editor;
    private static final String USER_CREDENTIAL_DB = "USER_CREDENTIAL_DB";
    private static final String USER_DETAILS = "USER_DETAILS";
    private static final String IS_SYNC = "IS_SYNC";
    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String SYNC_DATE_TIME = "SYNC_DATE_TIME";
    private static final String DEVICE_GUIDE = "DEVICE_GUIDE";
    private static final String DEVICE_KEY = "DEVICE_KEY";
    private static final String FAV_LIST = "FAV_LIST";
    private static final String UPDATE_MENU = "UPDATE_MENU";
    private static final String TEMP_DISTRICT = "TEMP_DISTRICT";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    private static final String TEMP_DISTRICT_ID = "TEMP_DISTRICT_ID";
    private static final String IN_APP = "IN_APP";

    Gson gson;

    public UsersCredential(Context appContext) {
        this.context = appContext;
        editor = context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).edit();
        gson = new Gson();
    }

    public boolean isSync() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getBoolean(IS_SYNC, false);
    }

    public void setSync(boolean issync) {
        editor.putBoolean(IS_SYNC, issync);
        editor.commit();
    }

    public boolean isLogin() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean islogin) {
        editor.putBoolean(IS_LOGIN, islogin);
        editor.commit();
    }

    public void setSyncDate(String currentDate) {
        editor.putString(SYNC_DATE_TIME, currentDate);
        editor.commit();
    }

    public String getSyncDate() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(SYNC_DATE_TIME, null);
    }

    /**
     * Returns null when no user has been stored or after clearUserEditor, so callers that call
     * getId() on the result, such as ChallanSyncer, rely on a saved user.
     */
    public UserRegistrationModel getUserDetail() {
        UserRegistrationModel usersObject = null;
        String userObject = context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(USER_DETAILS, null);
        if (userObject != null) {
            Type objectType = new TypeToken<UserRegistrationModel>() {
            }.getType();
            usersObject = gson.fromJson(userObject, objectType);
        }
        return usersObject;
    }

    public void setUserDetail(UserRegistrationModel object) {
        String userObject = gson.toJson(object);
        editor.putString(USER_DETAILS, userObject);
        editor.commit();
    }

    /**
     * Removes every key in USER_CREDENTIAL_DB, not only the user details: login and sync flags,
     * device key, favourites, notification list and district values all return to their defaults.
     */
    public void clearUserEditor() {
        editor.clear();
        editor.commit();
    }

    public void setDeviceGuide(boolean isGuide) {
        editor.putBoolean(DEVICE_GUIDE, isGuide);
        editor.commit();
    }

    public boolean getDeviceGuide() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getBoolean(DEVICE_GUIDE, false);
    }

    public void setDeviceKey(String key) {
        editor.putString(DEVICE_KEY, key);
        editor.commit();
    }

    /**
     * Yields an empty string rather than null when no key has been saved.
     */
    public String getDeviceKey() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(DEVICE_KEY, "");
    }

    public void setUpdateMenu(boolean updateMenu) {
        editor.putBoolean(UPDATE_MENU, updateMenu);
        editor.commit();
    }

    public boolean getUpdateMenu() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getBoolean(UPDATE_MENU, false);
    }

    /**
     * A missing key yields a new empty ArrayList rather than null, so callers can iterate or add
     * to it directly.
     */
    public List<ExpandwithHeader> getExpandableList() {
        List<ExpandwithHeader> usersObject = null;
        String userObject = context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(FAV_LIST, null);
        if (userObject != null) {
            Type objectType = new TypeToken<List<ExpandwithHeader>>() {
            }.getType();
            usersObject = gson.fromJson(userObject, objectType);
        } else {
            usersObject = new ArrayList<>();
        }
        return usersObject;
    }

    /**
     * Overwrites the whole stored list; to change one entry, read it with getExpandableList,
     * modify it, then pass it back here.
     */
    public void setExpandListObject(List<ExpandwithHeader> list) {
        String userObject = gson.toJson(list);
        editor.putString(FAV_LIST, userObject);
        editor.commit();
    }

    /**
     * A missing key yields an empty list; setNotificationOBJ appends only while the list holds
     * fewer than ten entries.
     */
    public List<NotifiactionCount> getNotificationList() {
        List<NotifiactionCount> usersObject = null;
        String userObject = context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(NOTIFICATION_COUNT, null);
        if (userObject != null) {
            Type objectType = new TypeToken<List<NotifiactionCount>>() {
            }.getType();
            usersObject = gson.fromJson(userObject, objectType);
        } else {
            usersObject = new ArrayList<>();
        }
        return usersObject;
    }

    /**
     * Read-modify-write of the stored list. Below ten entries the object is appended, even if an
     * entry with the same id exists. At ten or more, every entry whose getId() equals the new id
     * is replaced, and an object with no match is not stored. Example: with 10 entries and none
     * matching id 7, the saved list stays as it was.
     */
    public void setNotificationOBJ(NotifiactionCount object) {
        List<NotifiactionCount> usersObject = getNotificationList();
        if (usersObject.size() < 10) {
            usersObject.add(object);
        } else {
            for (int i = 0; i < usersObject.size(); i++) {
                if (usersObject.get(i).getId() == object.getId()) {
                    usersObject.set(i, object);
                }
            }
        }

        String userObject = gson.toJson(usersObject);
        editor.putString(NOTIFICATION_COUNT, userObject);
        editor.commit();
    }

    /**
     * Stored as an int; getTempDistrictId returns 0 until this has been called.
     */
    public void setTempDistrcitId(int districtID) {
        editor.putInt(TEMP_DISTRICT_ID, districtID);
        editor.commit();
    }

    public int getTempDistrictId() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getInt(TEMP_DISTRICT_ID, 0);
    }

    public void setInApp(boolean isInApp) {
        editor.putBoolean(IN_APP, isInApp);
        editor.commit();
    }

    public boolean getInApp() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getBoolean(IN_APP, false);
    }

    /**
     * Reads the TEMP_DISTRICT string, which is separate from the int under TEMP_DISTRICT_ID; an
     * empty string is returned when unset.
     */
    public String getNotifyDistrict() {
        return context.getSharedPreferences(USER_CREDENTIAL_DB, context.MODE_PRIVATE).getString(TEMP_DISTRICT, "");
    }

    public void setNotifyDistrict(String notification) {
        editor.putString(TEMP_DISTRICT, notification);
        editor.commit();
    }
}
