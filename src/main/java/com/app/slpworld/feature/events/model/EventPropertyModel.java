package com.app.slpworld.feature.events.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event property list answer: status 1 with the user's properties in info.
 */
public class EventPropertyModel {

	@SerializedName("status")
	private int status;

	@SerializedName("info")
	private List<EventProperty> info;

	public int getStatus() {
		return status;
	}

	public List<EventProperty> getInfo() {
		return info;
	}
}
