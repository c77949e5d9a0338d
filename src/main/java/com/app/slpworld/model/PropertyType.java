package com.app.slpworld.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A named entry of a multi-select list: a property type from getAllPropertyType, or a fixed label
 * made in code. The two tick flags are local and never read from JSON.
 */
public class PropertyType {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    private transient boolean checked;

    private transient boolean checkAll;

    public PropertyType(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    /** The plain name, as list joins and spinners show it. */
    @Override
    public String toString() {
        return name;
    }
}
