package com.app.slpworld.feature.marketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of slp_marketing_sub_cat.php: every sub-category with the id of its main category.
 */
public class SubCategoryModel {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private List<SubCategory> info;

    public int getStatus() {
        return status;
    }

    public List<SubCategory> getInfo() {
        return info;
    }

    /**
     * One sub-category. The spinner shows its name, so toString returns it.
     */
    public static class SubCategory {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("category_id")
        private String categoryId;

        /**
         * A placeholder entry (loading or "select") with no ids.
         */
        public SubCategory(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategoryId() {
            return categoryId;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
