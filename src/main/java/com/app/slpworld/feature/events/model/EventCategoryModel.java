package com.app.slpworld.feature.events.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event categories answer: status 1 with the categories in info.
 */
public class EventCategoryModel {

	@SerializedName("status")
	private int status;

	@SerializedName("info")
	private List<EventCategory> info;

	public int getStatus() {
		return status;
	}

	public List<EventCategory> getInfo() {
		return info;
	}
}
