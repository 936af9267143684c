/*
 * Holds each endpoint address as a static string constant. Most are SERVICE plus a path, so they
 * share its JSON endpoint prefix, while REST and LOCATION_URL sit directly on the server root.
 */
package com.jalsatix.uptrafficpoliceapp.util;

import com.jalsatix.uptrafficpoliceapp.BuildConfig;

/**
 * Every server address the app calls, derived from the one setting BuildConfig.SERVER_URL.
 */
public class TrafficURL {

    /**
     * The JSON endpoint root. It ends in a slash, so each path below is appended without one of
     * its own, e.g. SERVICE + "Crane/List/" gives .../jsonendpoint/Crane/List/.
     */
    public static final String SERVICE = BuildConfig.SERVER_URL + "/Uptrafficservice.svc/jsonendpoint/";

    /**
     * A second service root beside SERVICE; no constant in this class builds on it.
     */
    public static final String REST = BuildConfig.SERVER_URL + "/RestServiceImpl.svc/";

    /**
     * Addresses that end in a slash are built to take one more segment after them; those without
     * one are complete as they stand.
     */
    public static final String USER_PERSONALIZATION = SERVICE + "Citizen/Personalization/";
    public static final String CRANE_LIST = SERVICE + "Crane/List/";
    public static final String SOCIAL_MEDIA = SERVICE + "Citizen/SocialMedia";
    public static final String GET_MARK_LOCATION = SERVICE + "MarkLocation/Get/";
    public static final String MARK_LOCATION = SERVICE + "MarkLocation/Create";
    public static final String APPRECIATION_CREATE = SERVICE + "Appreciation/Create";
    public static final String EMERGENCY_HUB = SERVICE + "EmergencyHandling/Assigned/";
    public static final String ISSSUE_HUB = SERVICE + "Issue/Assigned/";
    public static final String EMERGENCY_UPDATE = SERVICE + "EmergencyHandling/Update";
    public static final String TransportIssue_UPDATE = SERVICE + "TransportIssue/Update";
    public static final String TrafficImpMeasure_UPDATE = SERVICE + "TrafficImpMeasure/Update";
    public static final String TrafficIssue_UPDATE = SERVICE + "TrafficIssue/Update";
    /**
     * Built on the server root rather than SERVICE, and it ends in the latlng query parameter, so
     * coordinates appended to it become the query value.
     */
    public static final String LOCATION_URL = BuildConfig.SERVER_URL + "/maps/api/geocode/json?latlng=";

}
