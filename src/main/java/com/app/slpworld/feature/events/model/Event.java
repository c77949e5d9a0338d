/*
 * Gson model of a single event record, where each field is bound to its JSON key by
 * SerializedName. Every value is kept as a String, including the id fields, the due date and the
 * note count, so any parsing is left to the caller. toString prints each field under its JSON key
 * name inside an "InfoItem" label.
 */
package com.app.slpworld.feature.events.model;

import com.google.gson.annotations.SerializedName;

public class Event{

	@SerializedName("user_id")
	private String userId;

	@SerializedName("due_status")
	private String dueStatus;

	/**
	 * Stored exactly as received; this class checks no date format.
	 */
	@SerializedName("due_date")
	private String dueDate;

	@SerializedName("id")
	private String id;

	@SerializedName("apprisal_address")
	private String apprisalAddress;

	@SerializedName("type")
	private String type;

	@SerializedName("event_types_id")
	private String eventTypesId;

	@SerializedName("property_id")
	private String propertyId;

	/**
	 * A String here, so convert it before doing arithmetic or numeric comparisons.
	 */
	@SerializedName("note_count")
	private String noteCount;

	@SerializedName("status")
	private String status;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setDueStatus(String dueStatus){
		this.dueStatus = dueStatus;
	}

	public String getDueStatus(){
		return dueStatus;
	}

	public void setDueDate(String dueDate){
		this.dueDate = dueDate;
	}

	public String getDueDate(){
		return dueDate;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setApprisalAddress(String apprisalAddress){
		this.apprisalAddress = apprisalAddress;
	}

	public String getApprisalAddress(){
		return apprisalAddress;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setEventTypesId(String eventTypesId){
		this.eventTypesId = eventTypesId;
	}

	public String getEventTypesId(){
		return eventTypesId;
	}

	public void setPropertyId(String propertyId){
		this.propertyId = propertyId;
	}

	public String getPropertyId(){
		return propertyId;
	}

	public void setNoteCount(String noteCount){
		this.noteCount = noteCount;
	}

	public String getNoteCount(){
		return noteCount;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// A field that is null prints as the word null inside its quotes.
		return 
			"InfoItem{" + 
			"user_id = '" + userId + '\'' + 
			",due_status = '" + dueStatus + '\'' + 
			",due_date = '" + dueDate + '\'' + 
			",id = '" + id + '\'' + 
			",apprisal_address = '" + apprisalAddress + '\'' + 
			",type = '" + type + '\'' + 
			",event_types_id = '" + eventTypesId + '\'' + 
			",property_id = '" + propertyId + '\'' + 
			",note_count = '" + noteCount + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
