/*
 * Maps a buyer-list answer through Gson into a boolean status and a list of Buyer rows. Each Buyer
 * holds the server's ids, names, contact details, match count and match status as strings, plus a
 * local checked flag with no JSON name. Buyer is a Parcelable: writeToParcel writes the eight
 * strings and then the flag as one byte, and the Parcel constructor reads them back in the same
 * order.
 */
package com.app.slpworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for buyer lists: the buyer dashboard and the buyers matched to a property.
 */
public class BuyerModel {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("info")
    private List<Buyer> info;

    /**
     * getStatus and isStatus return the same field.
     */
    public boolean getStatus() {
        return status;
    }

    public boolean isStatus() {
        return status;
    }

    public List<Buyer> getInfo() {
        return info;
    }

    /**
     * One buyer row. Parcelable so it can travel in an Intent; the local tick travels too.
     */
    public static class Buyer implements Parcelable {

        /**
         * The framework uses CREATOR to rebuild Buyer rows, singly or as arrays, from a Parcel,
         * for example when they are read back from Intent extras.
         */
        public static final Creator<Buyer> CREATOR = new Creator<Buyer>() {
            @Override
            public Buyer createFromParcel(Parcel in) {
                return new Buyer(in);
            }

            @Override
            public Buyer[] newArray(int size) {
                return new Buyer[size];
            }
        };

        @Expose
        @SerializedName("buyer_id")
        private String buyerId;

        @Expose
        @SerializedName("buyer_name")
        private String buyerName;

        @Expose
        @SerializedName("first_name")
        private String buyerFirstName;

        @Expose
        @SerializedName("buyer_phone")
        private String buyerPhone;

        @Expose
        @SerializedName("buyer_email")
        private String buyerEmail;

        @Expose
        @SerializedName("match_count")
        private String matchCount;

        @Expose
        @SerializedName("match_status")
        private String matchStatus;

        @Expose
        @SerializedName("match_buyer_id")
        private String buyerMatchId;

        /**
         * Not bound by Gson; it is set only through setChecked and survives parcelling.
         */
        private boolean checked;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field
         * means changing both, or values land in the wrong fields.
         */
        protected Buyer(Parcel in) {
            buyerId = in.readString();
            buyerName = in.readString();
            buyerFirstName = in.readString();
            buyerPhone = in.readString();
            buyerEmail = in.readString();
            matchCount = in.readString();
            matchStatus = in.readString();
            buyerMatchId = in.readString();
            checked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(buyerId);
            dest.writeString(buyerName);
            dest.writeString(buyerFirstName);
            dest.writeString(buyerPhone);
            dest.writeString(buyerEmail);
            dest.writeString(matchCount);
            dest.writeString(matchStatus);
            dest.writeString(buyerMatchId);
            // The flag is stored as one byte, 1 for true and 0 for false; the constructor treats
            // any non-zero byte as true.
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerFirstName() {
            return buyerFirstName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public String getBuyerEmail() {
            return buyerEmail;
        }

        public String getMatchCount() {
            return matchCount;
        }

        public String getMatchStatus() {
            return matchStatus;
        }

        public String getBuyerMatchId() {
            return buyerMatchId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
