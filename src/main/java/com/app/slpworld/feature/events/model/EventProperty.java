/*
 * Gson model of one property in the list that the event property request returns, with three
 * String fields bound to their JSON keys. Instances go to the list adapter and come back to the
 * click callback.
 */
package com.app.slpworld.feature.events.model;

import com.google.gson.annotations.SerializedName;

public class EventProperty{

	@SerializedName("property_type")
	private String propertyType;

	@SerializedName("id")
	private String id;

	@SerializedName("apprisal_address")
	private String apprisalAddress;

	public void setPropertyType(String propertyType){
		this.propertyType = propertyType;
	}

	public String getPropertyType(){
		return propertyType;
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

	@Override
 	public String toString(){
		// Shares the "InfoItem" label with Event, so log lines do not show which of the two
		// classes printed them.
		return 
			"InfoItem{" + 
			"property_type = '" + propertyType + '\'' + 
			",id = '" + id + '\'' + 
			",apprisal_address = '" + apprisalAddress + '\'' + 
			"}";
		}
}
