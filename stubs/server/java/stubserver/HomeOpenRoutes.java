/*
 * Part of the stand-in server (see StubServer): the endpoints of home opens, events and event
 * notes. Tables: evt_properties (seeded: id, user_id, apprisal_address, property_type; also the
 * properties a home open can be booked for), evt_categories (seeded: id, type), evt_events
 * (seeded: id, user_id, property_id, event_types_id, due_date, status), evt_notes (id,
 * from_user_id, event_id, property_id, description, created_date, upload_file, upl_image_name)
 * and ho_bookings (id, user_id, property_id, booking_date yyyy-MM-dd, from_time and to_time
 * HH:mm:ss, booking_device, booking_location, home_status, uploaded_date). A booking shows on the
 * Dashboard grid while it is not cancelled and dated today or later, otherwise on the Archived one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class HomeOpenRoutes implements StubServer.Routes {

    private static final DateTimeFormatter GRID_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter GRID_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DUE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter NOTE_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.US);

    @Override
    public void register(StubServer s) {
        for (String prefix : new String[]{"/api/v1/homeopens/", "/v1/homeopens/"}) {
            s.route(prefix + "propertylist", req -> properties(s, req));
            s.route(prefix + "homeopen_grid", req -> grid(s, req));
            s.route(prefix + "homeopen_action", req -> action(s, req));
        }
        s.route("/pts_cancel_booking_d.php", req -> {
            JsonObject booking = s.store.find("ho_bookings", "id", req.param("id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", booking != null && s.store.remove("ho_bookings", booking) ? 1 : 0);
            answer.addProperty("msg", booking != null ? "Record has been removed" : "No such booking");
            return answer;
        });
        s.route("/pts_evt_property_list.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject property : s.store.where("evt_properties", "user_id", req.param("user_id"))) {
                JsonObject row = new JsonObject();
                row.add("id", property.get("id"));
                row.add("apprisal_address", property.get("apprisal_address"));
                row.add("property_type", property.get("property_type"));
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/pts_evt_main_events.php", req -> StubServer.answer(1, Store.array(s.store.table("evt_categories"))));
        s.route("/pts_evt_all_events.php", req -> events(s, req));
        s.route("/pts_evt_display_notes.php", req -> notes(s, req));
        s.route("/pts_evt_add_notes.php", req -> addNote(s, req));
    }

    /** The user's properties a home open can be booked for. */
    private static JsonObject properties(StubServer s, Req req) {
        JsonObject user = s.user(req);
        List<JsonObject> rows = user == null ? new ArrayList<>()
                : s.store.where("evt_properties", "user_id", user.get("user_id").getAsString());
        if (rows.isEmpty()) {
            return message(false, "success", "No properties", "There are no properties to book a home open for.");
        }
        JsonArray info = new JsonArray();
        for (JsonObject property : rows) {
            JsonObject row = new JsonObject();
            row.add("property_id", property.get("id"));
            row.add("user_id", property.get("user_id"));
            row.add("apprisal_address", property.get("apprisal_address"));
            info.add(row);
        }
        return StubServer.answer(true, info);
    }

    /** The user's bookings of the Dashboard or the Archived grid, by date then start time. */
    private static JsonObject grid(StubServer s, Req req) {
        JsonObject user = s.user(req);
        if (user == null) {
            return message(false, "success", "Not signed in", "Please sign in again.");
        }
        boolean dashboard = req.param("grid_type").equals("Dashboard");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : s.store.where("ho_bookings", "user_id", user.get("user_id").getAsString())) {
            boolean current = !booking.get("home_status").getAsString().equals("Cancelled")
                    && !LocalDate.parse(booking.get("booking_date").getAsString()).isBefore(LocalDate.now());
            if (current == dashboard) {
                rows.add(booking);
            }
        }
        if (rows.isEmpty()) {
            return message(false, "success", "No home opens", "There are no home opens to show.");
        }
        rows.sort(Comparator.comparing((JsonObject b) -> b.get("booking_date").getAsString())
                .thenComparing(b -> b.get("from_time").getAsString()));
        JsonArray info = new JsonArray();
        for (JsonObject booking : rows) {
            info.add(gridRow(s, booking));
        }
        return StubServer.answer(true, info);
    }

    private static JsonObject gridRow(StubServer s, JsonObject booking) {
        LocalDate date = LocalDate.parse(booking.get("booking_date").getAsString());
        LocalTime from = LocalTime.parse(booking.get("from_time").getAsString());
        LocalTime to = LocalTime.parse(booking.get("to_time").getAsString());
        JsonObject property = s.store.find("evt_properties", "id", booking.get("property_id").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", booking.get("id"));
        row.add("user_id", booking.get("user_id"));
        row.add("property_id", booking.get("property_id"));
        row.addProperty("apprisal_address", property == null ? "" : property.get("apprisal_address").getAsString());
        row.addProperty("booking_date", date.format(GRID_DATE));
        row.addProperty("from_time", from.format(GRID_TIME));
        row.addProperty("to_time", to.format(GRID_TIME));
        row.addProperty("day", date.format(DAY));
        // The KPI: an open that ended without its visitor sheet uploaded is overdue.
        String status = booking.get("home_status").getAsString();
        LocalDateTime end = LocalDateTime.of(date, to);
        boolean overdue = status.equals("Submitted") && end.isBefore(LocalDateTime.now());
        row.addProperty("kpi_time", overdue ? "Overdue by " + Duration.between(end, LocalDateTime.now()).toHours() + " hrs"
                : status.equals("Cancelled") ? "Cancelled" : "On time");
        row.add("uploaded_date", booking.get("uploaded_date"));
        row.addProperty("home_status", status);
        row.addProperty("kpi_color", overdue ? "red" : "green");
        return row;
    }

    /** Add, update, cancel or delete bookings, as action_type says. */
    private static JsonObject action(StubServer s, Req req) {
        JsonObject user = s.user(req);
        if (user == null) {
            return message(false, "error", "Not signed in", "Please sign in again.");
        }
        String userId = user.get("user_id").getAsString();
        String type = req.param("action_type");
        if (type.equals("add") || type.equals("update")) {
            JsonObject booking = new JsonObject();
            if (type.equals("update")) {
                booking = own(s, userId, req.param("booking_id"));
                if (booking == null) {
                    return message(false, "error", "Not found", "This home open could not be found.");
                }
            }
            JsonObject property = s.store.find("evt_properties", "id", req.param("property_id"));
            if (property == null || !property.get("user_id").getAsString().equals(userId)) {
                return message(false, "error", "Invalid property", "Please select one of your properties.");
            }
            LocalDate date;
            LocalTime from;
            LocalTime to;
            try {
                date = LocalDate.parse(req.param("booking_date"));
                from = LocalTime.parse(req.param("from_time"));
                to = LocalTime.parse(req.param("to_time"));
            } catch (DateTimeParseException e) {
                return message(false, "error", "Invalid time", "Please select a date and both times.");
            }
            if (!to.isAfter(from)) {
                return message(false, "error", "Invalid time", "The end time must be after the start time.");
            }
            booking.addProperty("property_id", req.param("property_id"));
            booking.addProperty("booking_date", date.toString());
            booking.addProperty("from_time", from.format(TIME));
            booking.addProperty("to_time", to.format(TIME));
            booking.addProperty("booking_device", req.param("booking_device"));
            booking.addProperty("booking_location", req.param("booking_location"));
            if (type.equals("add")) {
                booking.addProperty("user_id", userId);
                booking.addProperty("home_status", "Submitted");
                booking.addProperty("uploaded_date", "Not Uploaded");
                s.store.insert("ho_bookings", booking);
                return message(true, "success", "Home open added", "The home open has been added.");
            }
            return message(true, "success", "Home open updated", "The home open has been updated.");
        }
        if (type.equals("cancel")) {
            JsonObject booking = own(s, userId, req.param("booking_id"));
            if (booking == null || booking.get("home_status").getAsString().equals("Cancelled")) {
                return message(false, "error", "Not cancelled", "This home open cannot be cancelled.");
            }
            booking.addProperty("home_status", "Cancelled");
            return message(true, "success", "Home open cancelled", "The home open has been cancelled.");
        }
        if (type.equals("delete")) {
            List<JsonObject> bookings = new ArrayList<>();
            for (String field : req.params.keySet()) {
                if (field.equals("booking_id") || field.matches("booking_id\\[\\d+]")) {
                    JsonObject booking = own(s, userId, req.param(field));
                    if (booking == null) {
                        return message(false, "error", "Not deleted", "A home open could not be found.");
                    }
                    bookings.add(booking);
                }
            }
            if (bookings.isEmpty()) {
                return message(false, "error", "Not deleted", "No home open was chosen.");
            }
            for (JsonObject booking : bookings) {
                s.store.remove("ho_bookings", booking);
            }
            return message(true, "success", "Deleted", "The home opens have been deleted.");
        }
        return message(false, "error", "Unknown action", "This action is not supported.");
    }

    /** The user's booking with this id, or null. */
    private static JsonObject own(StubServer s, String userId, String bookingId) {
        JsonObject booking = s.store.find("ho_bookings", "id", bookingId);
        return booking != null && booking.get("user_id").getAsString().equals(userId) ? booking : null;
    }

    /** {"status": status, "info": [{"<kind>_title": title, "<kind>_message": text}]}. */
    private static JsonObject message(boolean status, String kind, String title, String text) {
        JsonObject info = new JsonObject();
        info.addProperty(kind + "_title", title);
        info.addProperty(kind + "_message", text);
        return StubServer.answer(status, info);
    }

    /** The user's events with their property's address, category name and note count. */
    private static JsonObject events(StubServer s, Req req) {
        JsonArray info = new JsonArray();
        for (JsonObject event : s.store.where("evt_events", "user_id", req.param("user_id"))) {
            String id = event.get("id").getAsString();
            String due = event.get("due_date").getAsString();
            JsonObject property = s.store.find("evt_properties", "id", event.get("property_id").getAsString());
            JsonObject category = s.store.find("evt_categories", "id", event.get("event_types_id").getAsString());
            JsonObject row = event.deepCopy();
            row.addProperty("apprisal_address", property == null ? "" : property.get("apprisal_address").getAsString());
            row.addProperty("type", category == null ? "" : category.get("type").getAsString());
            row.addProperty("note_count", String.valueOf(s.store.where("evt_notes", "event_id", id).size()));
            row.addProperty("due_status", due.equals("Not Available") ? "Not Available"
                    : LocalDateTime.parse(due, DUE).isBefore(LocalDateTime.now()) ? "Overdue" : "Upcoming");
            info.add(row);
        }
        return StubServer.answer(1, info);
    }

    /** The notes of one event of one property, with their authors' names. */
    private static JsonObject notes(StubServer s, Req req) {
        JsonArray info = new JsonArray();
        for (JsonObject note : s.store.where("evt_notes", "event_id", req.param("event_id"))) {
            if (!note.get("property_id").getAsString().equals(req.param("pro_id"))) {
                continue;
            }
            JsonObject author = s.store.find("users", "user_id", note.get("from_user_id").getAsString());
            JsonObject row = note.deepCopy();
            row.addProperty("notes_type", "event");
            row.addProperty("user_read", "1");
            row.add("modified_date", note.get("created_date"));
            row.addProperty("urlimagename", author == null ? "" : author.get("User_image").getAsString());
            row.addProperty("imagename", author == null ? "" : author.get("User_image").getAsString());
            row.addProperty("username", author == null ? "" : author.get("User_name").getAsString());
            row.addProperty("upload_id", note.get("upload_file").getAsString().isEmpty() ? "" : note.get("id").getAsString());
            info.add(row);
        }
        return StubServer.answer(1, info);
    }

    /** Stores a note (multipart) and the image sent as "documents", if any. */
    private static JsonObject addNote(StubServer s, Req req) {
        JsonObject user = s.store.find("users", "user_id", req.param("user_id"));
        JsonObject event = s.store.find("evt_events", "id", req.param("event_id"));
        JsonObject answer = new JsonObject();
        if (user == null || event == null || !event.get("property_id").getAsString().equals(req.param("pro_id"))
                || req.param("description").trim().isEmpty()) {
            answer.addProperty("status", 0);
            answer.addProperty("msg", "The note could not be added");
            return answer;
        }
        JsonObject note = new JsonObject();
        note.add("from_user_id", user.get("user_id"));
        note.addProperty("event_id", req.param("event_id"));
        note.addProperty("property_id", req.param("pro_id"));
        note.addProperty("description", req.param("description"));
        note.addProperty("created_date", LocalDateTime.now().format(NOTE_DATE));
        Req.Part file = req.files.get("documents");
        String name = file == null ? "" : new File(file.filename).getName();
        note.addProperty("upload_file", file == null ? "" : s.keepFile(req, name, file.data));
        note.addProperty("upl_image_name", name.replaceAll("[^A-Za-z0-9._-]", "_"));
        s.store.insert("evt_notes", note);
        answer.addProperty("status", 1);
        answer.addProperty("msg", "Note added");
        return answer;
    }
}
