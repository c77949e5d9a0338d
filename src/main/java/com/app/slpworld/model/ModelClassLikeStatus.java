/*
 * Pairs a like status with an id as two Strings, stored and returned unchanged by plain accessors;
 * neither value is checked or converted.
 */
package com.app.slpworld.model;

public class ModelClassLikeStatus {
    private String like_status;
    private String comms_id;

    public String getComms_id() {
        return comms_id;
    }

    public void setComms_id(String comms_id) {
        this.comms_id = comms_id;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }
}
