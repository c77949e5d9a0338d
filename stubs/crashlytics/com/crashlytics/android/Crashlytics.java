/*
 * A small stand-in for the Crashlytics SDK class com.crashlytics.android.Crashlytics, written from
 * the app's calls only (MainActivity.setUserInfoForCrashReport): the four static setters. There is
 * no crash-reporting service here, so the values set are only kept, as a report would carry them.
 */
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {

    private static final Map<String, String> values = new HashMap<>();

    public static synchronized void setUserIdentifier(String identifier) {
        values.put("user_identifier", identifier);
    }

    public static synchronized void setUserEmail(String email) {
        values.put("user_email", email);
    }

    public static synchronized void setUserName(String name) {
        values.put("user_name", name);
    }

    public static synchronized void setString(String key, String value) {
        values.put(key, value);
    }
}
