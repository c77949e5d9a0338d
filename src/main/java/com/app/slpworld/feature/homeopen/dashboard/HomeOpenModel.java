/*
 * Holds the Gson-parsed reply to the home-open dashboard request: a status flag and a list of
 * HomeOpen rows. The dashboard fragment treats status true as having records and passes info to
 * its list adapter. It treats status false as having no records. Each JSON key is bound through
 * @SerializedName, so Java field names can be renamed freely, but the annotation strings must
 * match the keys the server sends.
 */
package com.app.slpworld.feature.homeopen.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeOpenModel {

	/**
	 * A reply without "status" leaves the default false, which the fragment shows as no records.
	 */
	@SerializedName("status")
	private boolean status;

	/**
	 * Null when the key is absent or null in the JSON; the fragment passes it to the adapter
	 * without checking.
	 */
	@SerializedName("info")
	private List<HomeOpen> info;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public void setInfo(List<HomeOpen> info){
		this.info = info;
	}

	public List<HomeOpen> getInfo(){
		return info;
	}

	/**
	 * Builds a log-friendly string labelled with the JSON key names rather than the Java field
	 * names.
	 */
	@Override
 	public String toString(){
		return 
			"HomeOpenModel{" + 
			"status = '" + status + '\'' + 
			",info = '" + info + '\'' + 
			"}";
		}



    /**
     * One dashboard row, static so that Gson can create it without an outer instance. Every value,
     * including ids, dates and times, is kept as the raw string the server sent, so any parsing or
     * formatting is left to the code reading these getters.
     */
    public static class HomeOpen{

        @SerializedName("user_id")
        private String userId;

        @SerializedName("booking_date")
        private String bookingDate;

        @SerializedName("kpi_color")
        private String kpiColor;

        @SerializedName("uploaded_date")
        private String uploadedDate;

        @SerializedName("home_status")
        private String homeStatus;

        @SerializedName("id")
        private String id;

        /**
         * The key string must stay exactly as the server spells it, or this field will silently
         * stay null after parsing.
         */
        @SerializedName("apprisal_address")
        private String apprisalAddress;

        /**
         * Stored as received text; nothing here checks that it comes after from_time or follows
         * any format.
         */
        @SerializedName("to_time")
        private String toTime;

        @SerializedName("from_time")
        private String fromTime;

        @SerializedName("day")
        private String day;

        @SerializedName("kpi_time")
        private String kpiTime;

        @SerializedName("property_id")
        private String propertyId;

        public void setUserId(String userId){
            this.userId = userId;
        }

        public String getUserId(){
            return userId;
        }

        public void setBookingDate(String bookingDate){
            this.bookingDate = bookingDate;
        }

        public String getBookingDate(){
            return bookingDate;
        }

        public void setKpiColor(String kpiColor){
            this.kpiColor = kpiColor;
        }

        public String getKpiColor(){
            return kpiColor;
        }

        public void setUploadedDate(String uploadedDate){
            this.uploadedDate = uploadedDate;
        }

        public String getUploadedDate(){
            return uploadedDate;
        }

        public void setHomeStatus(String homeStatus){
            this.homeStatus = homeStatus;
        }

        public String getHomeStatus(){
            return homeStatus;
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

        public void setToTime(String toTime){
            this.toTime = toTime;
        }

        public String getToTime(){
            return toTime;
        }

        public void setFromTime(String fromTime){
            this.fromTime = fromTime;
        }

        public String getFromTime(){
            return fromTime;
        }

        public void setDay(String day){
            this.day = day;
        }

        public String getDay(){
            return day;
        }

        public void setKpiTime(String kpiTime){
            this.kpiTime = kpiTime;
        }

        public String getKpiTime(){
            return kpiTime;
        }

        public void setPropertyId(String propertyId){
            this.propertyId = propertyId;
        }

        public String getPropertyId(){
            return propertyId;
        }

        /**
         * Lists each field under its JSON key, in declaration order, for debugging output.
         */
        @Override
        public String toString(){
            return
                    "HomeOpen{" +
                            "user_id = '" + userId + '\'' +
                            ",booking_date = '" + bookingDate + '\'' +
                            ",kpi_color = '" + kpiColor + '\'' +
                            ",uploaded_date = '" + uploadedDate + '\'' +
                            ",home_status = '" + homeStatus + '\'' +
                            ",id = '" + id + '\'' +
                            ",apprisal_address = '" + apprisalAddress + '\'' +
                            ",to_time = '" + toTime + '\'' +
                            ",from_time = '" + fromTime + '\'' +
                            ",day = '" + day + '\'' +
                            ",kpi_time = '" + kpiTime + '\'' +
                            ",property_id = '" + propertyId + '\'' +
                            "}";
        }



    }









}
