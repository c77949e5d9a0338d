/*
 * A small stand-in for the Zopim (Zendesk) chat SDK class com.zopim.android.sdk.prechat.PreChatForm,
 * written from the app's calls only (MainActivity): the Builder, its five field setters and the
 * two Field values the app passes. The stand-in chat screen asks no pre-chat questions, so the
 * form keeps no settings.
 */
package com.zopim.android.sdk.prechat;

public class PreChatForm {

    /** How a pre-chat field is asked for. */
    public enum Field { OPTIONAL, NOT_REQUIRED }

    public static class Builder {

        public Builder name(Field field) {
            return this;
        }

        public Builder email(Field field) {
            return this;
        }

        public Builder phoneNumber(Field field) {
            return this;
        }

        public Builder department(Field field) {
            return this;
        }

        public Builder message(Field field) {
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm();
        }
    }
}
