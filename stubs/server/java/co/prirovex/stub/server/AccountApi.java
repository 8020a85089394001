// Stands in for the app's REST API server: account endpoints (guest, sign-up, login, Facebook login, OTPs,
// passwords, profile and photo, e-mail and phone change, reminder, interest, FCM token, logout, invitations,
// contact, subscriptions and notifications).
package co.prirovex.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import co.prirovex.stub.server.ApiServer.ApiError;
import co.prirovex.stub.server.ApiServer.Req;
import co.prirovex.stub.server.Store.User;

import static co.prirovex.stub.server.ApiServer.message;
import static co.prirovex.stub.server.ApiServer.o;
import static co.prirovex.stub.server.Store.s;

final class AccountApi {

    /**
     * Exactly one '@', no whitespace anywhere, and at least one dot after the '@'.
     */
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private AccountApi() {
    }

    static void register(final ApiServer server) {
        final Store st = server.store;

        // ------------------------------------------------------------ sign-up and login (open)

        server.route("POST", "user/create-guest", true, r -> {
            // A guest counts as having logged in once, and gets a token straight away.
            User u = st.newUser();
            u.guest = true;
            u.provider = "guest";
            u.reminder = blankToNull(r.str("setReminderAt"));
            u.logins = 1;
            st.notify(u, "welcome", "Welcome", "Welcome! Explore the programs, meditations and tools.");
            server.log("guest user " + u.id + " created");
            return st.userAnswer(u, st.issueToken(u));
        });

        server.route("POST", "user/create", true, r -> {
            // Lowercased before lookup and storage, so later lookups and OTP keys see the same
            // form.
            String email = r.need("email", "Please enter your email address").toLowerCase();
            if (!EMAIL.matcher(email).matches()) throw invalid("Please enter a valid email address");
            String fbId = blankToNull(r.str("fbProfileId"));
            String password = r.str("password");
            // A password of at least 6 characters is required unless a Facebook profile id is
            // given; "abc12" with no fbProfileId gives 422.
            if (fbId == null && (password == null || password.length() < 6)) {
                throw invalid("The password must be at least 6 characters long");
            }
            String name = blankToNull(r.str("name"));
            String mobile = blankToNull(Store.digits(r.str("mobileNumber")));
            String cc = blankToNull(Store.digits(r.str("countryCode")));
            User existing = st.byEmail(email);
            // A guest who signs up keeps their account (and everything recorded for it).
            User u = r.user != null && r.user.guest ? r.user : null;
            // The caller's own guest account may already hold this email; any other owner is
            // rejected.
            if (existing != null && existing != u) throw invalid("Account with this Email ID already exists");
            if (fbId != null && st.byFacebook(fbId) != null) throw invalid("Account with this Facebook profile already exists");
            User phoneOwner = st.byMobile(cc, mobile);
            // Only a non-blank mobile number is checked for an owner, and the upgrading guest may
            // already own it.
            if (mobile != null && phoneOwner != null && phoneOwner != u) throw invalid("The Mobile number is already in use");
            if (u == null) u = st.newUser();
            u.guest = false;
            u.email = email;
            u.name = name;
            u.mobileNumber = mobile;
            u.countryCode = cc;
            // A Facebook sign-up may send no password, and then none is stored.
            if (password != null && !password.isEmpty()) st.setPassword(u, password);
            if (fbId != null) {
                u.fbProfileId = fbId;
                u.provider = "facebook";
                u.emailVerified = true;
                u.picture = blankToNull(r.str("fbProfilePic"));
            } else {
                u.provider = "email";
            }
            String invite = blankToNull(r.str("inviteCode"));
            if (invite != null) {
                // Every account whose code matches, ignoring case, is notified; invitedBy keeps
                // the last match. The new account never counts as its own inviter.
                for (User other : st.users.values()) {
                    if (invite.equalsIgnoreCase(other.inviteCode) && other != u) {
                        u.invitedBy = other.id;
                        st.notify(other, "invite", "Invitation accepted", (name != null ? name : email) + " joined with your invitation.");
                    }
                }
            }
            st.notify(u, "welcome", "Welcome", "Welcome" + (name != null ? ", " + name : "") + "! Your account is ready.");
            server.log("user " + u.id + " signed up as " + email + " via " + u.provider);
            st.server.log("e-mail to " + email + ": welcome, please verify your address");
            return st.userAnswer(u, st.issueToken(u));
        });

        server.route("POST", "user/login", true, r -> {
            String email = blankToNull(r.str("email"));
            String mobile = blankToNull(r.str("mobileNumber"));
            if (email == null && mobile == null) throw invalid("Please enter your email address or mobile number");
            User u = email != null ? st.byEmail(email) : st.byMobile(r.str("countryCode"), mobile);
            // Guest accounts cannot log in by credentials; they are reported as missing.
            if (u == null || u.guest) {
                throw new ApiError(404, "AccountDoesNotExistException", "No account exists with these details");
            }
            if (Boolean.TRUE.equals(r.bool("isCheckRequest"))) {
                // Only checks that the account exists; no session is opened.
                return st.userAnswer(u, null);
            }
            if (!Store.passwordMatches(u, r.str("password"))) {
                // 400, not 401: the app treats 401 as "session expired" and logs out.
                throw new ApiError(400, "InvalidCredentialsException", "The password you entered is incorrect");
            }
            return login(st, u);
        });

        server.route("POST", "user/facebook-login", true, r -> {
            // Only the presence of fbAccessToken is required; its value is not read here.
            r.need("fbAccessToken", "Facebook access token is missing");
            String fbId = r.need("fbProfileId", "Facebook profile id is missing");
            User u = st.byFacebook(fbId);
            if (u == null) {
                throw new ApiError(404, "AccountDoesNotExistException", "No account is linked to this Facebook profile");
            }
            u.logins++;
            st.award(u, "login");
            String token = st.issueToken(u);
            // Used here only for its badges, which go into the hand-built answer below.
            JsonObject reg = st.registration(u, token);
            return o("result", o("mobileNumber", u.mobileNumber, "facebook", u.fbProfileId, "profile", st.profile(u, false),
                    "isMobileVerified", u.mobileVerified, "id", u.id, "isEmailVerified", u.emailVerified,
                    "email", u.email, "registeredWithProvider", u.provider, "status", "active", "token", token,
                    "badges", reg.get("badges")));
        });

        // ------------------------------------------------------------ OTPs and passwords (open)

        server.route("POST", "user/resend-otp", true, r -> {
            String mobile = Store.digits(r.need("mobileNumber", "Please enter a valid mobile number"));
            String cc = Store.digits(r.str("countryCode"));
            // Checked after stripping to digits, so "12-34" counts as 4 digits and fails.
            if (mobile.length() < 5) throw invalid("Please enter a valid mobile number");
            // The key "mobile:<cc>:<digits>" must match the one built in user/verify-otp and in
            // the profile update.
            st.sendOtp("mobile:" + cc + ":" + mobile, "+" + cc + " " + mobile);
            return o("result", o("message", "OTP has been sent to +" + cc + " " + mobile));
        });

        server.route("POST", "user/verify-otp", true, r -> {
            String otp = r.need("otp", "Please enter the OTP");
            String email = blankToNull(r.str("email"));
            User u;
            if (email != null) {
                // Checked before removal, so a wrong code leaves the OTP in place; a right one is
                // used once.
                st.checkOtp("email:" + email.toLowerCase(), otp);
                st.otps.remove("email:" + email.toLowerCase());
                u = st.byEmail(email);
                if (u != null) u.emailVerified = true;
            } else {
                String mobile = Store.digits(r.need("mobileNumber", "Please enter a valid mobile number"));
                String cc = Store.digits(r.str("countryCode"));
                st.checkOtp("mobile:" + cc + ":" + mobile, otp);
                st.otps.remove("mobile:" + cc + ":" + mobile);
                u = st.byMobile(cc, mobile);
                if (u != null) u.mobileVerified = true;
            }
            // The OTP is already used up by this point, even when no account matches.
            if (u == null) throw new ApiError(404, "AccountDoesNotExistException", "No account exists with these details");
            return login(st, u);
        });

        server.route("POST", "user/send-reset-password-otp", true, r -> {
            User u = accountFor(st, r);
            // The reply names the email when one was sent, otherwise the account's phone.
            String target = blankToNull(r.str("email")) != null ? u.email : "+" + u.countryCode + " " + u.mobileNumber;
            st.sendOtp("reset:" + u.id, target);
            return message("OTP has been sent to " + target);
        });

        server.route("POST", "user/verify-reset-password-otp", true, r -> {
            User u = accountFor(st, r);
            // The OTP stays stored here; user/reset-password checks the same code again.
            st.checkOtp("reset:" + u.id, r.need("otp", "Please enter the OTP")).verified = true;
            return message("OTP verified successfully");
        });

        server.route("POST", "user/reset-password", true, r -> {
            User u = accountFor(st, r);
            // The new password is validated before the OTP is removed, so a mismatch leaves the
            // code usable for a retry.
            st.checkOtp("reset:" + u.id, r.need("otp", "Please enter the OTP"));
            String password = newPassword(r);
            st.otps.remove("reset:" + u.id);
            st.setPassword(u, password);
            // Ends every session of the account after a reset; change-password does not.
            st.revokeTokens(u);
            st.notify(u, "account", "Password changed", "Your password was reset.");
            return message("Your password has been reset successfully");
        });

        server.route("POST", "user/change-password", false, r -> {
            if (!Store.passwordMatches(r.user, r.str("currentPassword"))) {
                throw new ApiError(400, "InvalidCredentialsException", "The current password is incorrect");
            }
            st.setPassword(r.user, newPassword(r));
            st.notify(r.user, "account", "Password changed", "Your password was changed.");
            return message("Your password has been changed successfully");
        });

        // ------------------------------------------------------------ e-mail change

        server.route("POST", "user/send-email-change-otp", false, r -> {
            String email = ownEmail(r);
            // The key includes the user id and current email, so a code sent to one account never
            // serves another.
            st.sendOtp("email-change:" + r.user.id + ":" + email, email);
            return message("OTP has been sent to " + email);
        });

        server.route("POST", "user/verify-email-change-otp", false, r -> {
            String email = ownEmail(r);
            st.checkOtp("email-change:" + r.user.id + ":" + email, r.need("otp", "Please enter the OTP")).verified = true;
            return message("OTP verified successfully");
        });

        server.route("POST", "user/email-change", false, r -> {
            String email = ownEmail(r);
            String key = "email-change:" + r.user.id + ":" + email;
            st.checkOtp(key, r.need("otp", "Please enter the OTP"));
            // The OTP is removed only after the new address is accepted, so a rejected address
            // keeps the code.
            changeEmail(st, r.user, r.need("newEmail", "Please enter the new email address"));
            st.otps.remove(key);
            return message("Your email address has been changed");
        });

        server.route("POST", "user/update-email-change", false, r -> {
            String email = r.need("email", "Please enter your email address");
            // No OTP here; an account without an email accepts any given address.
            if (r.user.email != null && !r.user.email.equalsIgnoreCase(email)) {
                throw invalid("The email address does not match your account");
            }
            changeEmail(st, r.user, r.need("newEmail", "Please enter the new email address"));
            return message("Your email address has been updated");
        });

        // ------------------------------------------------------------ profile

        server.route("GET", "user/profile", false, r -> st.profileDetails(r.user));

        server.route("POST", "user/profile", false, r -> {
            JsonElement p = r.el("profile");
            if (p == null || !p.isJsonObject()) throw invalid("Profile details are missing");
            JsonObject in = p.getAsJsonObject();
            User u = r.user;
            if (in.has("mobileNumber") && !in.get("mobileNumber").isJsonNull() && !s(in, "mobileNumber").trim().isEmpty()) {
                String mobile = Store.digits(s(in, "mobileNumber"));
                // Without a countryCode in the payload, the account's current one is used.
                String cc = in.has("countryCode") ? Store.digits(s(in, "countryCode")) : u.countryCode;
                if (mobile.length() < 5) throw invalid("Please enter a valid mobile number");
                User owner = st.byMobile(cc, mobile);
                if (owner != null && owner != u) throw invalid("The Mobile number is already in use");
                // Only a real change resets mobileVerified and sends an OTP under the same key as
                // user/resend-otp.
                if (!mobile.equals(u.mobileNumber) || !cc.equals(u.countryCode)) {
                    u.mobileNumber = mobile;
                    u.countryCode = cc;
                    u.mobileVerified = false;
                    st.sendOtp("mobile:" + cc + ":" + mobile, "+" + cc + " " + mobile);
                }
            } else if (in.has("countryCode") && !in.get("countryCode").isJsonNull()) {
                // A countryCode without a mobile number goes to profileCountryCode and leaves the
                // phone's country code alone.
                u.profileCountryCode = s(in, "countryCode");
            }
            // has() treats JSON null as absent, so a null can't clear these fields.
            if (has(in, "name")) u.name = s(in, "name");
            if (has(in, "dob")) u.dob = s(in, "dob");
            if (has(in, "about")) u.about = s(in, "about");
            if (has(in, "country")) u.country = s(in, "country");
            if (has(in, "gender")) u.gender = s(in, "gender");
            if (has(in, "isInAppNotificationEnabled")) u.inAppNotifications = Store.b(in, "isInAppNotificationEnabled");
            if (has(in, "isPushNotificationEnabled")) u.pushNotifications = Store.b(in, "isPushNotificationEnabled");
            return st.profileDetails(u);
        });

        server.route("POST", "user/upload-profile-image", false, r -> {
            User u = r.user;
            // A request with no parts removes the profile picture.
            if (r.parts.isEmpty()) {
                u.picture = null;
                return st.profileDetails(u);
            }
            // Only the first part is used; any others are ignored.
            Map.Entry<String, byte[]> part = r.parts.entrySet().iterator().next();
            String info = r.partTypes.get(part.getKey());
            // When the part info holds a '|', the text after the first one is the content type:
            // "a|image/png" gives "image/png".
            String type = info.contains("|") ? info.substring(info.indexOf('|') + 1) : info;
            if (part.getValue().length == 0) throw invalid("The image is empty");
            String ext = type.contains("png") ? ".png" : ".jpg";
            // newId() keeps names unique, so an earlier upload stays stored under its own name.
            String name = "profile-" + u.id + "-" + st.newId() + ext;
            st.uploads.put(name, part.getValue());
            st.uploadTypes.put(name, type.startsWith("image/") ? type : "image/jpeg");
            u.picture = st.server.origin() + "/media/" + name;
            return st.profileDetails(u);
        });

        server.route("POST", "user/set-reminder", false, r -> {
            User u = r.user;
            Boolean stop = r.bool("stopReminding");
            String at = r.str("setReminderAt");
            // At least one of stopReminding and setReminderAt must be present; a blank time with
            // stopReminding only changes the flag.
            if (stop == null && at == null) throw invalid("Please choose a reminder time");
            if (stop != null) u.stopReminding = stop;
            if (at != null && !at.trim().isEmpty()) {
                // Accepts H:MM, HH:MM or HH:MM:SS, or anything beginning with four digits and a
                // dash, taken as a full date-time.
                if (!at.trim().matches("\\d{1,2}:\\d{2}(:\\d{2})?|\\d{4}-.*")) throw invalid("Invalid reminder time: " + at);
                // Kept as the date-time the app reads back: today at the given (UTC) time.
                u.reminder = at.trim().contains("-") ? at.trim() : Store.now().substring(0, 11)
                        + String.format(java.util.Locale.ROOT, "%02d:%s:00.000Z", Integer.parseInt(at.trim().split(":")[0]), at.trim().split(":")[1]);
            }
            return message(u.stopReminding ? "Reminder turned off" : "Reminder set for " + (at != null && !at.trim().isEmpty() ? at.trim() : u.reminder));
        });

        server.route("POST", "interest/change", false, r -> {
            JsonObject interest = st.need("interests", r.need("interest", "Please choose an interest"), "Interest");
            User u = r.user;
            u.interest = s(interest, "id");
            List<JsonObject> programs = ContentApi.programsOfInterest(st, u.interest);
            // The first program of the interest becomes the active one; with none, both fields are
            // null.
            u.interestActiveType = programs.isEmpty() ? null : "program";
            u.interestProgram = programs.isEmpty() ? null : s(programs.get(0), "id");
            return st.userAnswer(u, r.token);
        });

        server.route("POST", "user/fcm", false, r -> {
            String token = r.need("token", "FCM token is missing");
            // A device token belongs to one account only: it is taken off every other account
            // first.
            for (User other : st.users.values()) other.fcmTokens.remove(token);
            r.user.fcmTokens.add(token);
            return message("Device registered for notifications");
        });

        server.route("POST", "user/logout", false, r -> {
            String fcm = r.str("token");
            if (fcm != null) r.user.fcmTokens.remove(fcm);
            // Ends only this session; the account's other tokens stay valid.
            st.tokens.remove(r.token);
            return message("Logged out successfully");
        });

        server.route("POST", "user/invite-friends", false, r -> {
            JsonElement friends = r.el("friends");
            if (friends == null || !friends.isJsonArray() || friends.getAsJsonArray().size() == 0) {
                throw invalid("Please choose at least one friend");
            }
            int sent = 0;
            for (JsonElement f : friends.getAsJsonArray()) {
                String email = s(f.getAsJsonObject(), "email");
                // An invalid address stops with 422, but friends before it are already recorded
                // and logged.
                if (email == null || !EMAIL.matcher(email.trim()).matches()) throw invalid("Invalid email address: " + email);
                r.user.invitations.add(o("name", s(f.getAsJsonObject(), "name"), "email", email.trim(), "at", Store.now()));
                server.log("e-mail to " + email.trim() + ": invitation with code " + r.user.inviteCode);
                sent++;
            }
            return message(sent == 1 ? "Invitation sent" : sent + " invitations sent");
        });

        server.route("POST", "user/contact", false, r -> {
            String text = r.need("message", "Please write a message");
            r.user.messages.add(o("message", text, "at", Store.now()));
            server.log("contact message from " + r.user.id + ": " + text);
            return message("Thank you for contacting us. We will get back to you soon.");
        });

        // ------------------------------------------------------------ subscriptions

        server.route("GET", "subscription/my-subscription", false, r -> {
            User u = r.user;
            Store.Subscription s = u.subscription;
            boolean active = st.paid(u);
            JsonObject plan = s == null ? null : o("title", plan(s.sku), "discountedPrice", amount(s.totalAmount),
                    "currencyObject", o("currencySymbol", s.currency));
            // With no subscription, the expiry is "" and the plan fields are null.
            return o("result", o("isEnterpriseUser", false, "platform", s == null ? null : s.platform,
                    "isSubscriptionActive", active, "subscriptionExpiryDate", s == null ? "" : s.endAt,
                    "sku", s == null ? null : s.sku, "isTrial", s != null && s.trial,
                    "isTrialCancelled", s != null && s.trial && s.cancelled,
                    "isSubscriptionCancelled", s != null && !s.trial && s.cancelled,
                    "isBeforeSubscribeWithPlatform", s != null, "subscriptionPlan", s == null ? null : plan(s.sku),
                    "recurringPaymentForSubscription", active && !s.cancelled,
                    "recurringPaymentForSubscriptionPlan", plan, "isSOSTrialActive", active && s.trial));
        });

        server.route("POST", "subscription/create", false, r -> {
            User u = r.user;
            String sku = r.need("sku", "The product id (sku) is missing");
            String platform = r.need("platform", "The platform is missing");
            double amount;
            try {
                // Everything but digits and dots is stripped: "$9.99" gives 9.99, "1,299.00" gives
                // 1299.00.
                amount = Double.parseDouble(r.need("totalAmount", "The amount is missing").replaceAll("[^0-9.]", ""));
            } catch (NumberFormatException e) {
                throw invalid("The amount is not a number");
            }
            Store.Subscription s = new Store.Subscription();
            s.id = st.newId();
            s.sku = sku;
            s.platform = platform;
            s.totalAmount = amount;
            String total = r.str("totalAmount");
            // The currency is what remains without digits, dots, commas and spaces: "$9.99" gives
            // "$", and a bare "9.99" falls back to "$".
            s.currency = total.replaceAll("[0-9.,\\s]", "");
            if (s.currency.isEmpty()) s.currency = "$";
            s.trial = Boolean.TRUE.equals(r.bool("isTrial"));
            long start = r.str("startAt") != null ? Store.parseIso(r.str("startAt")) : System.currentTimeMillis();
            s.startAt = Store.iso(start);
            // An endAt in the request wins; otherwise the period is computed from the sku and
            // trial flag.
            s.endAt = r.str("endAt") != null ? Store.iso(Store.parseIso(r.str("endAt"))) : Store.iso(end(start, sku, s.trial));
            s.createdAt = Store.now();
            s.updatedAt = s.createdAt;
            JsonElement tx = r.el("transactionDetails");
            if (tx != null && tx.isJsonArray()) s.transactions = tx.getAsJsonArray();
            // Replaces any earlier subscription of the account.
            u.subscription = s;
            st.notify(u, "subscription", "Subscription active", "Your " + plan(sku).toLowerCase() + " subscription is active until " + s.endAt.substring(0, 10) + ".");
            server.log("subscription " + sku + " recorded for " + u.id + " until " + s.endAt);
            double months = plan(sku).equals("Annual") ? 12 : 1;
            // Annual plans spread the amount over 12 months, rounded to cents: 119.99 gives 10.0
            // per month.
            return o("result", o("transactionDetails", s.transactions, "endAt", s.endAt, "platform", s.platform,
                    "isPaid", !s.trial, "perMonth", Math.round(amount / months * 100) / 100.0, "totalAmount", amount,
                    "createdAt", s.createdAt, "isEnterpriseUser", false, "V", 0, "currency", s.currency, "id", s.id,
                    "sku", sku, "user", u.id, "startAt", s.startAt, "updatedAt", s.updatedAt));
        });

        server.route("POST", "subscription/update-cancelled", false, r -> {
            Store.Subscription s = r.user.subscription;
            // Without a subscription there is nothing to cancel, so the answer is 404.
            if (s == null) throw new ApiError(404, "NotFoundException", "You have no subscription");
            Boolean cancelled = r.bool("cancelled");
            if (cancelled == null) throw invalid("cancelled is missing");
            s.cancelled = cancelled;
            s.updatedAt = Store.now();
            return message(cancelled ? "Your subscription will not renew after " + s.endAt.substring(0, 10) : "Your subscription will renew");
        });

        // ------------------------------------------------------------ notifications

        server.route("GET", "notification/listing", false, r -> {
            Integer page = r.integer("page");
            Integer size = r.integer("size");
            // Pages are 1-based, defaulting to page 1 of 10; page 2 of size 10 holds indices 10 to
            // 19, and a page past the end is empty.
            int p = page == null || page < 1 ? 1 : page;
            int n = size == null || size < 1 ? 10 : size;
            List<JsonObject> all = r.user.notifications;
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) out.add(all.get(i));
            return o("result", out);
        });

