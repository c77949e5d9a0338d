/*
 * Holds a generic reply that Gson decodes into a boolean status and a list of General entries,
 * each carrying success and error titles and messages.
 */
package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralResponse {

    /**
     * Stays false when the JSON omits the key, because Gson leaves absent fields at their Java
     * defaults.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Null when info is absent from the JSON. A true status by itself does not ensure that any
     * entry exists.
     */
    @Expose
    @SerializedName("info")
    private List<General> info;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInfo(List<General> info) {
        this.info = info;
    }

    public List<General> getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "GeneralResponse{" +
                        "status = '" + status + '\'' +
                        ",info = '" + info + '\'' +
                        "}";
    }

    /**
     * Any of the four strings may be null when the server omits its key. Nothing here ties them to
     * status, so callers choose which pair to show.
     */
    public static class General {

        @Expose
        @SerializedName("success_title")
        private String successTitle;

        @Expose
        @SerializedName("success_message")
        private String successMessage;

        @Expose
        @SerializedName("error_title")
        private String errorTitle;

        @Expose
        @SerializedName("error_message")
        private String errorMessage;

        public void setSuccessTitle(String successTitle) {
            this.successTitle = successTitle;
        }

        public String getSuccessTitle() {
            return successTitle;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public String getErrorTitle() {
            return errorTitle;
        }

        public void setErrorTitle(String errorTitle) {
            this.errorTitle = errorTitle;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Prints only the success pair under the InfoItem label, which BuyerDetails also uses, so
         * log lines from the two types look alike. The error fields are left out.
         */
        @Override
        public String toString() {
            return "InfoItem{" +
                            "success_title = '" + successTitle + '\'' +
                            ",success_message = '" + successMessage + '\'' +
                            "}";
        }
    }
}
