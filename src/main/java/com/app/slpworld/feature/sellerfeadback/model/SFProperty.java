/*
 * Holds a property summary as Gson maps it from JSON: user and property ids, an address and a
 * count, all kept as Strings. The class is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor handle the four fields in the same order:
 * userId, count, apprisalAddress, propertyId.
 */
package com.app.slpworld.feature.sellerfeadback.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SFProperty implements Parcelable {

	@SerializedName("user_id")
	private String userId;

	/**
	 * Kept as the text received, so callers that need a number must parse it themselves.
	 */
	@SerializedName("count")
	private String count;

	@SerializedName("apprisal_address")
	private String apprisalAddress;

	@SerializedName("property_id")
	private String propertyId;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setCount(String count){
		this.count = count;
	}

	public String getCount(){
		return count;
	}

	public void setApprisalAddress(String apprisalAddress){
		this.apprisalAddress = apprisalAddress;
	}

	public String getApprisalAddress(){
		return apprisalAddress;
	}

	public void setPropertyId(String propertyId){
		this.propertyId = propertyId;
	}

	public String getPropertyId(){
		return propertyId;
	}

	@Override
 	public String toString(){
		return 
			"InfoItem{" + 
			"user_id = '" + userId + '\'' + 
			",count = '" + count + '\'' + 
			",apprisal_address = '" + apprisalAddress + '\'' + 
			",property_id = '" + propertyId + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userId);
		dest.writeString(this.count);
		dest.writeString(this.apprisalAddress);
		dest.writeString(this.propertyId);
	}

	public SFProperty() {
	}

	/**
	 * Must read in the order writeToParcel wrote; swapping two of these lines would silently
	 * exchange their values.
	 */
	protected SFProperty(Parcel in) {
		this.userId = in.readString();
		this.count = in.readString();
		this.apprisalAddress = in.readString();
		this.propertyId = in.readString();
	}

	public static final Parcelable.Creator<SFProperty> CREATOR = new Parcelable.Creator<SFProperty>() {
		@Override
		public SFProperty createFromParcel(Parcel source) {
			return new SFProperty(source);
		}

		@Override
		public SFProperty[] newArray(int size) {
			return new SFProperty[size];
		}
	};
}
