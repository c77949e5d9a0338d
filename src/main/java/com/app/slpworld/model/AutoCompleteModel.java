/*
 * Holds the Gson result of a customer lookup: a boolean status and a list of customers, each with
 * an id, first name, surname, mobile phone and email, all kept as strings. Every field carries
 * @Expose, so the binding also works with a Gson built to skip unexposed fields.
 */
package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the 4Clicks customers found by get4Clicks.
 */
public class AutoCompleteModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<AutoComplete> info;

    public boolean isStatus() {
        return status;
    }

    public List<AutoComplete> getInfo() {
        return info;
    }

    /** One 4Clicks customer. */
    public static class AutoComplete {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("first_name")
        private String firstName;

        @Expose
        @SerializedName("surname")
        private String surname;

        /**
         * AutoCompleteAdapter calls isEmpty on this and on the names, so they must be non-null. An
         * empty mobile phone makes the row show the email instead.
         */
        @Expose
        @SerializedName("mobile_phone")
        private String mobilePhone;

        @Expose
        @SerializedName("email")
        private String email;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getSurname() {
            return surname;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getEmail() {
            return email;
        }
    }
}
