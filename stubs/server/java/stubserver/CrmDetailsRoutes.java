/*
 * Part of the stand-in server (see StubServer): the endpoints of the 4Clicks customer details screen
 * (FourClickCustomerDetails). The reminder list, tag search, relationship and business group lists,
 * communication add and the reminder question pages it also calls are served by CrmRoutes.
 * Paths (all under /crm/): crm_customer_edit.php, crm_relationship_list.php,
 * crm_relationship_search.php, crm_relationship_add.php, crm_relationship_remove.php,
 * crm_tag_cust_list.php, crm_tag_cust_add.php, crm_tag_cus_remove.php, crm_list_property.php,
 * crm_add_property.php, crm_edit_property.php, crm_remove_property.php, crm_street.php,
 * crm_state.php, crm_suburb.php; the reminder question page /app/users/reminderquestion (HTML).
 * Tables: crm_customers (keys = model ModelClassFourClickDashboard's fields; an edit rewrites the
 * Customers__ fields, Relationshipgroups__id/description, business_group (labels joined by ", "),
 * fullname; a tag change rewrites customerTagId/customerTagName, ids and names joined by ", "),
 * crm_relationships {customer_id, assign_id}, crm_customer_tags {customer_id, tag_id},
 * crm_properties {id, customer_id, unit_no, street_no, street, street_type, state, suburb,
 * postcode, status, created, created_by, modified, modified_by}; read only: crm_street_types {id,
 * street_name, created_date, modified_date}, crm_states {id, state_name, created_date,
 * modified_date}, crm_suburbs {id, state_id (the state's name), suburb_name, created_date,
 * modified_date}, crm_tags, crm_relationship_groups, crm_business_groups (see CrmRoutes).
 * Communications, notes and reminders (crm_communications, crm_notes, crm_reminders) are CrmRoutes'.
 */
package stubserver;

