// Stands in for the app's REST API server: the server's in-memory state (seed catalogue, users, tokens,
// OTPs, per-user records) and the answer shapes shared by several endpoints (user, profile, subscription).
package co.prirovex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static co.prirovex.stub.server.ApiServer.ApiError;
import static co.prirovex.stub.server.ApiServer.o;

final class Store {

    static final long OTP_LIFETIME_MS = 10 * 60 * 1000L;

    /** A registered, guest or Facebook user and everything the server keeps for them. */
    static final class User {
        String id;
        String email;
        String passwordHash;
        String salt;
        String name;
        String mobileNumber;
        String countryCode;
        boolean guest;
        String fbProfileId;
        String provider = "email";
        boolean emailVerified;
        boolean mobileVerified;
        String inviteCode;
        String invitedBy;
        String createdAt;
        int logins;
        String reminder;
        boolean stopReminding;
        // profile
        String gender, dob, about, country, countryFlag, website, picture, profileCountryCode;
        boolean inAppNotifications = true, pushNotifications = true, profilePrivate;
        // interest and home
        String interest, interestActiveType, interestProgram, interestMeditation, quickStartProgram;
        // per-user records
        final List<Fav> favourites = new ArrayList<Fav>();
        final Map<String, Map<Integer, double[]>> progress = new LinkedHashMap<String, Map<Integer, double[]>>();
        final Set<String> completedPrograms = new LinkedHashSet<String>();
        final List<JsonObject> activities = new ArrayList<JsonObject>();
        final Map<String, Integer> ratings = new HashMap<String, Integer>();
        final List<JsonObject> surveys = new ArrayList<JsonObject>();
        final Map<String, Integer> counts = new HashMap<String, Integer>();
        final List<JsonObject> badges = new ArrayList<JsonObject>();
        final List<JsonObject> journals = new ArrayList<JsonObject>();
        final List<JsonObject> notifications = new ArrayList<JsonObject>();
        final Set<String> fcmTokens = new LinkedHashSet<String>();
        final List<JsonObject> invitations = new ArrayList<JsonObject>();
        final List<JsonObject> messages = new ArrayList<JsonObject>();
        Subscription subscription;
    }

    /** A favourite: its own id, the entity type and id, and its place in the user's order. */
    static final class Fav {
        String id;
        String type;
        String entity;
        int sequence;
    }

    /** A subscription recorded by subscription/create. */
    static final class Subscription {
        String id, sku, platform, currency, startAt, endAt, createdAt, updatedAt;
        double totalAmount;
        boolean trial, cancelled;
        JsonArray transactions = new JsonArray();
    }

    static final class Otp {
        String code;
        long expires;
        boolean verified;
    }

    final ApiServer server;
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, Otp> otps = new HashMap<String, Otp>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, String> uploadTypes = new HashMap<String, String>();
    final SecureRandom random = new SecureRandom();
    final String startedAt = now();
    private int nextId = 1;

