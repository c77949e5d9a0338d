/*
 * Part of the stand-in server (see StubServer): the endpoints of remove (withdrawn properties and
 * removal requests) and fall-over. Tables: rm_withdrawn and fo_sold (seeded: pro_id, user_id,
 * apprisal_address), rm_requests (those plus status, reason_for_removal), fo_fallovers (pro_id,
 * user_id, apprisal_address, reason, make_property_available_again, files).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RemoveRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("/pts_withdrawn_pro_list.php", req -> list(s, "rm_withdrawn", "rm_requests", req.param("user_id")));
        s.route("/pts_withdrawn_archive.php", req -> StubServer.answer(1,
                Store.array(s.store.where("rm_requests", "user_id", req.param("user_id")))));
        s.route("/pts_withdrawn_add.php", req -> {
            JsonObject property = s.store.find("rm_withdrawn", "pro_id", req.param("pro_id"));
            if (property == null || req.param("reason_for_removal").trim().isEmpty()) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonObject request = property.deepCopy();
            request.addProperty("status", "Pending");
            request.addProperty("reason_for_removal", req.param("reason_for_removal"));
            s.store.table("rm_requests").add(request);
            return StubServer.answer(1, new JsonArray());
        });
        s.route("/pts_fallover_pro_list.php", req -> list(s, "fo_sold", "fo_fallovers", req.param("user_id")));
        s.route("/pts_fallover_archive.php", req -> StubServer.answer(1,
                Store.array(s.store.where("fo_fallovers", "user_id", req.param("user_id")))));
        StubServer.Handler add = req -> {
            JsonObject property = s.store.find("fo_sold", "pro_id", req.param("pro_id"));
            if (property == null || req.parts.isEmpty()) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonObject fallover = property.deepCopy();
            // The reason travels in the name of the file field, e.g. "finance_decline[]".
            fallover.addProperty("reason", req.parts.get(0).field.replace("[]", ""));
            fallover.addProperty("make_property_available_again", req.param("make_property_available_again"));
            JsonArray files = new JsonArray();
            for (Req.Part part : req.parts) {
                files.add(s.keepFile(req, part.filename, part.data));
            }
            fallover.add("files", files);
            s.store.table("fo_fallovers").add(fallover);
            return StubServer.answer(1, new JsonArray());
        };
        s.route("/pts_fallover_add.php", add);
    }

    /** The user's properties of a table that have no row yet in the done table. */
    private static JsonObject list(StubServer s, String table, String done, String userId) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject property : s.store.where(table, "user_id", userId)) {
            if (s.store.find(done, "pro_id", property.get("pro_id").getAsString()) == null) {
                open.add(property);
            }
        }
        return StubServer.answer(1, Store.array(open));
    }
}