import static stubserver.StubServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class CrmDetailsRoutes implements StubServer.Routes {

    /** The address and contact fields the edit call posts, by the customer key each one sets. */
    private static final String[][] EDITED = {
            {"first_name", "Customers__first_name"}, {"surname", "Customers__surname"}, {"email", "Customers__email"},
            {"home_phone", "Customers__home_phone"}, {"work_phone", "Customers__work_phone"},
            {"mobile_phone", "Customers__mobile_phone"}, {"company", "Customers__company"},
            {"job_desc", "Customers__job_desc"}, {"facebook_link", "Customers__facebook_link"},
            {"unit_no", "Customers__unit_no"}, {"street_no", "Customers__street_no"}, {"street", "Customers__street"},
            {"street_type", "Customers__street_type"}, {"suburb", "Customers__suburb"}, {"state", "Customers__state"},
            {"postcode", "Customers__postcode"}};

    /** The reminder question page, as the reset-reminder form shows it. */
    private static final String QUESTIONS = "<html><body><h3>Reminder questions</h3><ol>"
            + "<li>What did the customer ask for?</li><li>What was agreed as the next step?</li>"
            + "<li>When does the customer expect to hear from you?</li></ol></body></html>";

    /** The property fields the add and edit calls post. */
    private static final String[] PROPERTY = {"unit_no", "street_no", "street", "street_type", "state", "suburb", "postcode"};

    @Override
    public void register(StubServer s) {
        s.route("/crm/crm_customer_edit.php", req -> edit(s, req));

        s.route("/crm/crm_relationship_list.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject link : s.store.where("crm_relationships", "customer_id", req.param("customer_id"))) {
                JsonObject other = s.store.find("crm_customers", "Customers__id", link.get("assign_id").getAsString());
                if (other != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", link.get("assign_id").getAsString());
                    row.addProperty("customername", name(other));
                    info.add(row);
                }
            }
            return StubServer.answer(1, info);
        });
        s.route("/crm/crm_relationship_search.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject customer : s.store.where("crm_customers", "Customers__user_id", req.param("user_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", customer.get("Customers__id").getAsString());
                row.addProperty("customer_name", name(customer));
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/crm/crm_relationship_add.php", req -> {
            String customerId = req.param("customer_id"), assignId = req.param("assign_id");
            if (s.store.find("crm_customers", "Customers__id", customerId) == null
                    || s.store.find("crm_customers", "Customers__id", assignId) == null) {
                return StubServer.answer(0, new JsonArray());
            }
            if (link(s, "crm_relationships", "customer_id", customerId, "assign_id", assignId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("customer_id", customerId);
                row.addProperty("assign_id", assignId);
                s.store.insert("crm_relationships", row);
            }
            return StubServer.answer(1, new JsonArray());
        });
        s.route("/crm/crm_relationship_remove.php", req -> {
            JsonObject row = link(s, "crm_relationships", "customer_id", req.param("customer_id"), "assign_id", req.param("assign_id"));
            return StubServer.answer(row != null && s.store.remove("crm_relationships", row) ? 1 : 0, new JsonArray());
        });

        s.route("/crm/crm_tag_cust_list.php", req -> StubServer.answer(1, tags(s, req.param("cust_id"))));
        s.route("/crm/crm_tag_cust_add.php", req -> {
            String customerId = req.param("cust_id"), tagId = req.param("tag_id");
            JsonObject customer = s.store.find("crm_customers", "Customers__id", customerId);
            if (customer == null || s.store.find("crm_tags", "id", tagId) == null) {
                return StubServer.answer(0, new JsonArray());
            }
            if (link(s, "crm_customer_tags", "customer_id", customerId, "tag_id", tagId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("customer_id", customerId);
                row.addProperty("tag_id", tagId);
                s.store.insert("crm_customer_tags", row);
            }
            retag(s, customer);
            return StubServer.answer(1, new JsonArray());
        });
        s.route("/crm/crm_tag_cus_remove.php", req -> {
            JsonObject row = link(s, "crm_customer_tags", "customer_id", req.param("cust_id"), "tag_id", req.param("tag_id"));
            boolean removed = row != null && s.store.remove("crm_customer_tags", row);
            JsonObject customer = s.store.find("crm_customers", "Customers__id", req.param("cust_id"));
            if (customer != null) {
                retag(s, customer);
            }
            return StubServer.answer(removed ? 1 : 0, new JsonArray());
        });

        s.route("/crm/crm_list_property.php", req ->
                StubServer.answer(1, Store.array(s.store.where("crm_properties", "customer_id", req.param("customer_id")))));
        s.route("/crm/crm_add_property.php", req -> {
            if (s.store.find("crm_customers", "Customers__id", req.param("customer_id")) == null) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonObject property = new JsonObject();
            property.addProperty("customer_id", req.param("customer_id"));
            for (String key : PROPERTY) {
                property.addProperty(key, req.param(key));
            }
            property.addProperty("status", "1");
            property.addProperty("created", now());
            property.addProperty("created_by", req.param("user_id"));
            property.addProperty("modified", now());
            property.addProperty("modified_by", req.param("user_id"));
            return StubServer.answer(1, s.store.insert("crm_properties", property).deepCopy());
        });
        s.route("/crm/crm_edit_property.php", req -> {
            JsonObject property = link(s, "crm_properties", "id", req.param("pro_id"), "customer_id", req.param("customer_id"));
            if (property == null) {
                return StubServer.answer(0, new JsonArray());
            }
            synchronized (s.store) {
                for (String key : PROPERTY) {
                    property.addProperty(key, req.param(key));
                }
                property.addProperty("modified", now());
                property.addProperty("modified_by", req.param("user_id"));
            }
            return StubServer.answer(1, property.deepCopy());
        });
        s.route("/crm/crm_remove_property.php", req -> {
            JsonObject property = link(s, "crm_properties", "id", req.param("pro_id"), "customer_id", req.param("customer_id"));
            return StubServer.answer(property != null && s.store.remove("crm_properties", property) ? 1 : 0, new JsonArray());
        });

        s.route("/crm/crm_street.php", req -> StubServer.answer(1, Store.array(s.store.table("crm_street_types"))));
        s.route("/crm/crm_state.php", req -> StubServer.answer(1, Store.array(s.store.table("crm_states"))));
        s.route("/crm/crm_suburb.php", req -> StubServer.answer(1, Store.array(s.store.table("crm_suburbs"))));
        s.route("/app/users/reminderquestion", req -> QUESTIONS);
    }

    /**
     * Rewrites the customer from the posted form: the birthdate comes as yyyy-MM-dd ("" = none),
     * the relationship group as its id and the business groups as ids joined by ",".
     */
    private static JsonObject edit(StubServer s, Req req) {
        JsonObject customer = s.store.find("crm_customers", "Customers__id", req.param("customer_id"));
        if (customer == null) {
            return StubServer.answer(0, new JsonArray());
        }
        String birthdate = req.param("birthdate");
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            birthdate = birthdate.isEmpty() ? "0000-00-00" : day.format(day.parse(birthdate));
        } catch (ParseException e) {
            return StubServer.answer(0, new JsonArray());
        }
        JsonObject group = s.store.find("crm_relationship_groups", "id", req.param("relationshipgroup_id"));
        List<String> labels = new ArrayList<>();
        for (String id : req.param("business_group").split(",")) {
            JsonObject business = s.store.find("crm_business_groups", "id", id.trim());
            if (business != null) {
                labels.add(business.get("description").getAsString());
            }
        }
        synchronized (s.store) {
            for (String[] field : EDITED) {
                customer.addProperty(field[1], req.param(field[0]));
            }
            customer.addProperty("Customers__birthdate", birthdate);
            if (group != null) {
                customer.addProperty("Relationshipgroups__id", group.get("id").getAsString());
                customer.addProperty("Relationshipgroups__description", group.get("description").getAsString());
            }
            customer.addProperty("business_group", String.join(", ", labels));
            customer.addProperty("fullname", name(customer));
            customer.addProperty("Customers__modified", now());
            customer.addProperty("Customers__modified_by", req.param("consultant_id"));
        }
        return StubServer.answer(1, customer.deepCopy());
    }

    /** The tags on a customer, as {id: the tag's id, tag_name}. */
    private static JsonArray tags(StubServer s, String customerId) {
        JsonArray info = new JsonArray();
        for (JsonObject link : s.store.where("crm_customer_tags", "customer_id", customerId)) {
            JsonObject tag = s.store.find("crm_tags", "id", link.get("tag_id").getAsString());
            if (tag != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", tag.get("id").getAsString());
                row.addProperty("tag_name", tag.get("tag_name").getAsString());
                info.add(row);
            }
        }
        return info;
    }

    /** Keeps the customer's customerTagId and customerTagName (the dashboard filters on them). */
    private static void retag(StubServer s, JsonObject customer) {
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement tag : tags(s, customer.get("Customers__id").getAsString())) {
            ids.add(tag.getAsJsonObject().get("id").getAsString());
            names.add(tag.getAsJsonObject().get("tag_name").getAsString());
        }
        synchronized (s.store) {
            customer.addProperty("customerTagId", String.join(", ", ids));
            customer.addProperty("customerTagName", String.join(", ", names));
        }
    }

    /** The first row of table whose two keys hold the two values, or null. */
    private static JsonObject link(StubServer s, String table, String key1, String value1, String key2, String value2) {
        for (JsonObject row : s.store.where(table, key1, value1)) {
            if (row.has(key2) && row.get(key2).getAsString().equals(value2)) {
                return row;
            }
        }
        return null;
    }

    private static String name(JsonObject customer) {
        return customer.get("Customers__first_name").getAsString() + " " + customer.get("Customers__surname").getAsString();
    }
}
