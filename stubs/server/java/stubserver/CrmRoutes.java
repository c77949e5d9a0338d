/*
 * Part of the stand-in server (see StubServer): the endpoints of 4Clicks CRM (customers, communications, notes, reminders, tags).
 * Paths: /crm/crm_customer_list.php, crm_tag_search.php, crm_relationship_group_list.php,
 * crm_business_group_list.php, crm_communication_list.php, crm_communication_add.php,
 * crm_reminder_list.php, crm_reminder_add.php, crm_notes_list.php, crm_notes_add.php,
 * crm_history_list.php, crm_email.php; the reminder question pages /4Clicks/users/reminderquestion
 * and /users/reminderquestion.
 * Tables: crm_customers (keys = model ModelClassFourClickDashboard's fields), crm_tags {id, user_id,
 * tag_name}, crm_relationship_groups {id, description}, crm_business_groups {id, description,
 * category_id}; crm_communications {id, customer_id, title, body, type, created_date, created_by},
 * crm_notes {id, customer_id, title, body, created_date, created_by}, crm_reminders {id,
 * customer_id, title, body, reminder_datetime, created_date, created_by}. Dates are always
 * "yyyy-MM-dd HH:mm:ss".
 */
package stubserver;

import static stubserver.StubServer.message;
import static stubserver.StubServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class CrmRoutes implements StubServer.Routes {

    private static final String QUESTIONS = "<html><body><h3>Reminder questions</h3><ul>"
            + "<li>When is the customer planning to buy or sell?</li><li>What price range suits them?</li>"
            + "<li>Who else is involved in the decision?</li><li>When should we call back?</li></ul></body></html>";

    @Override
    public void register(StubServer s) {
        s.route("/crm/crm_customer_list.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject row : s.store.where("crm_customers", "Customers__user_id", req.param("user_id"))) {
                JsonObject customer = row.deepCopy();
                String reminder = customer.get("Customers__reminder_date").getAsString();
                Date due = parse(reminder);
                customer.addProperty("color_code", due == null ? "#000000" : due.before(new Date()) ? "#D73B3C" : "#24A262");
                info.add(customer);
            }
            return StubServer.answer(1, info);
        });
        s.route("/crm/crm_tag_search.php", req ->
                StubServer.answer(1, Store.array(s.store.where("crm_tags", "user_id", req.param("user_id")))));
        s.route("/crm/crm_relationship_group_list.php", req ->
                StubServer.answer(1, Store.array(s.store.table("crm_relationship_groups"))));
        s.route("/crm/crm_business_group_list.php", req ->
                StubServer.answer(1, Store.array(s.store.table("crm_business_groups"))));

        s.route("/crm/crm_communication_list.php", req ->
                StubServer.answer(1, named(s, newestFirst(s.store.where("crm_communications", "customer_id", req.param("customer_id"))))));
        s.route("/crm/crm_reminder_list.php", req ->
                StubServer.answer(1, named(s, newestFirst(s.store.where("crm_reminders", "customer_id", req.param("customer_id"))))));
        s.route("/crm/crm_notes_list.php", req ->
                StubServer.answer(1, named(s, newestFirst(s.store.where("crm_notes", "customer_id", req.param("customer_id"))))));
        s.route("/crm/crm_history_list.php", req -> {
            String customerId = req.param("customer_id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : newestFirst(s.store.where("crm_reminders", "customer_id", customerId))) {
                JsonObject item = row.deepCopy();
                item.addProperty("type", "Reminders");
                item.addProperty("reminder_date", row.get("reminder_datetime").getAsString());
                items.add(item);
            }
            for (JsonObject row : newestFirst(s.store.where("crm_communications", "customer_id", customerId))) {
                JsonObject item = row.deepCopy();
                item.addProperty("reminder_date", "");
                items.add(item);
            }
            for (JsonObject row : newestFirst(s.store.where("crm_notes", "customer_id", customerId))) {
                JsonObject item = row.deepCopy();
                item.addProperty("type", "Notes");
                item.addProperty("reminder_date", "");
                items.add(item);
            }
            items.sort(Comparator.comparing((JsonObject item) -> item.get("created_date").getAsString()).reversed());
            return StubServer.answer(1, Store.array(items));
        });

        s.route("/crm/crm_communication_add.php", req -> {
            JsonObject customer = s.store.find("crm_customers", "Customers__id", req.param("customer_id"));
            if (customer == null) {
                return message(0, "Customer not found.");
            }
            s.store.insert("crm_communications", item(req, "Communication", req.param("communication"), "general"));
            addReminder(s, req, customer);
            return message(1, "Communication added successfully.");
        });
        s.route("/crm/crm_reminder_add.php", req -> {
            JsonObject customer = s.store.find("crm_customers", "Customers__id", req.param("customer_id"));
            if (customer == null) {
                return message(0, "Customer not found.");
            }
            addReminder(s, req, customer);
            return message(1, "Reminder added successfully.");
        });
        s.route("/crm/crm_notes_add.php", req -> {
            if (s.store.find("crm_customers", "Customers__id", req.param("customer_id")) == null) {
                return message(0, "Customer not found.");
            }
            s.store.insert("crm_notes", item(req, "Notes", req.param("notes"), null));
            return message(1, "Note added successfully.");
        });
        s.route("/crm/crm_email.php", req -> {
            if (s.store.find("crm_customers", "Customers__id", req.param("customer_id")) == null) {
                return message(0, "Customer not found.");
            }
            boolean sms = req.param("send_type").equals("sms");
            s.store.insert("crm_communications", item(req, sms ? "SMS" : req.param("subject"), req.param("text"), sms ? "sms" : "email"));
            return message(1, sms ? "SMS recorded." : "Email recorded.");
        });

        s.route("/4Clicks/users/reminderquestion", req -> QUESTIONS);
        s.route("/users/reminderquestion", req -> QUESTIONS);
    }

    /** Stores a reminder and makes it the customer's current one. */
    private static void addReminder(StubServer s, Req req, JsonObject customer) {
        JsonObject reminder = item(req, "Reminder", req.param("body"), null);
        reminder.addProperty("reminder_datetime", req.param("reminder_date_time"));
        s.store.insert("crm_reminders", reminder);
        customer.addProperty("Customers__reminder_date", req.param("reminder_date_time"));
    }

    private static JsonObject item(Req req, String title, String body, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("customer_id", req.param("customer_id"));
        item.addProperty("title", title);
        item.addProperty("body", body);
        if (type != null) {
            item.addProperty("type", type);
        }
        item.addProperty("created_date", now());
        item.addProperty("created_by", req.param("user_id"));
        return item;
    }

    /** The rows, the last added first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** Copies of the rows, each with created_username: the name of the user who made it. */
    private static JsonArray named(StubServer s, List<JsonObject> rows) {
        JsonArray array = Store.array(rows);
        for (int i = 0; i < array.size(); i++) {
            JsonObject row = array.get(i).getAsJsonObject();
            JsonObject user = s.store.find("users", "user_id", row.get("created_by").getAsString());
            row.addProperty("created_username", user == null ? "" : user.get("User_name").getAsString());
        }
        return array;
    }

    /** A "yyyy-MM-dd HH:mm:ss" date, or null for "", "null" and the zero date. */
    private static Date parse(String date) {
        try {
            return date.startsWith("0000") ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
