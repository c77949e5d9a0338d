/*
 * Part of the stand-in server (see StubServer): the endpoints of buyer enquiry (buyers, properties, matches, notes).
 * Paths: /api/v1/buyerfeedbacks/<name> (name: getAllPropertyType, getState, getSuburb, getStreet,
 * userlist, get4Clicks, dashboard, propertyDashboard, addBuyer, addProperty, editPropertyUrl,
 * getMatchedPropertyList, getMatchedBuyerlist, getPropertydetails, getBuyerDetails, buyerdelete,
 * findMatchedProperty, matchingcron, getAllBuyerNotes, addBuyerNotes, getAllPropertyNotes,
 * addPropertyNotes, getAllMatchingPropertyNotes, addMatchPropertyNotes, getAllMatchingBuyerNotes,
 * addMatchBuyerNotes), also served without "/api" (the home-open base URL).
 * Tables (seeded reference lists): buyer_states {id, state_name}, buyer_suburbs {state_id = the
 * state's name, suburb_name}, buyer_streets {street_name}, buyer_property_types {id (number), name},
 * buyer_consultants {id, username}. Kept: buyer_properties {property_id, user_id, property_type,
 * lot, unit, street_no, po_box, street_name, street, state, suburb, post_code,
 * property_category_type (type id), bedrooms, bathrooms, garage, land_sqm, price, property_url,
 * consultant_name}, buyer_buyers {bfb_* keys as getBuyerDetails answers them, bfb_crm_id},
 * buyer_matches {id, buyer_id, property_id, explicit ("1" for a buyer added for a property or a
 * property added for a buyer)}, buyer_notes {comment_id, kind (buyer, property, match_property,
 * match_buyer), ref_id, user_id, description, submitted_by, submitted_date, user_image}; the
 * 4Clicks customers are the crm_customers rows of the 4Clicks areas.
 * Matches are worked out when a buyer is added (that buyer) and by matchingcron (all of the user's
 * buyers): a buyer with a state fits a property when every criterion the buyer set holds (state,
 * one of the suburbs, one of the types, at least the bedrooms, bathrooms and garage, price within
 * min..max).
 * Lists answer "status": false when they have no rows.
 */
package stubserver;

