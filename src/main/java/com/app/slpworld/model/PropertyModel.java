/*
 * Holds the decoded JSON reply of the property list calls: a status flag and a list of Property
 * entries, each filled by Gson through the names given in @SerializedName. Property also
 * implements Parcelable, so a single entry can be written to a Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor must handle its eleven values in the same order.
 * checked is the only Property field without a Gson annotation.
 */
package com.app.slpworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this from the reply body. If 'status' is missing it stays false, and if 'info' is
 * missing the list stays null, so callers check both before use.
 */
public class PropertyModel {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("info")
    @Expose
    private List<Property> info;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInfo(List<Property> info) {
        this.info = info;
    }

    public List<Property> getInfo() {
        return info;
    }

    @Override
    public String toString() {
        // The list is printed by calling each Property's toString, so only the four fields that
        // method shows appear here.
        return "PropertyModel{" +
                "status = '" + status + '\'' +
                ",info = '" + info + '\'' +
                "}";
    }

    /**
     * One entry of the info list. Gson creates it through the no-arg constructor, and CREATOR
     * creates it when it is rebuilt from a Parcel.
     */
    public static class Property implements Parcelable {

        /**
         * Android looks up this static CREATOR field by name to rebuild objects from a Parcel;
         * createFromParcel defers to the protected Parcel constructor.
         */
        public static final Creator<Property> CREATOR = new Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel in) {
                return new Property(in);
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
        /**
         * All ten mapped values are held as String; Gson also reads a JSON number or boolean into
         * a String field as its text.
         */
        @SerializedName("match_count")
        @Expose
        private String matchCount;

        @SerializedName("property_type")
        @Expose
        private String propertyType;

        @SerializedName("property_address")
        @Expose
        private String propertyAddress;

        @SerializedName("match_status")
        @Expose
        private String matchStatus;

        @SerializedName("pro_match_id")
        @Expose
        private String proMatchId;

        @SerializedName("match_buyer_id")
        @Expose
        private String matchBuyerId;

        @SerializedName("property_id")
        @Expose
        private String propertyId;

        @SerializedName("user_id")
        @Expose
        private String userId;

        @SerializedName("consultant_name")
        @Expose
        private String consultantName;

        @SerializedName("property_url")
        @Expose
        private String propertyUrl;

        /**
         * Carries no Gson annotation, so the reply mapping doesn't name it. It starts false,
         * changes only through setChecked, and travels in the Parcel as the last value.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getProMatchId() {
            return proMatchId;
        }

        public void setProMatchId(String proMatchId) {
            this.proMatchId = proMatchId;
        }

        public String getMatchBuyerId() {
            return matchBuyerId;
        }

        public void setMatchBuyerId(String matchBuyerId) {
            this.matchBuyerId = matchBuyerId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setMatchCount(String matchCount) {
            this.matchCount = matchCount;
        }

        public String getMatchCount() {
            return matchCount;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public String getPropertyAddress() {
            return propertyAddress;
        }

        public void setPropertyAddress(String propertyAddress) {
            this.propertyAddress = propertyAddress;
        }

        public String getPropertyUrl() {
            return propertyUrl;
        }

        public void setPropertyUrl(String propertyUrl) {
            this.propertyUrl = propertyUrl;
        }

        public void setMatchStatus(String matchStatus) {
            this.matchStatus = matchStatus;
        }

        public String getMatchStatus() {
            return matchStatus;
        }

        /**
         * Prints under the label 'InfoItem' and leaves out the ids, user, consultant, URL and
         * checked flag.
         */
        @Override
        public String toString() {
            return
                    "InfoItem{" +
                            "match_count = '" + matchCount + '\'' +
                            ",property_type = '" + propertyType + '\'' +
                            ",property_address = '" + propertyAddress + '\'' +
                            ",match_status = '" + matchStatus + '\'' +
                            "}";
        }

        public Property() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the contract with Property(Parcel): that constructor reads the
         * same ten strings, then the byte, in this exact order, so adding or moving a field means
         * changing both. A null string is written and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.matchCount);
            dest.writeString(this.propertyType);
            dest.writeString(this.propertyAddress);
            dest.writeString(this.matchStatus);
            dest.writeString(this.proMatchId);
            dest.writeString(this.matchBuyerId);
            dest.writeString(this.propertyId);
            dest.writeString(this.userId);
            dest.writeString(this.consultantName);
            dest.writeString(this.propertyUrl);
            // true is stored as byte 1 and false as 0.
            dest.writeByte(checked ? (byte) 1 : (byte) 0);
        }

        /**
         * It must consume exactly what writeToParcel wrote, or every later read from the same
         * Parcel is shifted.
         */
        protected Property(Parcel in) {
            this.matchCount = in.readString();
            this.propertyType = in.readString();
            this.propertyAddress = in.readString();
            this.matchStatus = in.readString();
            this.proMatchId = in.readString();
            this.matchBuyerId = in.readString();
            this.propertyId = in.readString();
            this.userId = in.readString();
            this.consultantName = in.readString();
            this.propertyUrl = in.readString();
            // Any non-zero byte reads back as true, so 1 gives true and 0 gives false.
            this.checked = in.readByte() != 0;
        }
    }
}
