package com.app.slpworld.model;

/**
 * One home-open booking of the archived grid; from_time_24hrs (HH:mm) is set on the client for sorting.
 */
public class ModelClassArchive {
    private String id;
    private String user_id;
    private String property_id;
    private String apprisal_address;
    private String booking_date;
    private String from_time;
    private String to_time;
    private String day;
    private String kpi_time;
    private String uploaded_date;
    private String home_status;
    private String kpi_color;
    private String from_time_24hrs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getKpi_time() {
        return kpi_time;
    }

    public void setKpi_time(String kpi_time) {
        this.kpi_time = kpi_time;
    }

    public String getUploaded_date() {
        return uploaded_date;
    }

    public void setUploaded_date(String uploaded_date) {
        this.uploaded_date = uploaded_date;
    }

    public String getHome_status() {
        return home_status;
    }

    public void setHome_status(String home_status) {
        this.home_status = home_status;
    }

    public String getKpi_color() {
        return kpi_color;
    }

    public void setKpi_color(String kpi_color) {
        this.kpi_color = kpi_color;
    }

    public String getFrom_time_24hrs() {
        return from_time_24hrs;
    }

    public void setFrom_time_24hrs(String from_time_24hrs) {
        this.from_time_24hrs = from_time_24hrs;
    }
}
