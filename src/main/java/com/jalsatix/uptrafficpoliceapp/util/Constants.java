/*
 * Shared constants: role names, keys such as FROM_WHERE and ROLE_NAME, numeric type ids, push
 * notification type keys and their display titles, and labels for local and server sources and for
 * image and video collections. CommonClass pairs the NOTI_* keys with the titles when it writes
 * notification counters.
 */
package com.jalsatix.uptrafficpoliceapp.util;

public class Constants {

    public static final String Citizen = "Citizen";

    public static final String ChallanOfficer = "ChallanOfficer";

    public static final String ReportingOfficer = "ReportingOfficer";

    public static final String FROM_WHERE = "from_where";

    public static final String ROLE_NAME = "ROLE_NAME";

    /**
     * COMPLAINT_TPO is 0 while the other type ids run from 1 to 5, so 0 is a real type here and
     * not an unset marker.
     */
    public static final int EMERGENCY_ID = 1;
    public static final int FEEDBACK = 2;
    public static final int PUBLIC_TRANSPORT = 3;
    public static final int COMPLAINT_TPO = 0;
    public static final int IMPROVEMENT_MEASURE = 4;
    public static final int TRAFFIC_ISSUE = 5;
    public static final int Delay_Time = 600;

    public static final String DEVICE_ANDROID = "Android";
    public static final String REGISTERED_FROM = "M";

    /**
     * Push notification type keys. NOTI_NONE marks the categories with no key of their own;
     * CommonClass uses it for ids 4–6.
     */
    public static final String NOTI_EMERGENCY = "emergency";
    public static final String NOTI_ADV = "adv";
    public static final String NOTI_BEEP = "beep";
    public static final String NOTI_ALERT = "alert";
    public static final String NOTI_REG = "reg";
    public static final String NOTI_AUTH = "auth";
    public static final String NOTI_DAUTH = "dauth";
    public static final String NOTI_MEASURE = "measure";
    public static final String NOTI_TRAFFIC_ISSUE = "trafficissue";
    public static final String NOTI_ASSIGN_IMP = "assignimpmeasure";
    public static final String NOTI_ASSIGN_ISSUE = "assignissue";
    public static final String NOTI_ASSIGN_TRANS = "assigntransportissue";
    public static final String NOTI_NONE = "NONE";

    /**
     * Display titles that CommonClass passes to NotifiactionCount together with the matching keys.
     */
    public static final String TRAFFIC_ADVISORY = "Traffic Advisory";
    public static final String TRAFFIC_ALERT = "Traffic Alert";
    public static final String TRAFFIC_RESTRICTION = "Traffic Restriction";
    public static final String TRAFFIC_IMPROVEMENT = "Traffic Improvement Measure";
    public static final String TRAFFIC_ISSUES = "Traffic Issue";
    public static final String TRAFFIC_EMERGENCY_REQ = "Emergency Request";
    public static final String AUTH = "Authorized For Police";
    public static final String ASSIGN_IMP = "Assign Improvement Measure";
    public static final String ASSIGN_ISSUE = "Assign Traffic Issue";
    public static final String ASSIGN_TANSPORT = "Assign Transport Issue";


    public static final String IconType = "IconType";


    //GCM Keys
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TAG = "PushNotificationDemo";


    public static final String LOCAL = "LOCAL";
    public static final String SERVER = "SERVER";

    public static final String PATH = "PATH";
    public static final String URI = "URI";

    public static final String UPLatLongImages = "UPLatLongImages";
    public static final String UPTrafficImages = "UPTrafficImages";
    public static final String UPTrafficVideos = "UPTrafficVideos";
    public static final String UPThumbnailVideos = "UPThumbnailVideos";


}
