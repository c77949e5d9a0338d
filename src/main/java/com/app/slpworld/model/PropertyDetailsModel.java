/*
 * Gson response model for property details: the outer class holds a boolean status and a list of
 * PropertyDetails items, each field mapped from the JSON key named by @SerializedName. Each item
 * also implements Android Parcelable: writeToParcel flattens its 24 String fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The outer class is not Parcelable; only the items are.
 */
package com.app.slpworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyDetailsModel {




	/**
	 * Holds one item from the info array: success and error texts plus property data, all Strings,
	 * so numbers such as price or bedrooms come through as text and need parsing before any
	 * arithmetic.
	 */
	public static class PropertyDetails implements Parcelable {
		@SerializedName("success_title")
		@Expose
		private String successTitle;
		@SerializedName("success_message")
		@Expose
		private String successMessage;
		@SerializedName("error_title")
		@Expose
		private String errorTitle;
		@SerializedName("error_message")
		@Expose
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
		 * Declared between accessors but parcelled last, after state; the position in
		 * writeToParcel, not in the class, is what decides where it is read back.
		 */
		@SerializedName("property_category_type_label")
		@Expose
		private String propertyCategoryType;

		@SerializedName("property_url")
		@Expose
		private String propertyUrl;



		public String getPropertyCategoryType() {
			return propertyCategoryType;
		}

		public void setPropertyCategoryType(String propertyCategoryType) {
			this.propertyCategoryType = propertyCategoryType;
		}

		public String getPropertyUrl() {
			return propertyUrl;
		}

		public void setPropertyUrl(String propertyUrl) {
			this.propertyUrl = propertyUrl;
		}

		@SerializedName("land_sqm")
		@Expose
		private String landSqm;
		@SerializedName("garage")
		@Expose
		private String garage;
		@SerializedName("po_box")
		@Expose
		private String poBox;
		@SerializedName("bathrooms")
		@Expose
		private String bathrooms;
		@SerializedName("property_id")
		@Expose
		private String propertyId;
		@SerializedName("street_name")
		@Expose
		private String streetName;
		@SerializedName("lot")
		@Expose
		private String lot;
		@SerializedName("bedrooms")
		@Expose
		private String bedrooms;
		@SerializedName("unit")
		@Expose
		private String unit;
		@SerializedName("property_address")
		@Expose
		private String propertyAddress;
		@SerializedName("user_id")
		@Expose
		private String userId;
		@SerializedName("street_no")
		@Expose
		private String streetNo;
		@SerializedName("street")
		@Expose
		private String street;
		@SerializedName("price")
		@Expose
		private String price;
		@SerializedName("post_code")
		@Expose
		private String postCode;
		@SerializedName("property_type")
		@Expose
		private String propertyType;
		@SerializedName("suburb")
		@Expose
		private String suburb;
		@SerializedName("state")
		@Expose
		private String state;

		public void setLandSqm(String landSqm) {
			this.landSqm = landSqm;
		}

		public String getLandSqm() {
			return landSqm;
		}

		public void setGarage(String garage) {
			this.garage = garage;
		}

		public String getGarage() {
			return garage;
		}

		public void setPoBox(String poBox) {
			this.poBox = poBox;
		}

		public String getPoBox() {
			return poBox;
		}

		public void setBathrooms(String bathrooms) {
			this.bathrooms = bathrooms;
		}

		public String getBathrooms() {
			return bathrooms;
		}

		public void setPropertyId(String propertyId) {
			this.propertyId = propertyId;
		}

		public String getPropertyId() {
			return propertyId;
		}

		public void setStreetName(String streetName) {
			this.streetName = streetName;
		}

		public String getStreetName() {
			return streetName;
		}

		public void setLot(String lot) {
			this.lot = lot;
		}

		public String getLot() {
			return lot;
		}

		public void setBedrooms(String bedrooms) {
			this.bedrooms = bedrooms;
		}

		public String getBedrooms() {
			return bedrooms;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getUnit() {
			return unit;
		}

		public void setPropertyAddress(String propertyAddress) {
			this.propertyAddress = propertyAddress;
		}

		public String getPropertyAddress() {
			return propertyAddress;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}

		public void setStreetNo(String streetNo) {
			this.streetNo = streetNo;
		}

		public String getStreetNo() {
			return streetNo;
		}

		public void setStreet(String street) {
			this.street = street;
		}

		public String getStreet() {
			return street;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPrice() {
			return price;
		}

		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}

		public String getPostCode() {
			return postCode;
		}

		public void setPropertyType(String propertyType) {
			this.propertyType = propertyType;
		}

		public String getPropertyType() {
			return propertyType;
		}

		public void setSuburb(String suburb) {
			this.suburb = suburb;
		}

		public String getSuburb() {
			return suburb;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getState() {
			return state;
		}

		@Override
		public String toString() {
			// Labelled InfoItem and lists only the 18 property fields; the success and error
			// texts, propertyUrl and propertyCategoryType are left out of this output.
			return "InfoItem{" +
					"land_sqm = '" + landSqm + '\'' +
					",garage = '" + garage + '\'' +
					",po_box = '" + poBox + '\'' +
					",bathrooms = '" + bathrooms + '\'' +
					",property_id = '" + propertyId + '\'' +
					",street_name = '" + streetName + '\'' +
					",lot = '" + lot + '\'' +
					",bedrooms = '" + bedrooms + '\'' +
					",unit = '" + unit + '\'' +
					",property_address = '" + propertyAddress + '\'' +
					",user_id = '" + userId + '\'' +
					",street_no = '" + streetNo + '\'' +
					",street = '" + street + '\'' +
					",price = '" + price + '\'' +
					",post_code = '" + postCode + '\'' +
					",property_type = '" + propertyType + '\'' +
					",suburb = '" + suburb + '\'' +
					",state = '" + state + '\'' +
					"}";
		}

		/**
		 * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
		 * explicit constructor keeps new PropertyDetails() available, and Gson uses such a
		 * constructor when it exists.
		 */
		public PropertyDetails() {
		}

		@Override
		public int describeContents() {
			// 0 means the parcelled content holds no file descriptors, which fits since only
			// Strings are written.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes 24 Strings in a fixed order: the four success and error texts, then the 18
			// property fields, then propertyUrl and propertyCategoryType. The Parcel constructor
			// must read in exactly this order; adding, removing or moving a field on one side only
			// shifts every later value into the wrong field.
			dest.writeString(this.successTitle);
			dest.writeString(this.successMessage);
			dest.writeString(this.errorTitle);
			dest.writeString(this.errorMessage);
			dest.writeString(this.landSqm);
			dest.writeString(this.garage);
			dest.writeString(this.poBox);
			dest.writeString(this.bathrooms);
			dest.writeString(this.propertyId);
			dest.writeString(this.streetName);
			dest.writeString(this.lot);
			dest.writeString(this.bedrooms);
			dest.writeString(this.unit);
			dest.writeString(this.propertyAddress);
			dest.writeString(this.userId);
			dest.writeString(this.streetNo);
			dest.writeString(this.street);
			dest.writeString(this.price);
			dest.writeString(this.postCode);
			dest.writeString(this.propertyType);
			dest.writeString(this.suburb);
			dest.writeString(this.state);
			dest.writeString(this.propertyUrl);
			dest.writeString(this.propertyCategoryType);
		}

		/**
		 * Mirrors writeToParcel call for call; a Parcel carries no field names, so the n-th
		 * readString fills whatever field the n-th writeString came from, e.g. the 23rd value read
		 * is propertyUrl, and null fields come back as null.
		 */
		protected PropertyDetails(Parcel in) {
			this.successTitle = in.readString();
			this.successMessage = in.readString();
			this.errorTitle = in.readString();
			this.errorMessage = in.readString();
			this.landSqm = in.readString();
			this.garage = in.readString();
			this.poBox = in.readString();
			this.bathrooms = in.readString();
			this.propertyId = in.readString();
			this.streetName = in.readString();
			this.lot = in.readString();
			this.bedrooms = in.readString();
			this.unit = in.readString();
			this.propertyAddress = in.readString();
			this.userId = in.readString();
			this.streetNo = in.readString();
			this.street = in.readString();
			this.price = in.readString();
			this.postCode = in.readString();
			this.propertyType = in.readString();
			this.suburb = in.readString();
			this.state = in.readString();
			this.propertyUrl = in.readString();
			this.propertyCategoryType = in.readString();
		}

		/**
		 * Android looks up this public static CREATOR field by name when unparcelling;
		 * createFromParcel hands the Parcel to the constructor above.
		 */
		public static final Parcelable.Creator<PropertyDetails> CREATOR = new Parcelable.Creator<PropertyDetails>() {
			@Override
			public PropertyDetails createFromParcel(Parcel source) {
				return new PropertyDetails(source);
			}

			@Override
			public PropertyDetails[] newArray(int size) {
				// Returns an array of the requested size with every slot null, for the framework
				// to fill.
				return new PropertyDetails[size];
			}
		};
	}

	/**
	 * Gson sets this from the status key; if the key is absent it keeps Java's default, false.
	 */
	@SerializedName("status")
	@Expose
	private boolean status;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	/**
	 * Stores the list reference as given with no copy, so later changes to the caller's list show
	 * here.
	 */
	public void setInfo(List<PropertyDetails> info){
		this.info = info;
	}

	public List<PropertyDetails> getInfo(){
		return info;
	}

	/**
	 * Filled from the info JSON array, each element becoming a PropertyDetails; it stays null if
	 * the key is missing.
	 */
	@SerializedName("info")
	@Expose
	private List<PropertyDetails> info;

	/**
	 * Concatenates info with String's + operator, which calls the list's toString, and for the
	 * usual List implementations that calls each item's InfoItem toString; a null list prints as
	 * null.
	 */
	@Override
 	public String toString(){
		return 
			"PropertyDetailsModel{" + 
			"status = '" + status + '\'' + 
			",info = '" + info + '\'' + 
			"}";
		}
}
