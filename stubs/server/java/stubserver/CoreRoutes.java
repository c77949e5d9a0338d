/*
 * Part of the stand-in server (see StubServer): sign in and out, the news line, and the user
 * check that the modules call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class CoreRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("/api/v1/users/login", req -> {
            JsonObject user = s.store.find("users", "email", req.param("email"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                return StubServer.answer("false", error("Login Error", "Invalid email or password."));
            }
            JsonObject session = new JsonObject();
            session.addProperty("token", UUID.randomUUID().toString());
            session.add("user_id", user.get("user_id"));
            s.store.table("sessions").add(session);
            JsonObject info = user.deepCopy();
            info.remove("password");
            info.add("token", session.get("token"));
            return StubServer.answer("true", info);
        });
        s.route("/api/v1/users/logout", req -> {
            JsonObject session = s.store.find("sessions", "token", req.header("TOKEN"));
            if (session == null) {
                return StubServer.answer("false", error("Logout Error", "You are not signed in."));
            }
            s.store.remove("sessions", session);
            JsonObject info = new JsonObject();
            info.addProperty("success_title", "Logout");
            info.addProperty("success_message", "You are signed out.");
            return StubServer.answer("true", info);
        });
        s.route("/news.php", req -> {
            JsonArray news = new JsonArray();
            for (JsonObject item : s.store.table("news")) {
                news.add(item.get("text"));
            }
            return StubServer.answer(1, news);
        });
        s.route("/api/v1/users/check_slp_login", req -> {
            JsonObject user = s.store.find("users", "email", req.param("email"));
            if (user == null) {
                return StubServer.answer("false", error("User Error", "No such user."));
            }
            JsonObject info = new JsonObject();
            info.add("user_id", user.get("user_id"));
            return StubServer.answer("true", info);
        });
    }

    static JsonObject error(String title, String message) {
        JsonObject info = new JsonObject();
        info.addProperty("error_title", title);
        info.addProperty("error_message", message);
        return info;
    }
}
