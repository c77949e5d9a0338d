/*
 * Holds a buyer-details reply that Gson decodes into a boolean status and a list of BuyerDetails
 * records. Each record maps snake_case JSON keys to String fields through @SerializedName.
 * BuyerDetails also implements Parcelable, so a single record can be passed between Android
 * components: writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * rebuilds records from that stream. The outer wrapper is not Parcelable, so only individual
 * records travel that way, not the whole reply. No field is parsed or validated here, so prices,
 * room counts, ids and dates stay as the text received.
 */
package com.app.slpworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper whose fields match the reply's top-level keys. Gson fills it by reflection and assigns
 * only the keys that are present, so a missing key leaves the field at its Java default.
 */
public class BuyerDetailsModel {


    /**
     * Decoded from the JSON boolean and left false when the key is absent, so a false value alone
     * cannot tell a failed call from a reply with no status key.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * Null rather than an empty list when the reply has no info key, so callers that iterate it
     * should check for null first.
     */
    @SerializedName("info")
    private List<BuyerDetails> info;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInfo(List<BuyerDetails> info) {
        this.info = info;
    }

    public List<BuyerDetails> getInfo() {
        return info;
    }

    /**
     * The info part relies on List.toString, which calls each BuyerDetails.toString, so the output
     * nests every record's text inside the info value.
     */
    @Override
    public String toString() {
        return "BuyerDetailsModel{" +
                        "status = '" + status + '\'' +
                        ",info = '" + info + '\'' +
                        "}";
    }

    /**
     * One buyer record, which also carries the success and error title and message keys, so the
     * same type can hold a result message as well as buyer fields.
     */
    public static class BuyerDetails implements Parcelable{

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

        /**
         * Reads bfb_property_type_label, which is separate from bfbPropertyType (read from
         * bfb_property_type); a reply can fill both, and each is kept independently.
         */
        @SerializedName("bfb_property_type_label")
        private String propertyType;

        /**
         * The price bounds arrive as strings, so any numeric use needs parsing by the caller.
         * Nothing here checks that min is below max or that either value is numeric.
         */
        @SerializedName("bfb_price_range_max")
        private String bfbPriceRangeMax;

        @SerializedName("bfb_state")
        private String bfbState;

        @SerializedName("bfb_question_purchase")
        private String bfbQuestionPurchase;

        @SerializedName("bfb_suburb")
        private String bfbSuburb;

        @SerializedName("bfb_is_added_4Clicks")
        private String bfbIsAdded4Clicks;

        @SerializedName("bfb_mobile")
        private String bfbMobile;

        @SerializedName("bfb_property_type")
        private String bfbPropertyType;

        @SerializedName("is_new_matched")
        private String isNewMatched;

        @SerializedName("bfb_firstname")
        private String bfbFirstname;

        @SerializedName("bfb_question_invst_listout")
        private String bfbQuestionInvstListout;

        /**
         * Created and modified dates are stored exactly as sent; this class assumes no format and
         * does no parsing.
         */
        @SerializedName("bfb_created_date")
        private String bfbCreatedDate;

        @SerializedName("bfb_email")
        private String bfbEmail;

        @SerializedName("bfb_created_by")
        private String bfbCreatedBy;

        @SerializedName("bfb_price_range_min")
        private String bfbPriceRangeMin;

        @SerializedName("bfb_bedrooms")
        private String bfbBedrooms;

        @SerializedName("bfb_question_sttlemt_property")
        private String bfbQuestionSttlemtProperty;

        @SerializedName("bfb_lastname")
        private String bfbLastname;

        @SerializedName("bfb_question_market")
        private String bfbQuestionMarket;

        @SerializedName("bfb_question_intrested")
        private String bfbQuestionIntrested;

        @SerializedName("bfb_modified_date")
        private String bfbModifiedDate;

        /**
         * The record id is an opaque string, so code matching records must compare text and not
         * numbers.
         */
        @SerializedName("bfb_id")
        private String bfbId;

        @SerializedName("bfb_bathroom")
        private String bfbBathroom;

        @SerializedName("bfb_garage")
        private String bfbGarage;

        public void setSuccessTitle(String successTitle){
            this.successTitle = successTitle;
        }

        public String getSuccessTitle(){
            return successTitle;
        }

        public void setSuccessMessage(String successMessage){
            this.successMessage = successMessage;
        }

