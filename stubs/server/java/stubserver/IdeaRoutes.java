/*
 * Part of the stand-in server (see StubServer): the endpoints of ideas and problems. The two
 * modules are parallel, so one set of handlers serves both, each over its own tables (idea_items,
 * idea_likes, idea_comments; prob_items, prob_likes, prob_comments). Nothing in the app archives
 * an item or sets its status: the seed holds items in each status, some archived, and a new one
 * starts at the first status and 0%, in its author's office (idea_offices).
 */
package stubserver;

import static stubserver.StubServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class IdeaRoutes implements StubServer.Routes {

    /** The names one module uses: its table prefix, id key, date and submitter keys. */
    private static final class Kind {
        final String prefix, path, idKey, dateKey, byKey;

        Kind(String prefix, String path, String idKey, String dateKey, String byKey) {
            this.prefix = prefix;
            this.path = path;
            this.idKey = idKey;
            this.dateKey = dateKey;
            this.byKey = byKey;
        }
    }

    private static final Kind IDEA = new Kind("idea", "/api/v1/ideas/idea_", "idea_id", "ideas_submitted_date",
            "ideas_submitted_by");
    private static final Kind PROBLEM = new Kind("prob", "/api/v1/problems/problem_", "problem_id",
            "problems_submitted_date", "problems_submitted_by");

    @Override
    public void register(StubServer s) {
        s.route("/api/v1/ideas/dashboard", req -> dashboard(s, IDEA, req));
        s.route("/api/v1/problems/dashboard", req -> dashboard(s, PROBLEM, req));
        for (Kind kind : new Kind[]{IDEA, PROBLEM}) {
            s.route(kind.path + "add", req -> add(s, kind, req));
            s.route(kind.path + "likeList", req -> likeList(s, kind, req));
            s.route(kind.path + "addLike", req -> addLike(s, kind, req));
            s.route(kind.path + "removeLike", req -> removeLike(s, kind, req));
            s.route(kind.path + "commentList", req -> commentList(s, kind, req));
            s.route(kind.path + "addComment", req -> addComment(s, kind, req));
        }
        s.route("/slp_marketing_location.php", req -> locations(s));
    }

    /** Active ("Dashboard") or archived ("Archived") items of everyone, in stored order. */
    private static JsonObject dashboard(StubServer s, Kind kind, Req req) {
        String archived = "Archived".equals(req.param("grid_type")) ? "1" : "0";
        JsonArray info = new JsonArray();
        for (JsonObject item : s.store.where(kind.prefix + "_items", "archived", archived)) {
            JsonObject row = item.deepCopy();
            row.remove("archived");
            info.add(row);
        }
        return StubServer.answer("true", info);
    }

    /** A new item of the signed-in user, at the first status and 0%, in the user's office. */
    private static JsonObject add(StubServer s, Kind kind, Req req) {
        JsonObject user = s.user(req);
        String title = req.param("title").trim();
        String description = req.param("description").trim();
        if (user == null || title.isEmpty() || description.isEmpty()) {
            return StubServer.answer("false", CoreRoutes.error("Add Error", "Sign in and give a title and a description."));
        }
        JsonObject office = s.store.find("idea_offices", "user_id", user.get("user_id").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty(kind.idKey, s.store.nextId(kind.prefix + "_items", kind.idKey));
        item.addProperty("title", title);
        item.addProperty("description", description);
        item.addProperty("status", "Submitted");
        item.addProperty("percentage_completed", "0%");
        item.addProperty(kind.dateKey, now());
        item.add(kind.byKey, user.get("User_name"));
        item.add("user_id", user.get("user_id"));
        item.addProperty("location", office == null ? "" : office.get("location").getAsString());
        item.addProperty("archived", "0");
        s.store.insert(kind.prefix + "_items", item);
        return StubServer.answer("true", message("Saved \"" + title + "\"."));
    }

    /** Who liked the item and when; {"status":"false","info":[]} when nobody has. */
    private static JsonObject likeList(StubServer s, Kind kind, Req req) {
        JsonArray info = new JsonArray();
        for (JsonObject like : s.store.where(kind.prefix + "_likes", kind.idKey, req.param(kind.idKey))) {
            JsonObject user = s.store.find("users", "user_id", like.get("user_id").getAsString());
            JsonObject row = names(user);
            row.add("user_id", like.get("user_id"));
            row.add("Liked_date", like.get("Liked_date"));
            info.add(row);
        }
        return StubServer.answer(info.size() == 0 ? "false" : "true", info);
    }

    /** Likes the item for the user; a second like of the same user keeps the first. */
    private static JsonObject addLike(StubServer s, Kind kind, Req req) {
        JsonObject user = s.user(req);
        String id = req.param(kind.idKey);
        if (user == null || s.store.find(kind.prefix + "_items", kind.idKey, id) == null) {
            return StubServer.answer("false", CoreRoutes.error("Like Error", "No such item or user."));
        }
        String userId = user.get("user_id").getAsString();
        if (likesOf(s, kind, id, userId).isEmpty()) {
            JsonObject like = new JsonObject();
            like.addProperty(kind.idKey, id);
            like.addProperty("user_id", userId);
            like.addProperty("Liked_date", now());
            s.store.insert(kind.prefix + "_likes", like);
        }
        return StubServer.answer("true", message("Liked."));
    }

    private static JsonObject removeLike(StubServer s, Kind kind, Req req) {
        JsonObject user = s.user(req);
        if (user == null) {
            return StubServer.answer("false", CoreRoutes.error("Like Error", "No such user."));
        }
        for (JsonObject like : likesOf(s, kind, req.param(kind.idKey), user.get("user_id").getAsString())) {
            s.store.remove(kind.prefix + "_likes", like);
        }
        return StubServer.answer("true", message("Like removed."));
    }

    /**
     * The item's comments. Each row carries the keys of every reader: the live screens read
     * comment_id, user_id and the *_submitted_by name; the archived problem reads id,
     * comment_user_id and the commenter's fname, lname, email and imagename.
     */
    private static JsonObject commentList(StubServer s, Kind kind, Req req) {
        JsonArray info = new JsonArray();
        for (JsonObject comment : s.store.where(kind.prefix + "_comments", kind.idKey, req.param(kind.idKey))) {
            JsonObject user = s.store.find("users", "user_id", comment.get("user_id").getAsString());
            JsonObject row = names(user);
            row.add("comment_id", comment.get("id"));
            row.add("id", comment.get("id"));
            row.add(kind.idKey, comment.get(kind.idKey));
            row.add("user_id", comment.get("user_id"));
            row.add("comment_user_id", comment.get("user_id"));
            row.add("comments", comment.get("comments"));
            row.add("created_date", comment.get("created_date"));
            row.add(kind.byKey, user == null ? new JsonPrimitive("") : user.get("User_name"));
            if (kind == PROBLEM) {
                // The problem screen's unused custom list reads the idea names of these keys.
                row.add("idea_id", comment.get(kind.idKey));
                row.add(IDEA.byKey, row.get(kind.byKey));
            }
            info.add(row);
        }
        return StubServer.answer("true", info);
    }

    private static JsonObject addComment(StubServer s, Kind kind, Req req) {
        JsonObject user = s.user(req);
        String id = req.param(kind.idKey);
        String text = req.param("comments").trim();
        if (user == null || text.isEmpty() || s.store.find(kind.prefix + "_items", kind.idKey, id) == null) {
            return StubServer.answer("false", CoreRoutes.error("Comment Error", "No such item, or an empty comment."));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty(kind.idKey, id);
        comment.add("user_id", user.get("user_id"));
        comment.addProperty("comments", text);
        comment.addProperty("created_date", now());
        s.store.insert(kind.prefix + "_comments", comment);
        return StubServer.answer("true", message("Comment added."));
    }

    /** The distinct office locations (of users and of items), whoever asks. */
    private static JsonObject locations(StubServer s) {
        Set<String> names = new LinkedHashSet<>();
        for (String table : new String[]{"idea_offices", "idea_items", "prob_items"}) {
            for (JsonObject row : s.store.table(table)) {
                if (row.has("location") && !row.get("location").getAsString().isEmpty()) {
                    names.add(row.get("location").getAsString());
                }
            }
        }
        JsonArray info = new JsonArray();
        for (String name : names) {
            info.add(name);
        }
        return StubServer.answer(1, info);
    }

    private static List<JsonObject> likesOf(StubServer s, Kind kind, String id, String userId) {
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject like : s.store.where(kind.prefix + "_likes", kind.idKey, id)) {
            if (like.get("user_id").getAsString().equals(userId)) {
                likes.add(like);
            }
        }
        return likes;
    }

    /** fname (first word of User_name), lname (the rest), email and imagename of a user. */
    private static JsonObject names(JsonObject user) {
        String name = user == null ? "" : user.get("User_name").getAsString().trim();
        int space = name.indexOf(' ');
        JsonObject row = new JsonObject();
        row.addProperty("fname", space < 0 ? name : name.substring(0, space));
        row.addProperty("lname", space < 0 ? "" : name.substring(space + 1));
        row.addProperty("email", user == null ? "" : user.get("email").getAsString());
        row.addProperty("imagename", user == null ? "" : user.get("User_image").getAsString());
        return row;
    }

    private static JsonObject message(String text) {
        JsonObject info = new JsonObject();
        info.addProperty("success_message", text);
        return info;
    }
}
