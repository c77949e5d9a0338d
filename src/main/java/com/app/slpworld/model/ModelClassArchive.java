package com.app.slpworld.model;

/**
 * One home-open booking of the archived grid, with the same values as a current one;
 * from_time_24hrs (HH:mm) is set on the client for sorting.
 */
public class ModelClassArchive extends ModelClassHomeOpen {
}
