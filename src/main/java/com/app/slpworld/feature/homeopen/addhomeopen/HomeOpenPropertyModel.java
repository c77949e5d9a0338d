/*
 * Maps the JSON response for the property lookup with Gson: a status flag plus a list of property
 * items. AddHomeOpenActivity reads the status, keeps the list and shows each item's address while
 * storing its id. Items are Parcelable, so the activity's launcher can pass the list as an intent
 * extra. The order used to write and read the parcel must stay the same.
 */
package com.app.slpworld.feature.homeopen.addhomeopen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeOpenPropertyModel {

    /**
     * A false value is treated by the caller as having no properties, whatever info holds.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("info")
    private List<HomeOpenProperty> info;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInfo(List<HomeOpenProperty> info) {
        this.info = info;
    }

    public List<HomeOpenProperty> getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "HomeOpenPropertyModel{" + "status = '" + status + '\'' + ",info = '" + info + '\'' + "}";
    }

    /**
     * One property entry. Its three string fields are filled from JSON by Gson and copied field by
     * field when parceled.
     */
    public static class HomeOpenProperty implements Parcelable{

        @SerializedName("user_id")
        private String userId;

        @SerializedName("apprisal_address")
        private String apprisalAddress;

        @SerializedName("property_id")
        private String propertyId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setApprisalAddress(String apprisalAddress) {
            this.apprisalAddress = apprisalAddress;
        }

        public String getApprisalAddress() {
            return apprisalAddress;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        @Override
        public String toString() {
            return "InfoItem{" + "user_id = '" + userId + '\'' + ",apprisal_address = '" + apprisalAddress + '\'' + ",property_id = '" + propertyId + '\'' + "}";
        }

        /**
         * Android looks up this static CREATOR to rebuild items, and it hands each Parcel to the
         * protected constructor.
         */
        public static final Creator<HomeOpenProperty> CREATOR = new Creator<HomeOpenProperty>() {
            @Override
            public HomeOpenProperty createFromParcel(Parcel source) {
                return new HomeOpenProperty(source);
            }

            @Override
            public HomeOpenProperty[] newArray(int size) {
                return new HomeOpenProperty[size];
            }
        };

        /**
         * A public empty constructor so items can be created without a Parcel.
         */
        public HomeOpenProperty() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because the item holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes userId, apprisalAddress and propertyId in that order; the Parcel constructor
            // must read them back in the same order.
            dest.writeString(this.userId);
            dest.writeString(this.apprisalAddress);
            dest.writeString(this.propertyId);
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them. Reordering either side
         * would swap values, such as putting an address into propertyId.
         */
        protected HomeOpenProperty(Parcel in) {
            this.userId = in.readString();
            this.apprisalAddress = in.readString();
            this.propertyId = in.readString();
        }
    }
}
