/*
 * A small stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceId, written from
 * the app's calls only (MainActivity: FirebaseInstanceId.getInstance().getToken()). There is no push
 * service here, so the device is never registered and has no token: getToken() returns null.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The registration token, or null while the device has none (always, here). */
    public String getToken() {
        return null;
    }
}
