/*
 * Holds a buyer-notes reply that Gson decodes into a status flag and a list of BuyerNotes. Each
 * note carries its text, author, submission date and an image reference, along with the ids that
 * link it to a comment, a buyer and a user. Every value is kept as the string received. None of
 * these types is Parcelable, so notes are passed around only as plain objects.
 */
package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerNotesModel {

    /**
     * Left false when the key is missing, because Gson assigns only the keys present in the JSON.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Null, not empty, when the reply lacks the info key, so iterate it only after a null check.
     */
    @Expose
    @SerializedName("info")
    private List<BuyerNotes> info;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInfo(List<BuyerNotes> info) {
        this.info = info;
    }

    public List<BuyerNotes> getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "BuyerNotesModel{" +
                        "status = '" + status + '\'' +
                        ",info = '" + info + '\'' +
                        "}";
    }

    /**
     * One note entry. commentId, buyerId and userId are opaque strings with no numeric check, so
     * equality tests must compare text.
     */
    public static class BuyerNotes {
        @Expose
        @SerializedName("submitted_date")
        private String submittedDate;

        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("submitted_by")
        private String submittedBy;

        @Expose
        @SerializedName("comment_id")
        private String commentId;

        @Expose
        @SerializedName("buyer_id")
        private String buyerId;

        /**
         * userImage is stored as sent; this class builds no path or URL from it.
         */
        @Expose
        @SerializedName("user_image")
        private String userImage;


        public void setSubmittedDate(String submittedDate) {
            this.submittedDate = submittedDate;
        }

        public String getSubmittedDate() {
            return submittedDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setSubmittedBy(String submittedBy) {
            this.submittedBy = submittedBy;
        }

        public String getSubmittedBy() {
            return submittedBy;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        /**
         * Unlike the other models' toString methods, this one labels values with Java field names
         * instead of JSON keys, and it includes every field.
         */
        @Override
        public String toString() {
            return "BuyerNotes{" +
                            "submittedDate='" + submittedDate + '\'' +
                            ", userId='" + userId + '\'' +
                            ", description='" + description + '\'' +
                            ", submittedBy='" + submittedBy + '\'' +
                            ", commentId='" + commentId + '\'' +
                            ", buyerId='" + buyerId + '\'' +
                            ", userImage='" + userImage + '\'' +
                            '}';
        }
    }
}
