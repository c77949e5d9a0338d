/*
 * A small stand-in for the Zopim (Zendesk) chat SDK class com.zopim.android.sdk.api.ZopimChat,
 * written from the app's calls only (MainActivity). It holds only the members the app calls,
 * plus the getters the stand-in chat screen reads. Nothing is sent anywhere: the visitor info
 * and the tracked events are kept in static state for ZopimChatActivity.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;

import java.util.ArrayList;
import java.util.List;

public class ZopimChat {

    private static VisitorInfo sVisitorInfo;
    private static final List<String> sTrackedEvents = new ArrayList<>();

    /** Remembers the visitor for the next chat session. */
    public static synchronized void setVisitorInfo(VisitorInfo visitorInfo) {
        sVisitorInfo = visitorInfo;
    }

    /** The visitor info last set, or null if none was set. */
    public static synchronized VisitorInfo getVisitorInfo() {
        return sVisitorInfo;
    }

    /** Records an event; null or empty events are ignored. */
    public static synchronized void trackEvent(String event) {
        if (event != null && !event.isEmpty()) {
            sTrackedEvents.add(event);
        }
    }

    /** Settings for one chat session, built fluently. */
    public static class SessionConfig {
        private PreChatForm preChatForm;
        private String department;

        public SessionConfig preChatForm(PreChatForm preChatForm) {
            this.preChatForm = preChatForm;
            return this;
        }

        public SessionConfig department(String department) {
            this.department = department;
            return this;
        }

        public PreChatForm getPreChatForm() {
            return preChatForm;
        }

        public String getDepartment() {
            return department;
        }
    }
}
