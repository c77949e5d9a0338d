package com.app.slpworld.model;

/**
 * A sold property that can be marked as fallen over, or one already recorded.
 */
public class ModelClassFallover {
    private String pro_id;
    private String user_id;
    private String apprisal_address;

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }
}
