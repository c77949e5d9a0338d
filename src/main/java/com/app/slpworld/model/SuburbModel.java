package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the suburb list of getSuburb. The tick of a multi-select picker is kept on each
 * Suburb and never read from JSON.
 */
public class SuburbModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<Suburb> info;

    public boolean isStatus() {
        return status;
    }

    public List<Suburb> getInfo() {
        return info;
    }

    /** One suburb of a state. */
    public static class Suburb {

        @Expose
        @SerializedName("state_id")
        private String stateId;

        @Expose
        @SerializedName("suburb_name")
        private String suburbName;

        private transient boolean checked;

        public String getSuburbName() {
            return suburbName;
        }

        public void setSuburbName(String suburbName) {
            this.suburbName = suburbName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
