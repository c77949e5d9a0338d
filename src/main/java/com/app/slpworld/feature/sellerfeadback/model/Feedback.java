/*
 * Holds one feedback entry as Gson maps it from JSON. Each field takes the key named in its
 * SerializedName annotation, and every value is kept as a String. Plain getters and setters expose
 * the fields. The class is Parcelable so an entry can be passed between Android components:
 * writeToParcel writes the 21 fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is the entry point the platform uses to rebuild an entry.
 */
package com.app.slpworld.feature.sellerfeadback.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Feedback implements Parcelable {

	@SerializedName("email_id")
	private String emailId;

	@SerializedName("other")
	private String other;

	@SerializedName("notes")
	private String notes;

	@SerializedName("l_name")
	private String lName;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("question3")
	private String question3;

	@SerializedName("question2")
	private String question2;

	@SerializedName("question5")
	private String question5;

	@SerializedName("question4")
	private String question4;

	/**
	 * The list adapter reads this text with the pattern dd-MM-yyyy HH:mm:ss before showing it.
	 */
	@SerializedName("feedback_date")
	private String feedbackDate;

	@SerializedName("modified_date")
	private String modifiedDate;

	@SerializedName("created_by")
	private String createdBy;

	@SerializedName("property_id")
	private String propertyId;

	@SerializedName("question1")
	private String question1;

	@SerializedName("user_read")
	private String userRead;

	@SerializedName("user_id")
	private String userId;

	/**
	 * The adapter joins the first and last name with a space for display, and its name filter
	 * searches both.
	 */
	@SerializedName("f_name")
	private String fName;

	@SerializedName("modified_by")
	private String modifiedBy;

	@SerializedName("id")
	private String id;

	@SerializedName("created_date")
	private String createdDate;

	/**
	 * The adapter treats "Active", in any letter case, as the selected state of the row's status
	 * icon.
	 */
	@SerializedName("status")
	private String status;

	public void setEmailId(String emailId){
		this.emailId = emailId;
	}

	public String getEmailId(){
		return emailId;
	}

	public void setOther(String other){
		this.other = other;
	}

	public String getOther(){
		return other;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getNotes(){
		return notes;
	}

	public void setLName(String lName){
		this.lName = lName;
	}

	public String getLName(){
		return lName;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setQuestion3(String question3){
		this.question3 = question3;
	}

	public String getQuestion3(){
		return question3;
	}

	public void setQuestion2(String question2){
		this.question2 = question2;
	}

	public String getQuestion2(){
		return question2;
	}

	public void setQuestion5(String question5){
		this.question5 = question5;
	}

	public String getQuestion5(){
		return question5;
	}

	public void setQuestion4(String question4){
		this.question4 = question4;
	}

	public String getQuestion4(){
		return question4;
	}

	public void setFeedbackDate(String feedbackDate){
		this.feedbackDate = feedbackDate;
	}

	public String getFeedbackDate(){
		return feedbackDate;
	}

	public void setModifiedDate(String modifiedDate){
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedDate(){
		return modifiedDate;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setPropertyId(String propertyId){
		this.propertyId = propertyId;
	}

	public String getPropertyId(){
		return propertyId;
	}

	public void setQuestion1(String question1){
		this.question1 = question1;
	}

	public String getQuestion1(){
		return question1;
	}

	public void setUserRead(String userRead){
		this.userRead = userRead;
	}

	public String getUserRead(){
		return userRead;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setFName(String fName){
		this.fName = fName;
	}

	public String getFName(){
		return fName;
	}

	public void setModifiedBy(String modifiedBy){
		this.modifiedBy = modifiedBy;
	}

	public String getModifiedBy(){
		return modifiedBy;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Lists every field next to its JSON key name.
	 */
	@Override
 	public String toString(){
		return 
			"InfoItem{" + 
			"email_id = '" + emailId + '\'' + 
			",other = '" + other + '\'' + 
			",notes = '" + notes + '\'' + 
			",l_name = '" + lName + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",question3 = '" + question3 + '\'' + 
			",question2 = '" + question2 + '\'' + 
			",question5 = '" + question5 + '\'' + 
			",question4 = '" + question4 + '\'' + 
			",feedback_date = '" + feedbackDate + '\'' + 
			",modified_date = '" + modifiedDate + '\'' + 
			",created_by = '" + createdBy + '\'' + 
			",property_id = '" + propertyId + '\'' + 
			",question1 = '" + question1 + '\'' + 
			",user_read = '" + userRead + '\'' + 
			",user_id = '" + userId + '\'' + 
			",f_name = '" + fName + '\'' + 
			",modified_by = '" + modifiedBy + '\'' + 
			",id = '" + id + '\'' + 
			",created_date = '" + createdDate + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.emailId);
		dest.writeString(this.other);
		dest.writeString(this.notes);
		dest.writeString(this.lName);
		dest.writeString(this.mobileNo);
		dest.writeString(this.question3);
		dest.writeString(this.question2);
		dest.writeString(this.question5);
		dest.writeString(this.question4);
		dest.writeString(this.feedbackDate);
		dest.writeString(this.modifiedDate);
		dest.writeString(this.createdBy);
		dest.writeString(this.propertyId);
		dest.writeString(this.question1);
		dest.writeString(this.userRead);
		dest.writeString(this.userId);
		dest.writeString(this.fName);
		dest.writeString(this.modifiedBy);
		dest.writeString(this.id);
		dest.writeString(this.createdDate);
		dest.writeString(this.status);
	}

	/**
	 * Gson uses a no-arg constructor when one exists, so a parsed object starts here with every
	 * field null before the JSON values are set.
	 */
	public Feedback() {
	}

	/**
	 * Reads the strings in the order writeToParcel wrote them. For example, the fourth string read
	 * becomes lName because lName was the fourth string written.
	 */
	protected Feedback(Parcel in) {
		this.emailId = in.readString();
		this.other = in.readString();
		this.notes = in.readString();
		this.lName = in.readString();
		this.mobileNo = in.readString();
		this.question3 = in.readString();
		this.question2 = in.readString();
		this.question5 = in.readString();
		this.question4 = in.readString();
		this.feedbackDate = in.readString();
		this.modifiedDate = in.readString();
		this.createdBy = in.readString();
		this.propertyId = in.readString();
		this.question1 = in.readString();
		this.userRead = in.readString();
		this.userId = in.readString();
		this.fName = in.readString();
		this.modifiedBy = in.readString();
		this.id = in.readString();
		this.createdDate = in.readString();
		this.status = in.readString();
	}

	/**
	 * The platform looks up this public static field by the name CREATOR when it unparcels, so the
	 * field must keep that name.
	 */
	public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
		@Override
		public Feedback createFromParcel(Parcel source) {
			return new Feedback(source);
		}

		@Override
		public Feedback[] newArray(int size) {
			// Used when a typed array of entries is read from a parcel. It only allocates the
			// array, with every slot null.
			return new Feedback[size];
		}
	};
}
