/*
 * Reads and writes app settings in one private SharedPreferences file, named by the app_name
 * string resource and opened through SLPWorld.getInstance(). Package-private helpers store strings
 * and booleans, read them with defaults of "" and false, and remove keys. The public methods map
 * fingerprint flags and the 4Clicks call state onto those helpers with fixed keys. Every write
 * uses commit, which saves to disk before returning.
 */
package com.app.slpworld.util;

import android.content.SharedPreferences;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;

import static android.content.Context.MODE_PRIVATE;

public class SharePreferences {

    /**
     * These values are the keys stored on disk, so changing a value leaves data saved under the
     * old key unreachable.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String USER_DATA = "user_data";
    public static final String TIME_ZONE_LIST = "timeZoneList";
    public static final String DEPARTMENT_LIST = "departmentList";
    public static final String TAGS_LIST = "tagsList";
    public static final String CREATED_BY_LIST = "createdByList";
    public static final String ASSIGN_TO_LIST = "assignToList";
    public static final String OVERDUE_LIST = "overdueList";
    public static final String COMPANY_LIST = "companyList";
    public static final String TOKEN = "token";
    public static final String FIRST_TIME_LOGIN = "first_time_login";
    public static final String FINGERPRINT_AUTH = "fingerprint_auth";


    public static final String IS_CALL_4_CLICKS_VALUE = "is_call_4clicks_value";
    public static final String CLICKS_USER_ID = "4clicks_user_id";
    public static final String CLICKS_CALL = "clicks_call";
    public static final String FINGERPRINT_AUTH_SKIP = "fingerprint_auth_skip";

    /**
     * Holds no state of its own; each method reopens the same preferences file by name.
     */
    private static SharePreferences ourInstance = new SharePreferences();

    public static SharePreferences getInstance() {
        return ourInstance;
    }

    private SharePreferences() {
    }

    /**
     * Because commit finishes before returning, a read right after this call sees the new value.
     */
    void storeSharePreferences(String key, String val) {

        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        editor.commit();
    }

    void setLogin(boolean val) {
        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_LOGIN, val);
        editor.commit();
    }

    /**
     * Returns false when IS_LOGIN was never written.
     */
    boolean isLogin() {
        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * A missing key yields the empty string, so get4ClicksCall can call equalsIgnoreCase on the
     * result without a null check.
     */
    String getSharePreferences(String key) {
        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * This is the boolean overload; Java picks it by the static type of the second argument.
     */
    void storeSharePreferences(String key, boolean val) {

        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * An unset key reads as false, which is the same value as an explicit false.
     */
    boolean getBooleanSharePreferences(String key) {
        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    /**
     * After removal, the getters fall back to their defaults of "" or false.
     */
    void clearSharePreferences(String key) {

        SharedPreferences pref = SLPWorld.getInstance().getSharedPreferences((SLPWorld.getInstance().getString(R.string.app_name)), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }


    public void setFingerPrintAuthentication(boolean value) {
        storeSharePreferences(FINGERPRINT_AUTH, value);
    }

    public boolean getFingerPrintAuthentication() {
        return getBooleanSharePreferences(FINGERPRINT_AUTH);
    }

    public void setFingerPrintFirstTime(boolean value) {
        storeSharePreferences(FIRST_TIME_LOGIN, value);
    }

    public boolean getFingerPrintFirstTime() {
        return getBooleanSharePreferences(FIRST_TIME_LOGIN);
    }


    public void setFingerPrintAuthenticationSkip(boolean value) {
        storeSharePreferences(FINGERPRINT_AUTH_SKIP, value);
    }

    /**
     * Clearing this key makes the getter return the default false, the same value a reader would
     * get if the flag had been set to false.
     */
    public void clearFingerPrintAuthenticatrionSkip() {
        clearSharePreferences(FINGERPRINT_AUTH_SKIP);
    }

    public void clearFingerPrintAuthenticatrion() {
        clearSharePreferences(FINGERPRINT_AUTH);
    }

    public boolean getFingerPrintAuthenticationSkip() {
        return getBooleanSharePreferences(FINGERPRINT_AUTH_SKIP);
    }

    /**
     * The three values go into three separate commits, one after another.
     */
    public void set4ClicksCall(boolean value, String userId, String call) {
        storeSharePreferences(IS_CALL_4_CLICKS_VALUE, value);
        storeSharePreferences(CLICKS_USER_ID, userId);
        storeSharePreferences(CLICKS_CALL, call);
    }

    /**
     * Returns true only if the stored user id matches the given id, ignoring case, and the flag is
     * true. For example, with "AB12" and true stored, "ab12" gives true and "CD34" gives false.
     * Before any set call, the stored id is "", so an empty userId matches but the unset flag
     * still gives false. A null userId never matches.
     */
    public boolean get4ClicksCall(String userId) {

        if (getSharePreferences(CLICKS_USER_ID).equalsIgnoreCase(userId)) {
            if (getBooleanSharePreferences(IS_CALL_4_CLICKS_VALUE)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
