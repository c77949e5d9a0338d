/*
 * Part of the stand-in server (see StubServer): the endpoints of communications, admin tracker and contacts.
 * Tables: comm_items (seeded: id, type, title, author, desc, imagename, created_date, modified_date),
 * comm_reads (user_id, comm_id), comm_likes (comm_id, user_id, Liked_date), comm_comments (id,
 * communication_id, comment_user_id, comments, created_date); at_types and at_statuses (seeded: name),
 * at_properties (seeded: the dashboard keys but username), at_notes (id, from_user_id, property_id,
 * notes_type, user_read, description, modified_date, upload_id, upload_file, upl_image_name);
 * contact_users (seeded: firstname, lastname, email, location, mobile). The user check
 * (slp_user_checking.php) and the locations (slp_marketing_location.php) are served by
 * MarketingRoutes and IdeaRoutes.
 */
package stubserver;

import static stubserver.StubServer.message;
import static stubserver.StubServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CommsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("/comms.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject item : s.store.table("comm_items")) {
                JsonObject row = item.deepCopy();
                row.addProperty("read", likeOf(s, "comm_reads", row.get("id").getAsString(), req.param("id")) != null ? "yes" : "no");
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/slp_comm_list_likes.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject like : s.store.where("comm_likes", "comm_id", req.param("comm_id"))) {
                JsonObject row = person(s, like.get("user_id").getAsString());
                row.add("user_id", like.get("user_id"));
                row.add("Liked_date", like.get("Liked_date"));
                info.add(row);
            }
            // The app reads the literal body "null" as "no likes".
            return info.size() == 0 ? "null" : StubServer.answer(1, info);
        });
        s.route("/slp_comm_add_likes.php", req -> {
            if (s.store.find("comm_items", "id", req.param("comm_id")) == null || s.user(req) == null) {
                return message(0, "No such communication or user.");
            }
            if (likeOf(s, "comm_likes", req.param("comm_id"), req.param("user_id")) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("comm_id", req.param("comm_id"));
                like.addProperty("user_id", req.param("user_id"));
                like.addProperty("Liked_date", now());
                s.store.table("comm_likes").add(like);
            }
            return message(1, "Liked.");
        });
        s.route("/slp_comm_remove_likes.php", req -> {
            JsonObject like = likeOf(s, "comm_likes", req.param("comm_id"), req.param("user_id"));
            if (like == null) {
                return message(0, "Not liked.");
            }
            s.store.remove("comm_likes", like);
            return message(1, "Like removed.");
        });
        s.route("/slp_comm_list_comments.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject comment : s.store.where("comm_comments", "communication_id", req.param("comm_id"))) {
                JsonObject row = person(s, comment.get("comment_user_id").getAsString());
                for (String key : new String[]{"id", "communication_id", "comment_user_id", "comments", "created_date"}) {
                    row.add(key, comment.get(key));
                }
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/slp_comm_add_comment.php", req -> {
            if (s.store.find("comm_items", "id", req.param("comm_id")) == null || s.user(req) == null
                    || req.param("comments").trim().isEmpty()) {
                return message(0, "Comment not added.");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("communication_id", req.param("comm_id"));
            comment.addProperty("comment_user_id", req.param("user_id"));
            comment.addProperty("comments", req.param("comments"));
            comment.addProperty("created_date", now());
            s.store.insert("comm_comments", comment);
            return message(1, "Comment added.");
        });
        s.route("/slp_ack.php", req -> {
            JsonObject answer = new JsonObject();
            if (s.store.find("comm_items", "id", req.param("comms_id")) == null
                    || s.store.find("users", "user_id", req.param("id")) == null) {
                answer.addProperty("status", 0);
                return answer;
            }
            if (likeOf(s, "comm_reads", req.param("comms_id"), req.param("id")) == null) {
                JsonObject read = new JsonObject();
                read.addProperty("comm_id", req.param("comms_id"));
                read.addProperty("user_id", req.param("id"));
                s.store.table("comm_reads").add(read);
            }
            answer.addProperty("status", 1);
            return answer;
        });

        s.route("/admin_tracker/pts_property_type.php", req -> StubServer.answer(1, names(s, "at_types")));
        s.route("/admin_tracker/pts_status.php", req -> StubServer.answer(1, names(s, "at_statuses")));
        s.route("/admin_tracker/pts_at_dashboard.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject property : s.store.where("at_properties", "user_id", req.param("user_id"))) {
                JsonObject row = property.deepCopy();
                row.addProperty("username", s.store.find("users", "user_id", req.param("user_id")).get("User_name").getAsString());
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/admin_tracker/pts_at_display_notes.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject note : s.store.where("at_notes", "property_id", req.param("pro_id"))) {
                JsonObject row = note.deepCopy();
                JsonObject author = s.store.find("users", "user_id", note.get("from_user_id").getAsString());
                row.addProperty("username", author == null ? "" : author.get("User_name").getAsString());
                row.addProperty("urlimagename", author == null ? "" : author.get("User_image").getAsString());
                row.addProperty("imagename", author == null ? "" : author.get("User_image").getAsString());
                info.add(row);
            }
            return StubServer.answer(1, info);
        });
        s.route("/admin_tracker/pts_at_add_notes.php", req -> {
            if (s.store.find("at_properties", "property_id", req.param("pro_id")) == null || s.user(req) == null
                    || req.param("description").trim().isEmpty()) {
                return message(0, "Note not added.");
            }
            JsonObject note = new JsonObject();
            note.addProperty("id", s.store.nextId("at_notes", "id"));
            note.addProperty("from_user_id", req.param("user_id"));
            note.addProperty("property_id", req.param("pro_id"));
            note.addProperty("notes_type", "admin");
            note.addProperty("user_read", "0");
            note.addProperty("description", req.param("description"));
            note.addProperty("modified_date", now("dd-MMM-yyyy HH:mm"));
            Req.Part file = req.files.get("documents");
            String name = file == null ? "" : new File(file.filename).getName();
            note.addProperty("upload_id", file == null ? "" : note.get("id").getAsString());
            note.addProperty("upload_file", file == null ? "" : s.keepFile(req, name, file.data));
            note.addProperty("upl_image_name", name);
            s.store.insert("at_notes", note);
            return message(1, "Note added.");
        });

        s.route("/slp_portal_users.php", req -> StubServer.answer(1, Store.array(s.store.table("contact_users"))));
    }

    /** The row of a user-to-item table (likes, reads) joining this item and this user, or null. */
    private static JsonObject likeOf(StubServer s, String table, String itemId, String userId) {
        for (JsonObject row : s.store.where(table, "user_id", userId)) {
            if (row.get("comm_id").getAsString().equals(itemId)) {
                return row;
            }
        }
        return null;
    }

    /** fname, lname, email and imagename of a user, as the like and comment lists show them. */
    private static JsonObject person(StubServer s, String userId) {
        JsonObject user = s.store.find("users", "user_id", userId);
        String name = user == null ? "" : user.get("User_name").getAsString();
        int space = name.indexOf(' ');
        JsonObject row = new JsonObject();
        row.addProperty("fname", space < 0 ? name : name.substring(0, space));
        row.addProperty("lname", space < 0 ? "" : name.substring(space + 1));
        row.addProperty("email", user == null ? "" : user.get("email").getAsString());
        row.addProperty("imagename", user == null ? "" : user.get("User_image").getAsString());
        return row;
    }

    private static JsonArray names(StubServer s, String table) {
        List<String> names = new ArrayList<>();
        for (JsonObject row : s.store.table(table)) {
            names.add(row.get("name").getAsString());
        }
        return StubServer.GSON.toJsonTree(names).getAsJsonArray();
    }
}