        public String getSuccessMessage(){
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

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public void setBfbPriceRangeMax(String bfbPriceRangeMax){
            this.bfbPriceRangeMax = bfbPriceRangeMax;
        }

        public String getBfbPriceRangeMax(){
            return bfbPriceRangeMax;
        }

        public void setBfbState(String bfbState){
            this.bfbState = bfbState;
        }

        public String getBfbState(){
            return bfbState;
        }

        public void setBfbQuestionPurchase(String bfbQuestionPurchase){
            this.bfbQuestionPurchase = bfbQuestionPurchase;
        }

        public String getBfbQuestionPurchase(){
            return bfbQuestionPurchase;
        }

        public void setBfbSuburb(String bfbSuburb){
            this.bfbSuburb = bfbSuburb;
        }

        public String getBfbSuburb(){
            return bfbSuburb;
        }

        public void setBfbIsAdded4Clicks(String bfbIsAdded4Clicks){
            this.bfbIsAdded4Clicks = bfbIsAdded4Clicks;
        }

        public String getBfbIsAdded4Clicks(){
            return bfbIsAdded4Clicks;
        }

        public void setBfbMobile(String bfbMobile){
            this.bfbMobile = bfbMobile;
        }

        public String getBfbMobile(){
            return bfbMobile;
        }

        public void setBfbPropertyType(String bfbPropertyType){
            this.bfbPropertyType = bfbPropertyType;
        }

        public String getBfbPropertyType(){
            return bfbPropertyType;
        }

        public void setIsNewMatched(String isNewMatched){
            this.isNewMatched = isNewMatched;
        }

        public String getIsNewMatched(){
            return isNewMatched;
        }

        public void setBfbFirstname(String bfbFirstname){
            this.bfbFirstname = bfbFirstname;
        }

        public String getBfbFirstname(){
            return bfbFirstname;
        }

        public void setBfbQuestionInvstListout(String bfbQuestionInvstListout){
            this.bfbQuestionInvstListout = bfbQuestionInvstListout;
        }

        public String getBfbQuestionInvstListout(){
            return bfbQuestionInvstListout;
        }

        public void setBfbCreatedDate(String bfbCreatedDate){
            this.bfbCreatedDate = bfbCreatedDate;
        }

        public String getBfbCreatedDate(){
            return bfbCreatedDate;
        }

        public void setBfbEmail(String bfbEmail){
            this.bfbEmail = bfbEmail;
        }

        public String getBfbEmail(){
            return bfbEmail;
        }

        public void setBfbCreatedBy(String bfbCreatedBy){
            this.bfbCreatedBy = bfbCreatedBy;
        }

        public String getBfbCreatedBy(){
            return bfbCreatedBy;
        }

        public void setBfbPriceRangeMin(String bfbPriceRangeMin){
            this.bfbPriceRangeMin = bfbPriceRangeMin;
        }

        public String getBfbPriceRangeMin(){
            return bfbPriceRangeMin;
        }

        public void setBfbBedrooms(String bfbBedrooms){
            this.bfbBedrooms = bfbBedrooms;
        }

        public String getBfbBedrooms(){
            return bfbBedrooms;
        }

        public void setBfbQuestionSttlemtProperty(String bfbQuestionSttlemtProperty){
            this.bfbQuestionSttlemtProperty = bfbQuestionSttlemtProperty;
        }

        public String getBfbQuestionSttlemtProperty(){
            return bfbQuestionSttlemtProperty;
        }

        public void setBfbLastname(String bfbLastname){
            this.bfbLastname = bfbLastname;
        }

        public String getBfbLastname(){
            return bfbLastname;
        }

        public void setBfbQuestionMarket(String bfbQuestionMarket){
            this.bfbQuestionMarket = bfbQuestionMarket;
        }

        public String getBfbQuestionMarket(){
            return bfbQuestionMarket;
        }

        public void setBfbQuestionIntrested(String bfbQuestionIntrested){
            this.bfbQuestionIntrested = bfbQuestionIntrested;
        }

        public String getBfbQuestionIntrested(){
            return bfbQuestionIntrested;
        }

        public void setBfbModifiedDate(String bfbModifiedDate){
            this.bfbModifiedDate = bfbModifiedDate;
        }

        public String getBfbModifiedDate(){
            return bfbModifiedDate;
        }

        public void setBfbId(String bfbId){
            this.bfbId = bfbId;
        }

        public String getBfbId(){
            return bfbId;
        }

        public void setBfbBathroom(String bfbBathroom){
            this.bfbBathroom = bfbBathroom;
        }

        public String getBfbBathroom(){
            return bfbBathroom;
        }

        public void setBfbGarage(String bfbGarage){
            this.bfbGarage = bfbGarage;
        }

        public String getBfbGarage(){
            return bfbGarage;
        }

        /**
         * Prints only the bfb_ fields and is_new_matched, labelled with their JSON key names. The
         * four message fields and propertyType are not included, so log output will not show them.
         */
        @Override
        public String toString(){
            return
                    "InfoItem{" +
                            "bfb_price_range_max = '" + bfbPriceRangeMax + '\'' +
                            ",bfb_state = '" + bfbState + '\'' +
                            ",bfb_question_purchase = '" + bfbQuestionPurchase + '\'' +
                            ",bfb_suburb = '" + bfbSuburb + '\'' +
                            ",bfb_is_added_4Clicks = '" + bfbIsAdded4Clicks + '\'' +
                            ",bfb_mobile = '" + bfbMobile + '\'' +
                            ",bfb_property_type = '" + bfbPropertyType + '\'' +
                            ",is_new_matched = '" + isNewMatched + '\'' +
                            ",bfb_firstname = '" + bfbFirstname + '\'' +
                            ",bfb_question_invst_listout = '" + bfbQuestionInvstListout + '\'' +
                            ",bfb_created_date = '" + bfbCreatedDate + '\'' +
                            ",bfb_email = '" + bfbEmail + '\'' +
                            ",bfb_created_by = '" + bfbCreatedBy + '\'' +
                            ",bfb_price_range_min = '" + bfbPriceRangeMin + '\'' +
                            ",bfb_bedrooms = '" + bfbBedrooms + '\'' +
                            ",bfb_question_sttlemt_property = '" + bfbQuestionSttlemtProperty + '\'' +
                            ",bfb_lastname = '" + bfbLastname + '\'' +
                            ",bfb_question_market = '" + bfbQuestionMarket + '\'' +
                            ",bfb_question_intrested = '" + bfbQuestionIntrested + '\'' +
                            ",bfb_modified_date = '" + bfbModifiedDate + '\'' +
                            ",bfb_id = '" + bfbId + '\'' +
                            ",bfb_bathroom = '" + bfbBathroom + '\'' +
                            ",bfb_garage = '" + bfbGarage + '\'' +
                            "}";
        }

        /**
         * An explicit no-arg constructor is needed for code that builds records directly. Because
         * the Parcel constructor exists, Java would otherwise provide no default constructor.
         */
        public BuyerDetails(){

        }

        /**
         * Zero tells Android that the parcel holds no file descriptors, which matches this class
         * because every field is written as a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 28 String fields in a fixed order that the Parcel constructor reads back one
         * by one. A Parcel stores no field names, so the two sequences must match exactly or
         * values shift into the wrong fields. writeString accepts null and readString returns it
         * as null, so absent values survive the round trip. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.successTitle);
            dest.writeString(this.successMessage);
            dest.writeString(this.errorTitle);
            dest.writeString(this.errorMessage);
            dest.writeString(this.bfbPriceRangeMax);
            dest.writeString(this.bfbState);
            dest.writeString(this.bfbQuestionPurchase);
            dest.writeString(this.bfbSuburb);
            dest.writeString(this.bfbIsAdded4Clicks);
            dest.writeString(this.bfbMobile);
            dest.writeString(this.bfbPropertyType);
            dest.writeString(this.isNewMatched);
            dest.writeString(this.bfbFirstname);
            dest.writeString(this.bfbQuestionInvstListout);
            dest.writeString(this.bfbCreatedDate);
            dest.writeString(this.bfbEmail);
            dest.writeString(this.bfbCreatedBy);
            dest.writeString(this.bfbPriceRangeMin);
            dest.writeString(this.bfbBedrooms);
            dest.writeString(this.bfbQuestionSttlemtProperty);
            dest.writeString(this.bfbLastname);
            dest.writeString(this.bfbQuestionMarket);
            dest.writeString(this.bfbQuestionIntrested);
            dest.writeString(this.bfbModifiedDate);
            dest.writeString(this.bfbId);
            dest.writeString(this.bfbBathroom);
            dest.writeString(this.bfbGarage);
            // propertyType is written last even though it is declared earlier; the constructor
            // also reads it last. Any new field should be appended at the same point in both
            // methods.
            dest.writeString(this.propertyType);
        }

        /**
         * Rebuilds a record by reading strings in exactly the writeToParcel order.
         * CREATOR.createFromParcel calls it.
         */
        protected BuyerDetails(Parcel in) {
            this.successTitle = in.readString();
            this.successMessage = in.readString();
            this.errorTitle = in.readString();
            this.errorMessage = in.readString();
            this.bfbPriceRangeMax = in.readString();
            this.bfbState = in.readString();
            this.bfbQuestionPurchase = in.readString();
            this.bfbSuburb = in.readString();
            this.bfbIsAdded4Clicks = in.readString();
            this.bfbMobile = in.readString();
            this.bfbPropertyType = in.readString();
            this.isNewMatched = in.readString();
            this.bfbFirstname = in.readString();
            this.bfbQuestionInvstListout = in.readString();
            this.bfbCreatedDate = in.readString();
            this.bfbEmail = in.readString();
            this.bfbCreatedBy = in.readString();
            this.bfbPriceRangeMin = in.readString();
            this.bfbBedrooms = in.readString();
            this.bfbQuestionSttlemtProperty = in.readString();
            this.bfbLastname = in.readString();
            this.bfbQuestionMarket = in.readString();
            this.bfbQuestionIntrested = in.readString();
            this.bfbModifiedDate = in.readString();
            this.bfbId = in.readString();
            this.bfbBathroom = in.readString();
            this.bfbGarage = in.readString();
            this.propertyType = in.readString();
        }

        /**
         * Android finds this public static CREATOR field by name when unparceling.
         * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array
         * whose slots start as null.
         */
        public static final Creator<BuyerDetails> CREATOR = new Creator<BuyerDetails>() {
            @Override
            public BuyerDetails createFromParcel(Parcel source) {
                return new BuyerDetails(source);
            }

            @Override
            public BuyerDetails[] newArray(int size) {
                return new BuyerDetails[size];
            }
        };
    }
}
