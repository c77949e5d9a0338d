/*
 * Part of the stand-in server (see StubServer): the endpoints of REFme referrals, notes and rewards
 * (webservice_android_live/referral_v1, reached under several hosts). Providers, their agents,
 * referral sources and the seeded referrals live in the ref_* tables of seed.json; referrals and
 * notes the app adds are kept in the same tables. Referral status and reward amounts only change
 * in the seed: the app never sets them.
 */
package stubserver;

import static stubserver.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class RefmeRoutes implements StubServer.Routes {

    private static final String BASE = "/webservice_android_live/referral_v1/";
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NOTE_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    private static final List<String> ARCHIVED = Arrays.asList("Won", "Loss");
    private static final String[] PROVIDER_KEYS = {"id", "provider_name", "provider_type", "provider_abbr", "company_logo",
            "company_email", "abbr_color", "company_website", "description"};
    /** The reward field each rewards-view action asks to be above zero. */
    private static final String[][] ACTIONS = {{"UPWON", "current_upfront_won"}, {"UPPENDING", "current_upfront_pending"},
            {"TRAILWON", "current_trail_won"}, {"TRAILPENDING", "current_trail_pending"}, {"TFLOSS", "current_floss"},
            {"TTLOSS", "current_tloss"}};
    private static final String[] AMOUNTS = {"current_upfront_pending", "current_upfront_won", "current_trail_pending",
            "current_trail_won", "current_floss", "current_tloss"};
    /** The fields a referral form may send besides user_id and pro_id, kept as sent. */
    private static final String[] REFERRAL_FIELDS = {"fname", "lname", "email", "mobile", "notes", "annual_income",
            "deposit_income", "referral_sources", "current_lander", "property_purchase_price", "property_sale_price",
            "property_address", "reason_for_property", "currently_tenanted", "correspondence_address",
            "available_leased_from", "current_weekly_rent", "current_lease_end_date", "bedrooms", "bathrooms", "garage",
            "reason_for_appraisal", "additional_car_spaces", "property_description", "air_conditioning_type",
            "special_features", "referral_rewards", "referral_address", "referral_type", "insurance_type",
            "referral_postcode_from", "referral_postcode_to"};
    /** Hours a new referral has before its follow-up is due. */
    private static final long FOLLOW_UP_HOURS = 48;

    @Override
    public void register(StubServer s) {
        s.route(BASE + "referral_user_checking.php", req -> {
            JsonObject user = s.store.find("users", "email", req.param("email"));
            if (user == null) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonObject info = new JsonObject();
            info.add("id", user.get("user_id"));
            return StubServer.answer(1, info);
        });
        s.route(BASE + "referral_provider_list.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject provider : s.store.table("ref_providers")) {
                if (req.param("status").isEmpty() || text(provider, "status").equals(req.param("status"))) {
                    info.add(pick(provider, PROVIDER_KEYS));
                }
            }
            return StubServer.answer(info.size() > 0 ? 1 : 0, info);
        });
        s.route(BASE + "referral_provider_type_list.php", req -> {
            Set<String> types = new LinkedHashSet<>();
            for (JsonObject provider : s.store.where("ref_providers", "status", "Active")) {
                types.add(text(provider, "provider_type"));
            }
            JsonArray info = new JsonArray();
            for (String type : types) {
                JsonObject row = new JsonObject();
                row.addProperty("provider_type", type);
                info.add(row);
            }
            return StubServer.answer(info.size() > 0 ? 1 : 0, info);
        });
        s.route(BASE + "referral_provider_user_list.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject agent : s.store.table("ref_provider_users")) {
                info.add(pick(agent, "id", "user_name"));
            }
            return StubServer.answer(1, info);
        });
        s.route(BASE + "referral_source.php", req -> {
            JsonArray info = new JsonArray();
            for (JsonObject source : s.store.table("ref_sources")) {
                info.add(pick(source, "id", "titile"));
            }
            return StubServer.answer(1, info);
        });
        s.route(BASE + "referral_add.php", req -> addReferral(s, req));
        s.route(BASE + "referral_list.php", req -> referralList(s, req, false));
        s.route(BASE + "referral_list_archived.php", req -> referralList(s, req, true));
        s.route(BASE + "referral_notes_view.php", req -> {
            JsonObject referral = ownReferral(s, req);
            if (referral == null) {
                return StubServer.answer(0, new JsonArray());
            }
            JsonArray info = new JsonArray();
            for (JsonObject note : s.store.where("ref_notes", "referral_id", text(referral, "id"))) {
                if (!text(note, "from_user_id").equals(req.param("user_id"))) {
                    note.addProperty("user_read", "1");
                }
                JsonObject row = pick(note, "id", "from_user_id", "referral_id", "user_read", "description", "created_date",
                        "upload_id", "upload_file", "upl_image_name");
                row.addProperty("modified_date", LocalDateTime.parse(text(note, "modified_date"), STORED).format(NOTE_DATE));
                JsonObject author = s.store.find("users", "user_id", text(note, "from_user_id"));
                row.addProperty("username", author == null ? "" : text(author, "User_name"));
                row.addProperty("profilelogo", author == null ? "" : text(author, "User_image"));
                info.add(row);
            }
            return StubServer.answer(info.size() > 0 ? 1 : 0, info);
        });
        s.route(BASE + "referral_notes_add.php", req -> {
            JsonObject referral = ownReferral(s, req);
            String description = req.param("description").trim();
            if (referral == null || description.isEmpty()) {
                return message(0, referral == null ? "No such referral." : "Please enter a note.");
            }
            String now = LocalDateTime.now().format(STORED);
            JsonObject note = new JsonObject();
            note.addProperty("id", s.store.nextId("ref_notes", "id"));
            note.addProperty("from_user_id", req.param("user_id"));
            note.addProperty("referral_id", text(referral, "id"));
            note.addProperty("user_read", "0");
            note.addProperty("description", description);
            note.addProperty("created_date", now);
            note.addProperty("modified_date", now);
            note.addProperty("upload_id", "");
            note.addProperty("upload_file", "");
            note.addProperty("upl_image_name", "");
            s.store.insert("ref_notes", note);
            return message(1, "Note added.");
        });
        s.route(BASE + "referral_rewards_view.php", req -> {
            String field = null;
            for (String[] action : ACTIONS) {
                if (action[0].equals(req.param("action"))) {
                    field = action[1];
                }
            }
            JsonObject user = s.store.find("users", "user_id", req.param("user_id"));
            JsonArray info = new JsonArray();
            for (JsonObject referral : newestFirst(s.store.where("ref_referrals", "user_id", req.param("user_id")))) {
                JsonObject provider = s.store.find("ref_providers", "id", text(referral, "pro_id"));
                if (provider == null || (field != null && new BigDecimal(text(referral, field)).signum() <= 0)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("referral_id", text(referral, "id"));
                row.addProperty("referral_fname", text(referral, "fname"));
                row.addProperty("referral_lname", text(referral, "lname"));
                row.addProperty("created_date", text(referral, "created_date"));
                row.addProperty("provider_abbr", text(provider, "provider_abbr"));
                row.addProperty("provider_name", text(provider, "provider_name"));
                row.addProperty("abbr_color", text(provider, "abbr_color"));
                String[] name = (user == null ? "" : text(user, "User_name")).split(" ", 2);
                row.addProperty("user_fname", name[0]);
                row.addProperty("user_lname", name.length > 1 ? name[1] : "");
                row.addProperty("referral_status", text(referral, "referral_status"));
                for (String amount : AMOUNTS) {
                    row.addProperty(amount, text(referral, amount));
                }
                info.add(row);
            }
            return StubServer.answer(info.size() > 0 ? 1 : 0, info);
        });
        // Every path under images/ gets a 16 by 16 solid PNG built by png, whose colour comes from
        // the path's hash, so a logo or attachment name that was never stored still gets an image.
        // A web server serving stored files would return the file's own bytes, or answer not found
        // when there is no such file.
        s.route(BASE + "images/", req -> png(req.path));
    }

    /** Stores a referral from any of the forms; it starts "Not started" with no rewards yet. */
    private static Object addReferral(StubServer s, Req req) {
        JsonObject provider = s.store.find("ref_providers", "id", req.param("pro_id"));
        if (s.store.find("users", "user_id", req.param("user_id")) == null) {
            return message(0, "Please sign in again.");
        }
        if (provider == null || !text(provider, "status").equals("Active")) {
            return message(0, "This provider does not take referrals.");
        }
        if (req.param("fname").trim().isEmpty()) {
            return message(0, "Please enter the name.");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject referral = new JsonObject();
        referral.addProperty("id", s.store.nextId("ref_referrals", "id"));
        referral.addProperty("user_id", req.param("user_id"));
        referral.addProperty("pro_id", text(provider, "id"));
        for (String field : REFERRAL_FIELDS) {
            referral.addProperty(field, req.param(field).trim());
        }
        referral.addProperty("referral_status", "Not started");
        referral.addProperty("created_date", now.format(STORED));
        referral.addProperty("follow_up_date", now.plusHours(FOLLOW_UP_HOURS).format(STORED));
        for (String amount : AMOUNTS) {
            referral.addProperty(amount, "0.00");
        }
        s.store.insert("ref_referrals", referral);
        return message(1, "Your referral to " + text(provider, "provider_name") + " has been submitted.");
    }

    /** The user's active referrals (archived: Won and Loss ones), newest first. */
    private static Object referralList(StubServer s, Req req, boolean archived) {
        JsonArray info = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject referral : newestFirst(s.store.where("ref_referrals", "user_id", req.param("user_id")))) {
            JsonObject provider = s.store.find("ref_providers", "id", text(referral, "pro_id"));
            if (provider == null || ARCHIVED.contains(text(referral, "referral_status")) != archived) {
                continue;
            }
            Duration left = Duration.between(now, LocalDateTime.parse(text(referral, "follow_up_date"), STORED));
            long seconds = Math.abs(left.getSeconds());
            JsonObject row = new JsonObject();
            row.addProperty("referral_id", text(referral, "id"));
            row.addProperty("user_id", text(referral, "user_id"));
            row.addProperty("color_code", text(provider, "abbr_color"));
            row.addProperty("provider_abbr", text(provider, "provider_abbr"));
            row.addProperty("provider_name", text(provider, "provider_name"));
            row.addProperty("referral_created_date", text(referral, "created_date"));
            row.addProperty("referral_status", text(referral, "referral_status"));
            row.addProperty("referral_name", (text(referral, "fname") + " " + text(referral, "lname")).trim());
            row.addProperty("remaining_time", String.valueOf(seconds / 86400));
            // "minus" while the follow-up is still ahead, "plus" once it is overdue.
            row.addProperty("time_sign", left.isNegative() ? "plus" : "minus");
            row.addProperty("allremaining_time",
                    String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            info.add(row);
        }
        return StubServer.answer(info.size() > 0 ? 1 : 0, info);
    }

    /** The referral named by referral_id when it belongs to user_id, else null. */
    private static JsonObject ownReferral(StubServer s, Req req) {
        JsonObject referral = s.store.find("ref_referrals", "id", req.param("referral_id"));
        return referral != null && text(referral, "user_id").equals(req.param("user_id")) ? referral : null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> referrals) {
        List<JsonObject> sorted = new ArrayList<>(referrals);
        sorted.sort((a, b) -> text(b, "created_date").compareTo(text(a, "created_date")));
        return sorted;
    }

    private static JsonObject message(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.addProperty(key, text(row, key));
        }
        return picked;
    }

    /** A small solid PNG (logos and note attachments), its colour taken from the path. */
    private static byte[] png(String path) throws Exception {
        int size = 16;
        int rgb = path.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(data)) {
            deflate.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("US-ASCII"));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
