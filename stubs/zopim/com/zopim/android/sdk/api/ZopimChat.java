/*
 * A small stand-in for the Zopim (Zendesk) chat SDK class com.zopim.android.sdk.api.ZopimChat,
 * written from the app's calls only (MainActivity). Nothing is sent anywhere: the visitor info is
 * kept in static state for the stand-in ZopimChatActivity, which also reads the session's
 * department. There is no chat service to report to, so trackEvent records nothing.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;

public class ZopimChat {

    private static VisitorInfo sVisitorInfo;

    /** Remembers the visitor for the next chat session. */
    public static synchronized void setVisitorInfo(VisitorInfo visitorInfo) {
        sVisitorInfo = visitorInfo;
    }

    /** The visitor info last set, or null if none was set. */
    public static synchronized VisitorInfo getVisitorInfo() {
        return sVisitorInfo;
    }

    public static void trackEvent(String event) {
    }

    /**
     * Settings for one chat session, built fluently. The stand-in chat screen asks no pre-chat
     * questions, so only the department is kept.
     */
    public static class SessionConfig {
        private String department;

        public SessionConfig preChatForm(PreChatForm preChatForm) {
            return this;
        }

        public SessionConfig department(String department) {
            this.department = department;
            return this;
        }

        public String getDepartment() {
            return department;
        }
    }
}
