/*
 * A small stand-in for the Zopim (Zendesk) chat SDK class com.zopim.android.sdk.model.VisitorInfo,
 * written from the app's calls only (MainActivity): the Builder the app uses, and the name and
 * email the stand-in chat screen shows. The phone number is taken but not kept, since that screen
 * does not show it.
 */
package com.zopim.android.sdk.model;

public class VisitorInfo {

    private final String name;
    private final String email;

    private VisitorInfo(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
