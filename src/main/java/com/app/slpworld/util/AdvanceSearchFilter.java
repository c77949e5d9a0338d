/*
 * Narrows a list of dashboard leads by up to three optional filters: selected customer tags, a
 * relationship description and selected business groups. A null filter argument turns that filter
 * off, and the method picks one of eight branches by which arguments are null. A lead is kept only
 * when it passes every active filter. The result is a new list in match order, the input list
 * itself when no filter is set, or null if anything throws.
 */
package com.app.slpworld.util;

import android.util.Log;

import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.ModelClassFourClickDashboard;
import com.app.slpworld.model.PropertyType;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSearchFilter {
    private static String TAG = AdvanceSearchFilter.class.getSimpleName();

    /**
     * A tag or business-group list matches if any one entry matches, while the relationship must
     * equal the description ignoring case; different filters combine with AND.
     */
    public static List<ModelClassFourClickDashboard> getFilteredDashboardList(List<ModelClassFourClickDashboard> fourClickSourceLead_List,
                                                                              List<ModelClassCustomerList> customerList,
                                                                              String selected_relationship_description,
                                                                              List<PropertyType> business_group_list) {
        // The filteredList.contains checks below add each lead at most once, even when several
        // selected tags or groups match it.
        List<ModelClassFourClickDashboard> filteredList = new ArrayList<>();
        try {
            // With no filter the caller gets the very same list object, not a copy, so changing
            // the result also changes the source list.
            if (customerList == null && selected_relationship_description == null && business_group_list == null) { //tag=null, relationShip=null, Businessgroup=null, Return original list
                Log.e(TAG, "1. Loading original list");
                filteredList = fourClickSourceLead_List;

            } else if (customerList != null && selected_relationship_description == null && business_group_list == null) { // return filtered list by selected tag
                Log.e(TAG, "2. filtered list by selected tag");
                // Looping over customers first groups results by the first customer that matches,
                // not by source order: if lead A matches only the second customer and lead B only
                // the first, the output is B, A. A non-null but empty customer list yields an
                // empty result, unlike null, which disables the filter.
                for (ModelClassCustomerList program : customerList) {
                    for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                        // Leads with an empty tag are skipped, and the contains check dedupes by
                        // equals, so a lead tagged with two selected customers appears once.
                        if (!task.getCustomerTagName().isEmpty() && !filteredList.contains(task) &&
                                task.getCustomerTagName().contains(program.getCustomer_name())) {
                            filteredList.add(task);
                        }
                    }
                }

            } else if (customerList == null && selected_relationship_description != null && business_group_list == null) {//return filtered list by selected relationship
                Log.e(TAG, "3. filtered list by selected relation ship");
                for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                    // The relationship must match as whole text, ignoring case, not as the partial
                    // contains match used for tags and groups.
                    if (task.getRelationshipgroups__description().equalsIgnoreCase(selected_relationship_description)) {
                        filteredList.add(task);
                    }
                }
            } else if (customerList == null && selected_relationship_description == null) { // return filtered list as per selected busineess group
                Log.e(TAG, "4. filtered list by selected business group");
                for (PropertyType program : business_group_list) {
                    for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                        if (!task.getBusiness_group().isEmpty() && !filteredList.contains(task) &&
                                task.getBusiness_group().contains(program.getName())) {
                            filteredList.add(task);
                        }
                    }
                }
            } else if (customerList != null && selected_relationship_description != null && business_group_list == null) { //filterlead list according to selected tag and relationship but businessgroup =null
                Log.e(TAG, "5. filtered list by selected tag and selected relation ship");
                for (ModelClassCustomerList program : customerList) {
                    for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                        if (!task.getCustomerTagName().isEmpty() && !filteredList.contains(task) &&
                                task.getCustomerTagName().contains(program.getCustomer_name()) && task.getRelationshipgroups__description().equalsIgnoreCase(selected_relationship_description)) {
                            filteredList.add(task);
                        }
                    }
                }
            } else if (customerList != null && selected_relationship_description == null) { // filterlead list according to selected tag and businessgroup: relationship=null
                Log.e(TAG, "6. filtered list by selected tag and selected busineess group");
                for (ModelClassCustomerList program : customerList) {
                    for (PropertyType business_program : business_group_list) {
                        for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {

                            if (!filteredList.contains(task) && !task.getCustomerTagName().isEmpty()
                                    && task.getCustomerTagName().contains(program.getCustomer_name())
                                    && !task.getBusiness_group().isEmpty() &&
                                    task.getBusiness_group().contains(business_program.getName())) {
                                filteredList.add(task);
                            }
                        }
                    }

                }
            } else if (customerList == null) {// filterlead list according to selected relationship and business group: tag=null
                Log.e(TAG, "7. filtered list by selected relation ship and selected busineess group");
                for (PropertyType business_program : business_group_list) {
                    for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                        if (task.getRelationshipgroups__description().equalsIgnoreCase(selected_relationship_description)
                                && !task.getBusiness_group().isEmpty() && !filteredList.contains(task) &&
                                task.getBusiness_group().contains(business_program.getName())) {
                            filteredList.add(task);
                        }
                    }
                }
                Log.e(TAG, "filteredList size: " + filteredList.size());
            } else { //return lead list as per all filter properties
                Log.e(TAG, "7. filtered list by all properties");
                for (ModelClassCustomerList program : customerList) {
                    for (PropertyType business_program : business_group_list) {
                        for (ModelClassFourClickDashboard task : fourClickSourceLead_List) {
                            if (!filteredList.contains(task)
                                    && !task.getCustomerTagName().isEmpty() && task.getCustomerTagName().contains(program.getCustomer_name()) && task.getRelationshipgroups__description().equalsIgnoreCase(selected_relationship_description) &&
                                    !task.getBusiness_group().isEmpty() && task.getBusiness_group().contains(business_program.getName())) {
                                filteredList.add(task);
                            }
                        }
                    }
                }
            }
            return filteredList;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
