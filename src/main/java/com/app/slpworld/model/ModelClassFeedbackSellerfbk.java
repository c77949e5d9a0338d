/*
 * Holds seventeen String values of one feedback entry: who gave it, how to reach them, five
 * answers, free notes, a status and two dates. Each setter stores its argument unchanged and each
 * getter returns it, with no parsing or checks, and every field starts null. Without equals or
 * hashCode overrides, two entries with equal values are still separate in a collection.
 */
package com.app.slpworld.model;

/**
 * One feedback entry of a property, as listed by feedback_list.php. Status is "Default"
 * until the feedback is sent to the seller, then "Active".
 */
public class ModelClassFeedbackSellerfbk {
    private String id;
    private String user_id;
    private String property_id;
    /**
     * First and last name are stored apart; either may be null when never set.
     */
    private String f_name;
    private String l_name;
    private String email_id;
    /**
     * Held as text, so leading zeros and a plus sign stay as given.
     */
    private String mobile_no;
    private String notes;
    /**
     * Five independent answer slots; setting one leaves the other four as they were.
     */
    private String question1;
    private String question2;
    private String question3;
    private String question4;
    private String question5;
    /**
     * Stored like the answers, with no tie to any of them.
     */
    private String other;
    /**
     * Stored as given; nothing here limits it to particular words, so a caller comparing it must
     * match the text and case exactly.
     */
    private String status;
    /**
     * created_date and feedback_date are separate texts; nothing here checks their format or keeps
     * them in order.
     */
    private String created_date;
    private String feedback_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getL_name() {
        return l_name;
    }

    public void setL_name(String l_name) {
        this.l_name = l_name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getQuestion3() {
        return question3;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public String getQuestion4() {
        return question4;
    }

    public void setQuestion4(String question4) {
        this.question4 = question4;
    }

    public String getQuestion5() {
        return question5;
    }

    public void setQuestion5(String question5) {
        this.question5 = question5;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }
}
