/*
 * A small stand-in for the Crashlytics SDK class com.crashlytics.android.Crashlytics, written from
 * the app's calls only (MainActivity.setUserInfoForCrashReport): the four static setters. The
 * values are kept in a static map in this process; nothing is sent anywhere.
 */
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {

    // User fields use keys that a custom key set through setString cannot clash with.
    private static final String KEY_USER_ID = "\u0000user_identifier";
    private static final String KEY_USER_EMAIL = "\u0000user_email";
    private static final String KEY_USER_NAME = "\u0000user_name";

    private static final Map<String, String> VALUES = new HashMap<>();

    public static void setUserIdentifier(String identifier) {
        put(KEY_USER_ID, identifier);
    }

    public static void setUserEmail(String email) {
        put(KEY_USER_EMAIL, email);
    }

    public static void setUserName(String name) {
        put(KEY_USER_NAME, name);
    }

    /** Keeps a custom key/value pair; a null key is ignored. */
    public static void setString(String key, String value) {
        if (key != null) {
            put(key, value);
        }
    }

    private static synchronized void put(String key, String value) {
        VALUES.put(key, value);
    }
}
