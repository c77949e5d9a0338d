/*
 * A small stand-in for the Zopim (Zendesk) chat SDK class com.zopim.android.sdk.prechat.PreChatForm,
 * written from the app's calls only (MainActivity): the Builder, its five field setters and the
 * Field enum. The built form just records how each field is to be asked for.
 */
package com.zopim.android.sdk.prechat;

public class PreChatForm {

    /** How a pre-chat field is asked for. */
    public enum Field { REQUIRED, OPTIONAL, NOT_REQUIRED }

    private final Field name;
    private final Field email;
    private final Field phoneNumber;
    private final Field department;
    private final Field message;

    private PreChatForm(Builder b) {
        this.name = b.name;
        this.email = b.email;
        this.phoneNumber = b.phoneNumber;
        this.department = b.department;
        this.message = b.message;
    }

    @Override
    public String toString() {
        return "PreChatForm{name=" + name + ", email=" + email + ", phoneNumber=" + phoneNumber
                + ", department=" + department + ", message=" + message + "}";
    }

    public static class Builder {
        // A field not set on the builder is not asked for.
        private Field name = Field.NOT_REQUIRED;
        private Field email = Field.NOT_REQUIRED;
        private Field phoneNumber = Field.NOT_REQUIRED;
        private Field department = Field.NOT_REQUIRED;
        private Field message = Field.NOT_REQUIRED;

        public Builder name(Field field) {
            this.name = field;
            return this;
        }

        public Builder email(Field field) {
            this.email = field;
            return this;
        }

        public Builder phoneNumber(Field field) {
            this.phoneNumber = field;
            return this;
        }

        public Builder department(Field field) {
            this.department = field;
            return this;
        }

        public Builder message(Field field) {
            this.message = field;
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm(this);
        }
    }
}