    Store(ApiServer server) {
        this.server = server;
        InputStream in = Store.class.getResourceAsStream("/server-seed.json");
        if (in == null) throw new IllegalStateException("server-seed.json is not on the classpath");
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, ApiServer.UTF8)).getAsJsonObject();
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server-seed.json", e);
        }
    }

    // ---------------------------------------------------------------- ids, times, secrets

    /** A new 24-digit hex id (no dashes: the app splits download ids on "-"). */
    String newId() {
        return String.format(Locale.ROOT, "%08x%016x", (int) (System.currentTimeMillis() / 1000), nextId++);
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseIso(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(s).getTime();
        } catch (Exception e) {
            throw new ApiError(422, "InputValidationException", "Invalid date: " + s);
        }
    }

    String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(ApiServer.UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(User u, String password) {
        u.salt = randomCode("abcdefghijklmnopqrstuvwxyz0123456789", 16);
        u.passwordHash = hash(u.salt, password);
    }

    static boolean passwordMatches(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    // ---------------------------------------------------------------- users and tokens

    User newUser() {
        User u = new User();
        u.id = newId();
        u.createdAt = now();
        u.inviteCode = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 40);
        tokens.put(token, u.id);
        return token;
    }

    User userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    void revokeTokens(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    User byEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byMobile(String countryCode, String mobile) {
        String number = digits(mobile);
        if (number.isEmpty()) return null;
        String cc = digits(countryCode);
        for (User u : users.values()) {
            if (number.equals(digits(u.mobileNumber)) && (cc.isEmpty() || cc.equals(digits(u.countryCode)))) return u;
        }
        return null;
    }

    User byFacebook(String fbId) {
        if (fbId == null || fbId.isEmpty()) return null;
        for (User u : users.values()) if (fbId.equals(u.fbProfileId)) return u;
        return null;
    }

    // ---------------------------------------------------------------- OTPs

    /** Generates a 4-digit OTP for the key and writes it to the server log (where a real server would send it). */
    String sendOtp(String key, String target) {
        Otp otp = new Otp();
        otp.code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otp.expires = System.currentTimeMillis() + OTP_LIFETIME_MS;
        otps.put(key, otp);
        server.log("OTP " + otp.code + " sent to " + target);
        return otp.code;
    }

    /** Checks the OTP for the key; a wrong or expired code is a 422 the app recognises ("OTP is invalid"). */
    Otp checkOtp(String key, String code) {
        Otp otp = otps.get(key);
        if (otp == null || code == null || !otp.code.equals(code.trim()) || otp.expires < System.currentTimeMillis()) {
            throw new ApiError(422, "InputValidationException", "OTP is invalid or has expired");
        }
        return otp;
    }

    // ---------------------------------------------------------------- catalogue

    List<JsonObject> all(String collection) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray(collection)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject find(String collection, String id) {
        if (id == null) return null;
        for (JsonObject item : all(collection)) if (id.equals(s(item, "id"))) return item;
        return null;
    }

    JsonObject need(String collection, String id, String what) {
        JsonObject item = find(collection, id);
        if (item == null) throw new ApiError(404, "NotFoundException", what + " not found");
        return item;
    }

    static String s(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static double d(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Absolute URL for a seed path such as /media/x.png (other values pass through). */
    String url(String path) {
        return path != null && path.startsWith("/") ? server.origin() + path : path;
    }

    String shareLink(String type, String id) {
        return server.origin() + "/share/" + type + "/" + id;
    }

    // ---------------------------------------------------------------- events: badges, notifications, activity

    void notify(User u, String type, String title, String message) {
        String at = now();
        u.notifications.add(0, o("_id", newId(), "type", type, "isRead", false, "createdAt", at, "updatedAt", at,
                "message", message, "additional", o("title", title)));
        if (!u.fcmTokens.isEmpty() && u.pushNotifications) server.log("push to " + u.fcmTokens + ": " + title);
    }

    /** Counts an event of the given rule and returns the badges it newly earns (each also noted as a notification). */
    List<JsonObject> award(User u, String rule) {
        Integer old = u.counts.get(rule);
        int count = (old == null ? 0 : old) + 1;
        u.counts.put(rule, count);
        List<JsonObject> earned = new ArrayList<JsonObject>();
        for (JsonObject badge : all("badges")) {
            if (!rule.equals(s(badge, "rule")) || count < d(badge, "count") || hasBadge(u, s(badge, "id"))) continue;
            JsonObject e = o("_id", newId(), "badge", s(badge, "id"), "at", now(), "announced", false);
            u.badges.add(e);
            earned.add(badge);
            notify(u, "badge", "New badge: " + s(badge, "title"), "You earned the badge \"" + s(badge, "title") + "\". " + s(badge, "description"));
        }
        return earned;
    }

    boolean hasBadge(User u, String badgeId) {
        for (JsonObject e : u.badges) if (badgeId.equals(s(e, "badge"))) return true;
        return false;
    }

    void activity(User u, String type, String id) {
        u.activities.removeIf(a -> type.equals(s(a, "type")) && id.equals(s(a, "id")));
        u.activities.add(0, o("_id", newId(), "type", type, "id", id, "at", now()));
    }

    // ---------------------------------------------------------------- subscription

    boolean paid(User u) {
        Subscription s = u.subscription;
        return s != null && parseIso(s.endAt) > System.currentTimeMillis();
    }

    /** SubscriptionDetails as carried in the user and home answers. */
    JsonObject subscriptionDetails(User u) {
        Subscription s = u.subscription;
        boolean active = paid(u);
        return o("isSubscriptionActive", active,
                "subscriptionStartedDate", s == null ? null : s.startAt,
                "subscriptionExpiryDate", s == null ? null : s.endAt,
                "isEnterpriseUser", false,
                "isTrial", s != null && s.trial && active,
                "platform", s == null ? null : s.platform,
                "recurringPaymentForSubscription", s != null && active && !s.cancelled,
                "isSOSTrialActive", s != null && s.trial && active,
                "isBeforeSubscribeWithPlatform", s != null);
    }

    // ---------------------------------------------------------------- user answers

    /** Profile (in user answers) or, with the push flag, ProfileModel (in profile answers). */
    JsonObject profile(User u, boolean withPush) {
        JsonObject p = o("name", u.name, "gender", u.gender, "country", u.country, "countryCode", u.profileCountryCode,
                "countryFlag", u.countryFlag, "website", u.website, "picture", u.picture, "about", u.about,
                "isProfilePrivate", u.profilePrivate, "isInAppNotificationEnabled", u.inAppNotifications, "dob", u.dob);
        if (withPush) p.addProperty("isPushNotificationEnabled", u.pushNotifications);
        return p;
    }

    private JsonObject badgeEntry(JsonObject earned) {
        JsonObject badge = find("badges", s(earned, "badge"));
        return o("_id", s(earned, "_id"), "type", s(badge, "machine_name"),
                "badge", o("id", s(badge, "id"), "machine_name", s(badge, "machine_name"), "description", s(badge, "description"),
                        "entityType", s(badge, "entityType"), "image", url(s(badge, "image")), "title", s(badge, "title")));
    }

    /** RegistrationResult (UserProfileResponse.result); lists the badges not yet announced and marks them announced. */
    JsonObject registration(User u, String token) {
        JsonArray fresh = new JsonArray();
        for (JsonObject e : u.badges) {
            if (b(e, "announced")) continue;
            fresh.add(badgeEntry(e));
            e.addProperty("announced", true);
        }
        return o("id", u.id, "username", u.email != null ? u.email : "guest-" + u.id, "status", "active",
                "email", u.email, "countryCode", u.countryCode, "mobileNumber", u.mobileNumber,
                "sosOfTheDayReminder", u.reminder, "inviteCode", u.inviteCode,
                "isEmailVerified", u.emailVerified, "isMobileVerified", u.mobileVerified,
                "isSystemGenUsername", u.email == null, "isSystemGenPassword", u.passwordHash == null,
                "subscriptionDetails", subscriptionDetails(u), "profile", profile(u, false),
                "loc", o("type", "Point"), "isFirstLoggedIn", u.logins <= 1,
                "isUserExists", true, "badges", fresh, "token", token,
                "isEnterpriseUser", false, "isEnterpriseAdmin", false);
    }

    JsonObject userAnswer(User u, String token) {
        return o("result", registration(u, token));
    }

    /** ProfileDetailsModel {result: ProfileDetailsResultModel}. */
    JsonObject profileDetails(User u) {
        JsonArray badges = new JsonArray();
        String last = null;
        for (JsonObject e : u.badges) {
            badges.add(o("type", s(find("badges", s(e, "badge")), "machine_name"), "_id", s(e, "_id"), "badge", s(e, "badge")));
            last = s(e, "at");
        }
        return o("result", o("id", u.id, "profile", profile(u, true), "isSystemGenUsername", u.email == null,
                "email", u.email, "isEmailVerified", u.emailVerified, "isSystemGenPassword", u.passwordHash == null,
                "isMobileVerified", u.mobileVerified, "isEnterpriseAdmin", false, "isEnterpriseUser", false,
                "status", "active", "isFirstLoggedIn", u.logins <= 1, "sosOfTheDayReminder", u.reminder,
                "badges", badges, "username", u.email != null ? u.email : "guest-" + u.id,
                "emailVerificationToken", null, "emailVerificationExpires", null, "inviteCode", u.inviteCode,
                "mobileNumber", u.mobileNumber, "countryCode", u.countryCode,
                "badgeDetails", o("badgeCount", String.valueOf(seed.getAsJsonArray("badges").size()),
                        "badgeEarnedCount", String.valueOf(u.badges.size()), "lastBadgeEarnedAt", last),
                "subscriptionDetails", subscriptionDetails(u), "myActivities", ContentApi.activities(this, u),
                "stopReminding", u.stopReminding));
    }
}
