package com.app.slpworld.model;

/**
 * One entry of a crm name list: a customer (id and full name) or a tag (id and
 * tag name).
 */
public class ModelClassCustomerList {

    private String id;
    private String customer_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
}
