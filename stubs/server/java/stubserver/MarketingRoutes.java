/*
 * Part of the stand-in server (see StubServer): the endpoints of marketing price list and seller feedback.
 * Marketing (read only, seeded): mkt_categories (id, name), mkt_subcategories (id, name,
 * category_id), mkt_providers (id, provider, abbreviation, website) and mkt_items (id, code,
 * provider_id, category_id, subcategory_id, office_type, description, price). The location list
 * (slp_marketing_location.php) is the offices list IdeaRoutes serves; office_type holds one of them.
 * Seller feedback: sfb_properties (seeded: property_id, user_id, apprisal_address, archived "0"/"1"),
 * sfb_feedback (the entries; status "Default" until sent to the seller, then "Active") and
 * sfb_sent (one row per entry sent to the seller).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MarketingRoutes implements StubServer.Routes {

    /** The feedback fields the add and edit calls send, beside the ids. */
    private static final String[] FIELDS = {"f_name", "l_name", "email_id", "mobile_no", "notes",
            "question1", "question2", "question3", "question4", "question5", "other"};

    @Override
    public void register(StubServer s) {
        s.route("/slp_marketing_all.php", req -> StubServer.answer(1, items(s)));
        s.route("/slp_marketing_main_cat.php", req -> StubServer.answer(1, Store.array(s.store.table("mkt_categories"))));
        s.route("/slp_marketing_sub_cat.php", req -> StubServer.answer(1, Store.array(s.store.table("mkt_subcategories"))));
        s.route("/slp_user_checking.php", req -> {
            JsonObject user = s.store.find("users", "email", req.param("email"));
            if (user == null) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonObject id = new JsonObject();
            id.addProperty("id", user.get("user_id").getAsString());
            return StubServer.answer(1, id);
        });

        s.route("/seller_feedback/feedback_dashboard.php", req -> StubServer.answer(1, properties(s, req.param("user_id"), "0")));
        s.route("/seller_feedback/feedback_archive_dashboard.php", req -> StubServer.answer(1, properties(s, req.param("user_id"), "1")));
        s.route("/seller_feedback/feedback_list.php", req -> StubServer.answer(1, Store.array(feedback(s, req))));
        s.route("/seller_feedback/feedback_add.php", req -> {
            JsonObject property = property(s, req.param("user_id"), req.param("pro_id"));
            if (property == null) {
                return status(0);
            }
            String now = now();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", req.param("user_id"));
            row.addProperty("property_id", req.param("pro_id"));
            for (String field : FIELDS) {
                row.addProperty(field, req.param(field));
            }
            row.addProperty("status", "Default");
            row.addProperty("created_date", now);
            row.addProperty("feedback_date", now);
            row.addProperty("modified_date", "");
            row.addProperty("created_by", req.param("user_id"));
            row.addProperty("modified_by", "");
            row.addProperty("user_read", "0");
            s.store.insert("sfb_feedback", row);
            return status(1);
        });
        s.route("/seller_feedback/feedback_edit.php", req -> {
            JsonObject row = s.store.find("sfb_feedback", "id", req.param("feedback_id"));
            // The old screen sends no user_id; the new one must own the entry.
            if (row == null || !req.param("user_id").isEmpty() && !row.get("user_id").getAsString().equals(req.param("user_id"))) {
                return status(0);
            }
            // A field left out was blanked on the form.
            for (String field : FIELDS) {
                row.addProperty(field, req.param(field));
            }
            row.addProperty("modified_date", now());
            row.addProperty("modified_by", req.param("user_id").isEmpty() ? row.get("user_id").getAsString() : req.param("user_id"));
            return status(1);
        });
        s.route("/seller_feedback/feedback_sendrequest.php", req -> {
            // Sends the seller the entries not sent yet.
            String now = now();
            for (JsonObject row : withStatus(feedback(s, req), "Default")) {
                JsonObject sent = new JsonObject();
                sent.addProperty("feedback_id", row.get("id").getAsString());
                sent.addProperty("property_id", row.get("property_id").getAsString());
                sent.addProperty("user_id", row.get("user_id").getAsString());
                sent.addProperty("sent_date", now);
                s.store.insert("sfb_sent", sent);
            }
            return status(1);
        });
        s.route("/seller_feedback/feedback_change_status.php", req -> {
            if (req.param("pro_id").isEmpty()) {
                return status(0);
            }
            for (JsonObject row : withStatus(feedback(s, req), "Default")) {
                row.addProperty("status", "Active");
            }
            return status(1);
        });
    }

    /** Every price item with its category name and its provider's name, abbreviation and website. */
    private static JsonArray items(StubServer s) {
        JsonArray info = new JsonArray();
        for (JsonObject item : s.store.table("mkt_items")) {
            JsonObject row = item.deepCopy();
            JsonObject category = s.store.find("mkt_categories", "id", item.get("category_id").getAsString());
            JsonObject provider = s.store.find("mkt_providers", "id", item.get("provider_id").getAsString());
            row.addProperty("category_name", category == null ? "" : category.get("name").getAsString());
            for (String key : new String[]{"provider", "abbreviation", "website"}) {
                row.addProperty(key, provider == null ? "" : provider.get(key).getAsString());
            }
            info.add(row);
        }
        return info;
    }

    /** The user's current ("0") or archived ("1") properties, each with its number of entries. */
    private static JsonArray properties(StubServer s, String userId, String archived) {
        JsonArray info = new JsonArray();
        for (JsonObject property : s.store.where("sfb_properties", "user_id", userId)) {
            if (property.get("archived").getAsString().equals(archived)) {
                String id = property.get("property_id").getAsString();
                int count = 0;
                for (JsonObject row : s.store.where("sfb_feedback", "property_id", id)) {
                    count += row.get("user_id").getAsString().equals(userId) ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("count", String.valueOf(count));
                row.addProperty("apprisal_address", property.get("apprisal_address").getAsString());
                row.addProperty("property_id", id);
                info.add(row);
            }
        }
        return info;
    }

    private static JsonObject property(StubServer s, String userId, String propertyId) {
        for (JsonObject property : s.store.where("sfb_properties", "property_id", propertyId)) {
            if (property.get("user_id").getAsString().equals(userId)) {
                return property;
            }
        }
        return null;
    }

    /** The user's entries, of the property pro_id when it is sent. */
    private static List<JsonObject> feedback(StubServer s, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.store.where("sfb_feedback", "user_id", req.param("user_id"))) {
            if (req.param("pro_id").isEmpty() || row.get("property_id").getAsString().equals(req.param("pro_id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> withStatus(List<JsonObject> rows, String status) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("status").getAsString().equals(status)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    /** Now, as the app parses feedback dates. */
    private static String now() {
        return StubServer.now("dd-MM-yyyy HH:mm:ss");
    }
}
