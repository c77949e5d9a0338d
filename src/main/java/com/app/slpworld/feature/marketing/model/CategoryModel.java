package com.app.slpworld.feature.marketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of slp_marketing_main_cat.php: the main marketing categories.
 */
public class CategoryModel {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private List<Category> info;

    public int getStatus() {
        return status;
    }

    public List<Category> getInfo() {
        return info;
    }

    /**
     * One category. The spinner shows its name, so toString returns it.
     */
    public static class Category {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * A placeholder entry (loading or "select") with no id.
         */
        public Category(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
