package com.app.slpworld.model;

/**
 * A property of the seller-feedback dashboard with the number of feedback entries it holds.
 */
public class ModelClassSellerFeedbackPropertylist {
    private String apprisal_address;
    private String count;

    public String getApprisal_address() {
        return apprisal_address;
    }

    public void setApprisal_address(String apprisal_address) {
        this.apprisal_address = apprisal_address;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