import static stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class BuyerRoutes implements StubServer.Routes {

    private static final String[] QUESTIONS = {"question_purchase", "question_market", "question_intrested",
            "question_invst_listout", "question_sttlemt_property"};

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        on("getAllPropertyType", req -> list(s.store.table("buyer_property_types")));
        on("getState", req -> list(s.store.table("buyer_states")));
        on("getSuburb", req -> list(s.store.where("buyer_suburbs", "state_id", req.param("state_id"))));
        on("getStreet", req -> list(s.store.table("buyer_streets")));
        on("userlist", req -> list(s.store.table("buyer_consultants")));
        on("get4Clicks", this::fourClicks);
        on("dashboard", this::buyerDashboard);
        on("propertyDashboard", this::propertyDashboard);
        on("addBuyer", this::addBuyer);
        on("addProperty", this::addProperty);
        on("editPropertyUrl", this::editPropertyUrl);
        on("getMatchedPropertyList", this::matchedProperties);
        on("getMatchedBuyerlist", this::matchedBuyers);
        on("getPropertydetails", this::propertyDetails);
        on("getBuyerDetails", this::buyerDetails);
        on("buyerdelete", this::deleteBuyer);
        on("findMatchedProperty", req -> {
            JsonObject buyer = ownBuyer(req);
            if (buyer != null) {
                match(buyer);
            }
            return StubServer.answer(buyer != null, message(buyer != null, "Matches updated.", "No such buyer."));
        });
        on("matchingcron", req -> {
            for (JsonObject buyer : s.store.where("buyer_buyers", "bfb_created_by", userId(req))) {
                match(buyer);
            }
            return StubServer.answer(true, message(true, "Matches updated.", ""));
        });
        notes("getAllBuyerNotes", "addBuyerNotes", "buyer", "buyer_id");
        notes("getAllPropertyNotes", "addPropertyNotes", "property", "property_id");
        notes("getAllMatchingPropertyNotes", "addMatchPropertyNotes", "match_property", "match_pro_id");
        notes("getAllMatchingBuyerNotes", "addMatchBuyerNotes", "match_buyer", "match_buyer_id");
    }

    private void on(String name, StubServer.Handler handler) {
        s.route("/api/v1/buyerfeedbacks/" + name, handler);
        s.route("/v1/buyerfeedbacks/" + name, handler);
    }

    private String userId(Req req) {
        JsonObject user = s.user(req);
        return user == null ? req.param("user_id") : user.get("user_id").getAsString();
    }

    private static JsonObject list(List<JsonObject> rows) {
        return StubServer.answer(!rows.isEmpty(), Store.array(rows));
    }

    /** {success_title, success_message} or {error_title, error_message}. */
    private static JsonObject message(boolean ok, String success, String error) {
        JsonObject info = new JsonObject();
        info.addProperty(ok ? "success_title" : "error_title", ok ? "Success" : "Error");
        info.addProperty(ok ? "success_message" : "error_message", ok ? success : error);
        return info;
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static String now() {
        return StubServer.now("dd-MMM-yyyy hh:mm a");
    }

    /** The rows from page_offset, page_length of them, newest first. */
    private static List<JsonObject> page(List<JsonObject> rows, Req req) {
        List<JsonObject> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int from = (int) Math.min(number(req.param("page_offset")), newest.size());
        long length = req.param("page_length").isEmpty() ? newest.size() : number(req.param("page_length"));
        return newest.subList(from, (int) Math.min(newest.size(), from + length));
    }

    // ---- 4Clicks customers

    private Object fourClicks(Req req) {
        JsonObject user = s.store.find("users", "email", req.param("email"));
        String search = req.param("search_text").trim().toLowerCase(Locale.ROOT);
        JsonArray info = new JsonArray();
        if (user != null && !search.isEmpty()) {
            for (JsonObject customer : s.store.where("crm_customers", "Customers__user_id", text(user, "user_id"))) {
                String name = text(customer, "Customers__first_name") + " " + text(customer, "Customers__surname");
                if (name.toLowerCase(Locale.ROOT).contains(search)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(customer, "Customers__id"));
                    row.addProperty("first_name", text(customer, "Customers__first_name"));
                    row.addProperty("surname", text(customer, "Customers__surname"));
                    row.addProperty("mobile_phone", text(customer, "Customers__mobile_phone"));
                    row.addProperty("email", text(customer, "Customers__email"));
                    info.add(row);
                }
            }
        }
        return StubServer.answer(info.size() > 0, info);
    }

    /** A new 4Clicks customer of the user from the buyer's contact details; answers its id. */
    private String addCustomer(String userId, JsonObject buyer) {
        JsonObject customer = new JsonObject();
        for (String key : new String[]{"Customers__birthdate", "Customers__home_phone", "Customers__work_phone",
                "Customers__company", "Customers__job_desc", "Customers__facebook_link", "Customers__unit_no",
                "Customers__street_no", "Customers__street", "Customers__street_type", "Customers__suburb",
                "Customers__postcode", "Customers__image", "Customers__reminder_date", "Customers__modified",
                "Customers__modified_by", "Relationshipgroups__id", "Relationshipgroups__description",
                "assign_relationship", "business_group", "customerTagId", "customerTagName"}) {
            customer.addProperty(key, "");
        }
        String id = s.store.nextId("crm_customers", "Customers__id");
        JsonObject user = s.store.find("users", "user_id", userId);
        String created = StubServer.now();
        customer.addProperty("Customers__id", id);
        customer.addProperty("Customers__user_id", userId);
        customer.addProperty("Customers__first_name", text(buyer, "bfb_firstname"));
        customer.addProperty("Customers__surname", text(buyer, "bfb_lastname"));
        customer.addProperty("Customers__email", text(buyer, "bfb_email"));
        customer.addProperty("Customers__mobile_phone", text(buyer, "bfb_mobile"));
        customer.addProperty("Customers__state", text(buyer, "bfb_state"));
        customer.addProperty("Customers__status", "1");
        customer.addProperty("Customers__created", created);
        customer.addProperty("Customers__created_by", userId);
        customer.addProperty("Users__username", user == null ? "" : text(user, "User_name"));
        customer.addProperty("fullname", (text(buyer, "bfb_firstname") + " " + text(buyer, "bfb_lastname")).trim());
        s.store.insert("crm_customers", customer);
        return id;
    }

    // ---- buyers

    private JsonObject ownBuyer(Req req) {
        JsonObject buyer = s.store.find("buyer_buyers", "bfb_id", req.param("buyer_id"));
        return buyer != null && text(buyer, "bfb_created_by").equals(userId(req)) ? buyer : null;
    }

    private Object addBuyer(Req req) {
        String userId = userId(req);
        if (req.param("first_name").trim().isEmpty()) {
            return StubServer.answer(false, message(false, "", "Enter the buyer's first name."));
        }
        JsonObject property = null;
        if (!req.param("property_id").isEmpty()) {
            property = s.store.find("buyer_properties", "property_id", req.param("property_id"));
            if (property == null) {
                return StubServer.answer(false, message(false, "", "No such property."));
            }
        }
        String created = now();
        JsonObject buyer = new JsonObject();
        buyer.addProperty("bfb_id", s.store.nextId("buyer_buyers", "bfb_id"));
        buyer.addProperty("id", text(buyer, "bfb_id"));
        buyer.addProperty("bfb_firstname", req.param("first_name").trim());
        buyer.addProperty("bfb_lastname", req.param("last_name").trim());
        buyer.addProperty("bfb_mobile", req.param("mobile").trim());
        buyer.addProperty("bfb_email", req.param("buyer_email").trim());
        buyer.addProperty("bfb_state", req.param("state"));
        buyer.addProperty("bfb_suburb", req.param("suburbs"));
        buyer.addProperty("bfb_property_type", req.param("property_type"));
        buyer.addProperty("bfb_bedrooms", req.param("bedrooms"));
        buyer.addProperty("bfb_bathroom", req.param("bathrooms"));
        buyer.addProperty("bfb_garage", req.param("garage"));
        buyer.addProperty("bfb_price_range_min", req.param("min_price"));
        buyer.addProperty("bfb_price_range_max", req.param("max_price"));
        for (String question : QUESTIONS) {
            buyer.addProperty("bfb_" + question, req.param(question).equals("1") ? "1" : "0");
        }
        buyer.addProperty("bfb_is_added_4Clicks", req.param("is_added_4Clicks").equals("1") ? "1" : "0");
        buyer.addProperty("bfb_crm_id", req.param("crm_id"));
        buyer.addProperty("is_new_matched", "0");
        buyer.addProperty("bfb_created_by", userId);
        buyer.addProperty("bfb_created_date", created);
        buyer.addProperty("bfb_modified_date", created);
        if (req.param("is_added_4Clicks").equals("1")) {
            buyer.addProperty("bfb_crm_id", addCustomer(userId, buyer));
        }
        s.store.insert("buyer_buyers", buyer);
        if (property != null) {
            addMatch(text(buyer, "bfb_id"), text(property, "property_id"), "1");
        }
        match(buyer);
        return StubServer.answer(true, message(true, "The buyer has been added.", ""));
    }

    private JsonObject buyerRow(JsonObject buyer) {
        List<JsonObject> matches = s.store.where("buyer_matches", "buyer_id", text(buyer, "bfb_id"));
        JsonObject row = new JsonObject();
        row.addProperty("buyer_id", text(buyer, "bfb_id"));
        row.addProperty("buyer_name", (text(buyer, "bfb_firstname") + " " + text(buyer, "bfb_lastname")).trim());
        row.addProperty("first_name", text(buyer, "bfb_firstname"));
        row.addProperty("buyer_phone", text(buyer, "bfb_mobile"));
        row.addProperty("buyer_email", text(buyer, "bfb_email"));
        row.addProperty("match_count", String.valueOf(matches.size()));
        row.addProperty("match_status", matches.isEmpty() ? "No" : "Yes");
        return row;
    }

    private Object buyerDashboard(Req req) {
        String search = req.param("search_text").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject buyer : s.store.where("buyer_buyers", "bfb_created_by", userId(req))) {
            JsonObject row = buyerRow(buyer);
            if ((text(row, "buyer_name") + " " + text(row, "buyer_phone")).toLowerCase(Locale.ROOT).contains(search)) {
                rows.add(row);
            }
        }
        return list(page(rows, req));
    }

    private Object buyerDetails(Req req) {
        JsonObject buyer = ownBuyer(req);
        if (buyer == null) {
            return StubServer.answer(false, message(false, "", "No such buyer."));
        }
        JsonObject info = buyer.deepCopy();
        List<String> labels = new ArrayList<>();
        for (String id : split(text(buyer, "bfb_property_type"))) {
            JsonObject type = s.store.find("buyer_property_types", "id", id);
            if (type != null) {
                labels.add(text(type, "name"));
            }
        }
        info.addProperty("bfb_property_type_label", String.join(", ", labels));
        return StubServer.answer(true, info);
    }

    private Object deleteBuyer(Req req) {
        JsonObject buyer = ownBuyer(req);
        if (buyer == null) {
            return StubServer.answer(false, message(false, "", "No such buyer."));
        }
        for (JsonObject match : s.store.where("buyer_matches", "buyer_id", text(buyer, "bfb_id"))) {
            removeMatch(match);
        }
        for (JsonObject note : s.store.where("buyer_notes", "ref_id", text(buyer, "bfb_id"))) {
            if (text(note, "kind").equals("buyer")) {
                s.store.remove("buyer_notes", note);
            }
        }
        s.store.remove("buyer_buyers", buyer);
        return StubServer.answer(true, message(true, "The buyer has been deleted.", ""));
    }

    // ---- properties

    private static String address(JsonObject property) {
        StringBuilder address = new StringBuilder();
        if (!text(property, "lot").isEmpty()) {
            address.append("Lot ").append(text(property, "lot")).append(' ');
        }
        if (!text(property, "unit").isEmpty()) {
            address.append(text(property, "unit")).append('/');
        }
        address.append(text(property, "street_no")).append(' ').append(text(property, "street_name")).append(' ')
                .append(text(property, "street")).append(", ").append(text(property, "suburb")).append(' ')
                .append(text(property, "state"));
        if (!text(property, "post_code").isEmpty()) {
            address.append(' ').append(text(property, "post_code"));
        }
        return address.toString();
    }

    private JsonObject propertyRow(JsonObject property) {
        List<JsonObject> matches = s.store.where("buyer_matches", "property_id", text(property, "property_id"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"property_id", "user_id", "property_type", "property_url", "consultant_name"}) {
            row.addProperty(key, text(property, key));
        }
        row.addProperty("property_address", address(property));
        row.addProperty("match_count", String.valueOf(matches.size()));
        row.addProperty("match_status", matches.isEmpty() ? "No" : "Yes");
        return row;
    }

    private Object propertyDashboard(Req req) {
        String search = req.param("property_address").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject property : s.store.where("buyer_properties", "user_id", userId(req))) {
            JsonObject row = propertyRow(property);
            if (text(row, "property_address").toLowerCase(Locale.ROOT).contains(search)) {
                rows.add(row);
            }
        }
        return list(page(rows, req));
    }

    private Object addProperty(Req req) {
        String userId = userId(req);
        for (String key : new String[]{"street_no", "street_name", "street", "state", "suburb", "price"}) {
            if (req.param(key).trim().isEmpty()) {
                return StubServer.answer(false, message(false, "", "Enter the " + key.replace('_', ' ') + "."));
            }
        }
        JsonObject buyer = null;
        if (!req.param("buyer_id").isEmpty()) {
            buyer = ownBuyer(req);
            if (buyer == null) {
                return StubServer.answer(false, message(false, "", "No such buyer."));
            }
        }
        JsonObject user = s.store.find("users", "user_id", userId);
        JsonObject property = new JsonObject();
        property.addProperty("property_id", s.store.nextId("buyer_properties", "property_id"));
        property.addProperty("id", text(property, "property_id"));
        property.addProperty("user_id", userId);
        property.addProperty("property_type", buyer == null ? "External" : "Buyer External");
        for (String key : new String[]{"lot", "unit", "street_no", "po_box", "street_name", "street", "state", "suburb",
                "property_category_type", "bedrooms", "bathrooms", "garage", "land_sqm", "price", "property_url"}) {
            property.addProperty(key, req.param(key).trim());
        }
        property.addProperty("post_code", req.param("pincode").trim());
        property.addProperty("consultant_name", user == null ? "" : text(user, "User_name"));
        s.store.insert("buyer_properties", property);
        if (buyer != null) {
            addMatch(text(buyer, "bfb_id"), text(property, "property_id"), "1");
        }
        return StubServer.answer(true, message(true, "The property has been added.", ""));
    }

    private Object editPropertyUrl(Req req) {
        JsonObject property = s.store.find("buyer_properties", "property_id", req.param("property_id"));
        if (property == null) {
            return StubServer.answer(false, message(false, "", "No such property."));
        }
        property.addProperty("property_url", req.param("property_url").trim());
        return StubServer.answer(true, message(true, "The property URL has been updated.", ""));
    }

    private Object propertyDetails(Req req) {
        JsonObject property = s.store.find("buyer_properties", "property_id", req.param("property_id"));
        if (property == null || !text(property, "user_id").equals(userId(req))) {
            return StubServer.answer(false, message(false, "", "No such property."));
        }
        JsonObject info = property.deepCopy();
        JsonObject type = s.store.find("buyer_property_types", "id", text(property, "property_category_type"));
        info.addProperty("property_category_type_label", type == null ? "" : text(type, "name"));
        info.addProperty("property_address", address(property));
        return StubServer.answer(true, info);
    }

    // ---- matches

    private void addMatch(String buyerId, String propertyId, String explicit) {
        for (JsonObject match : s.store.where("buyer_matches", "buyer_id", buyerId)) {
            if (text(match, "property_id").equals(propertyId)) {
                return;
            }
        }
        JsonObject match = new JsonObject();
        match.addProperty("buyer_id", buyerId);
        match.addProperty("property_id", propertyId);
        match.addProperty("explicit", explicit);
        s.store.insert("buyer_matches", match);
    }

    private void removeMatch(JsonObject match) {
        for (JsonObject note : new ArrayList<>(s.store.where("buyer_notes", "ref_id", text(match, "id")))) {
            if (text(note, "kind").startsWith("match_")) {
                s.store.remove("buyer_notes", note);
            }
        }
        s.store.remove("buyer_matches", match);
    }

    /** True when every criterion the buyer set holds for the property. */
    static boolean fits(JsonObject buyer, JsonObject property) {
        List<String> suburbs = split(text(buyer, "bfb_suburb"));
        List<String> types = split(text(buyer, "bfb_property_type"));
        long price = number(text(property, "price"));
        long max = number(text(buyer, "bfb_price_range_max"));
        // A buyer with no state (one added for a property) is matched by hand only.
        return !text(buyer, "bfb_state").isEmpty() && text(buyer, "bfb_state").equalsIgnoreCase(text(property, "state"))
                && (suburbs.isEmpty() || containsIgnoreCase(suburbs, text(property, "suburb")))
                && (types.isEmpty() || types.contains(text(property, "property_category_type")))
                && number(text(property, "bedrooms")) >= number(text(buyer, "bfb_bedrooms"))
                && number(text(property, "bathrooms")) >= number(text(buyer, "bfb_bathroom"))
                && number(text(property, "garage")) >= number(text(buyer, "bfb_garage"))
                && price >= number(text(buyer, "bfb_price_range_min"))
                && (max == 0 || price <= max);
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        for (String each : values) {
            if (each.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** Works out the buyer's matches again: fitting properties are added, others dropped. */
    private void match(JsonObject buyer) {
        String buyerId = text(buyer, "bfb_id");
        boolean added = false;
        for (JsonObject property : s.store.where("buyer_properties", "user_id", text(buyer, "bfb_created_by"))) {
            if (fits(buyer, property)) {
                int before = s.store.where("buyer_matches", "buyer_id", buyerId).size();
                addMatch(buyerId, text(property, "property_id"), "0");
                added |= s.store.where("buyer_matches", "buyer_id", buyerId).size() > before;
            }
        }
        for (JsonObject match : s.store.where("buyer_matches", "buyer_id", buyerId)) {
            JsonObject property = s.store.find("buyer_properties", "property_id", text(match, "property_id"));
            if (property == null || !text(match, "explicit").equals("1") && !fits(buyer, property)) {
                removeMatch(match);
            }
        }
        buyer.addProperty("is_new_matched", added ? "1" : "0");
    }

    private Object matchedProperties(Req req) {
        JsonObject buyer = ownBuyer(req);
        List<JsonObject> rows = new ArrayList<>();
        if (buyer != null) {
            for (JsonObject match : s.store.where("buyer_matches", "buyer_id", text(buyer, "bfb_id"))) {
                JsonObject property = s.store.find("buyer_properties", "property_id", text(match, "property_id"));
                JsonObject row = propertyRow(property);
                row.addProperty("pro_match_id", text(match, "id"));
                row.addProperty("match_buyer_id", text(match, "id"));
                rows.add(row);
            }
        }
        return list(rows);
    }

    private Object matchedBuyers(Req req) {
        JsonObject property = s.store.find("buyer_properties", "property_id", req.param("property_id"));
        List<JsonObject> rows = new ArrayList<>();
        if (property != null && text(property, "user_id").equals(userId(req))) {
            for (JsonObject match : s.store.where("buyer_matches", "property_id", text(property, "property_id"))) {
                JsonObject row = buyerRow(s.store.find("buyer_buyers", "bfb_id", text(match, "buyer_id")));
                row.addProperty("match_buyer_id", text(match, "id"));
                rows.add(row);
            }
        }
        return list(rows);
    }

    // ---- notes

    /** A list and an add endpoint for notes of one kind, keyed by the request field idKey. */
    private void notes(String listName, String addName, String kind, String idKey) {
        on(listName, req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject note : s.store.where("buyer_notes", "ref_id", req.param(idKey))) {
                if (text(note, "kind").equals(kind)) {
                    rows.add(0, note);
                }
            }
            return list(rows);
        });
        on(addName, req -> {
            if (req.param(idKey).isEmpty() || req.param("description").trim().isEmpty()) {
                return StubServer.answer(false, message(false, "", "Write a note."));
            }
            JsonObject user = s.store.find("users", "user_id", userId(req));
            JsonObject note = new JsonObject();
            note.addProperty("comment_id", s.store.nextId("buyer_notes", "comment_id"));
            note.addProperty("id", text(note, "comment_id"));
            note.addProperty("kind", kind);
            note.addProperty("ref_id", req.param(idKey));
            note.addProperty("buyer_id", kind.equals("buyer") ? req.param(idKey) : "");
            note.addProperty("user_id", userId(req));
            note.addProperty("description", req.param("description").trim());
            note.addProperty("submitted_by", user == null ? "" : text(user, "User_name"));
            note.addProperty("submitted_date", now());
            note.addProperty("user_image", user == null ? "" : text(user, "User_image"));
            s.store.insert("buyer_notes", note);
            return StubServer.answer(true, message(true, "The note has been added.", ""));
        });
    }
}
