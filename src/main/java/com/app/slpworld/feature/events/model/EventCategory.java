package com.app.slpworld.feature.events.model;

import com.google.gson.annotations.SerializedName;

/**
 * An event category; its label in a spinner is the type.
 */
public class EventCategory {

	@SerializedName("id")
	private String id;

	@SerializedName("type")
	private String type;

	public EventCategory(String id, String type) {
		this.id = id;
		this.type = type;
	}

	@Override
	public String toString() {
		return type;
	}
}