        server.route("GET", "notification/unread-count", false, r -> {
            int unread = 0;
            for (JsonObject n : r.user.notifications) if (!Store.b(n, "isRead")) unread++;
            return o("result", o("UnreadNotificationCount", unread));
        });

        server.route("POST", "notification/mark", false, r -> {
            JsonObject n = notification(r);
            n.addProperty("isRead", true);
            n.addProperty("updatedAt", Store.now());
            return message("Notification marked as read");
        });

        server.route("POST", "notification/delete", false, r -> {
            r.user.notifications.remove(notification(r));
            return message("Notification deleted");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject login(Store st, User u) {
        u.logins++;
        st.award(u, "login");
        return st.userAnswer(u, st.issueToken(u));
    }

    /**
     * Matched by "_id"; an unknown id gives 404.
     */
    private static JsonObject notification(Req r) {
        String id = r.need("notificationId", "notificationId is missing");
        for (JsonObject n : r.user.notifications) if (id.equals(s(n, "_id"))) return n;
        throw new ApiError(404, "NotFoundException", "Notification not found");
    }

    /** The account named by email, or by mobileNumber and countryCode, in a password-reset request. */
    private static User accountFor(Store st, Req r) {
        String email = blankToNull(r.str("email"));
        String mobile = blankToNull(r.str("mobileNumber"));
        if (email == null && mobile == null) throw invalid("Please enter your email address or mobile number");
        User u = email != null ? st.byEmail(email) : st.byMobile(r.str("countryCode"), mobile);
        // Guest accounts have no credentials to reset and are reported as missing.
        if (u == null || u.guest) throw new ApiError(404, "AccountDoesNotExistException", "No account exists with these details");
        return u;
    }

    private static String newPassword(Req r) {
        String password = r.need("password", "Please enter a new password");
        String confirm = r.str("confirmPassword");
        // The confirmation is optional; when sent it must match. The length rule applies either
        // way.
        if (confirm != null && !confirm.trim().equals(password)) throw invalid("The passwords do not match");
        if (password.length() < 6) throw invalid("The password must be at least 6 characters long");
        return password;
    }

    private static String ownEmail(Req r) {
        // The lowercased form is returned, so the OTP key is the same however the address was
        // typed in each step.
        String email = r.need("email", "Please enter your email address").toLowerCase();
        if (r.user.email == null || !r.user.email.equalsIgnoreCase(email)) {
            throw invalid("The email address does not match your account");
        }
        return email;
    }

    private static void changeEmail(Store st, User u, String newEmail) {
        String email = newEmail.trim().toLowerCase();
        if (!EMAIL.matcher(email).matches()) throw invalid("Please enter a valid email address");
        User owner = st.byEmail(email);
        if (owner != null && owner != u) throw invalid("Account with this Email ID already exists");
        // The old address is logged before it is overwritten.
        st.server.log("e-mail to " + email + ": your address was changed from " + u.email);
        u.email = email;
        // A changed address counts as verified.
        u.emailVerified = true;
    }

    static String plan(String sku) {
        // "annual" or "year" anywhere in the sku, ignoring case, means Annual; every other sku is
        // Monthly.
        return sku.toLowerCase().contains("annual") || sku.toLowerCase().contains("year") ? "Annual" : "Monthly";
    }

    private static String amount(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** End of a subscription period: trial days from the sku (e.g. "...7daystrial"), else a month or a year. */
    private static long end(long start, String sku, boolean trial) {
        // Dates are added in UTC; Calendar clamps month ends, so January 31 plus one month lands
        // on the last day of February.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(start);
        java.util.regex.Matcher m = Pattern.compile("(\\d+)daystrial").matcher(sku);
        // Trial length comes from "<n>daystrial" in the sku, matched case-sensitively, and
        // defaults to 7 days.
        if (trial) c.add(Calendar.DATE, m.find() ? Integer.parseInt(m.group(1)) : 7);
        else if (plan(sku).equals("Annual")) c.add(Calendar.YEAR, 1);
        else c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    static ApiError invalid(String message) {
        return new ApiError(422, "InputValidationException", message);
    }

    static String blankToNull(String v) {
        // Non-blank values come back trimmed.
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }
}
