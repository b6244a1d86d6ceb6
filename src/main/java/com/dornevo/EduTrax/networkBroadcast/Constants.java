/*
 * String constants for network state: the Android connectivity broadcast action and three labels
 * for connection type.
 */
package com.dornevo.EduTrax.networkBroadcast;

public class Constants {

    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String NOT_CONNECT = "NOT_CONNECT";
    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
}
