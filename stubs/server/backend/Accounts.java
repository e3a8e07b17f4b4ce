/*
 * Registers account routes on the shared Server: handlers added with open use no account, while
 * those added with on read the caller's account as r.acc, and their data lives in State. Signup,
 * password reset and phone change run on OTPs: sendOtp stores a token with a four-digit code, a
 * resend renews the code under the same token, verifyOtp marks it verified, and verified() accepts
 * it only for its category before removing it, so each OTP completes one change. Bad input ends a
 * request by throwing fail with a status and a message.
 */
package backend;

import static backend.Server.done;
import static backend.Server.fail;
import static backend.Server.o;
import static backend.Server.ok;

import com.google.gson.JsonObject;

import backend.Server.Req;
import backend.State.Account;
import backend.State.Business;
import backend.State.Otp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts: login, OTPs, signup, forgot/reset password, token refresh, profile (name, email,
 * picture), business registration type, type, name and PAN, phone change, deactivation, FCM token,
 * referral data, support restore id.
 */
class Accounts {
    private final State st;

    Accounts(Server s) {
        st = s.state;
        s.open("POST", "v1/auth/login", this::login);
        s.open("POST", "v1/auth/otp", r -> sendOtp(r, phone(r), r.need("category", "category")));
        s.open("POST", "v1/auth/otp/resend", this::resendOtp);
        s.open("POST", "v1/auth/otp/verify", this::verifyOtp);
        s.open("POST", "v1/auth/register", this::register);
        s.open("POST", "v1/auth/forgot-password", r -> {
            String phone = phone(r);
            if (st.byPhone(phone) == null) throw fail(400, "This mobile number is not registered");
            return sendOtp(r, phone, "forgotpassword");
        });
        s.open("POST", "v1/auth/reset-password", this::resetPassword);
        s.open("POST", "v1/auth/refresh", this::refresh);
        s.open("GET", "stub/last-otp", r -> o("phone", r.q("phone"), "otp", st.lastOtp.get(r.q("phone"))));

        s.on("POST", "v1/business", this::createBusiness);
        s.on("GET", "v1/profile", r -> ok(o("profile", profile(st, r.acc), "brands_count", brandsCount())));
        s.on("PUT", "v1/business/registration-type", r -> {
            business(r.acc).registered = r.b("is_registered");
            Kyc.review(st, r.acc);
            return ok(customer(st, r.acc));
        });
        s.on("PUT", "v1/business/name", r -> {
            business(r.acc).name = r.need("business_name", "business name");
            return ok(customer(st, r.acc));
        });
        s.on("PUT", "v1/business/pancard", this::updatePan);
        s.on("PUT", "v1/profile/name", r -> {
            r.acc.name = r.need("name", "your name");
            return ok(profile(st, r.acc));
        });
        s.on("PUT", "v1/business/email", r -> {
            String email = r.need("business_email", "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Please enter a valid email");
            business(r.acc).email = r.acc.email = email;
            return ok(customer(st, r.acc));
        });
        s.on("PUT", "v1/business/type", r -> {
            String type = r.need("business_type", "business type").toLowerCase();
            if (!type.equals("retailer") && !type.equals("stockist")) throw fail(400, "Unknown business type");
            business(r.acc).type = type;
            return ok(customer(st, r.acc));
        });
        s.on("POST", "v1/profile/picture", r -> {
            Server.Part image = r.parts().get("image");
            if (image == null || image.data.length == 0) throw fail(400, "Please attach a picture");
            String file = "profile-" + r.acc.id + "-" + st.id() + ".jpg";
            st.files.put(file, image.data);
            r.acc.imageUrl = st.url("files/" + file);
            return o("success", true, "message", "Profile picture updated", "content", o("image_url", r.acc.imageUrl));
        });
        s.on("DELETE", "v1/profile/picture", r -> {
            r.acc.imageUrl = null;
            return o("success", true, "message", "Profile picture removed", "content", o("image_url", null));
        });
        s.on("POST", "v1/profile/phone/otp", r -> sendOtp(r, phone(r), "updatephone"));
        s.on("PUT", "v1/profile/phone", this::updatePhone);
        s.on("POST", "v1/profile/deactivate", r -> {
            r.acc.active = false;
            st.revokeTokens(r.acc);
            return done("Your account has been deactivated");
        });
        s.on("POST", "v1/devices", r -> {
            r.acc.fcmToken = r.s("fcm_token");
            r.acc.appVersion = r.s("app_version");
            return done("Device updated");
        });
        s.on("POST", "v1/referrals", r -> {
            r.acc.referral = r.s("analytics_fields_data");
            return done("Saved");
        });
        s.on("GET", "v1/support/restore-id", r -> o("success", true, "message", "Success",
                "content", o("freshdesk_restoreid", r.acc.restoreId)));
    }

    // ---- login and tokens -------------------------------------------------------------------

    private Object login(Req r) {
        String phone = phone(r), password = r.need("password", "password");
        Account a = st.byPhone(phone);
        if (a == null || !a.password.equals(password)) {
            throw fail(400, "Invalid mobile number or password", "invalid_credentials");
        }
        if (!a.active) throw fail(403, "Your account is inactive", "user_inactive");
        return session(a, "Logged in");
    }

    private Map<String, Object> session(Account a, String message) {
        String[] t = st.login(a);
        return o("success", true, "message", message,
                "content", o("access_token", t[0], "refresh_token", t[1], "profile", profile(st, a)));
    }

    private Object refresh(Req r) {
        Account a = st.refreshTokens.get(r.s("refresh"));
        if (a == null || !a.active) throw fail(401, "Token is invalid or expired", "token_not_valid");
        State.Session s = new State.Session();
        s.account = a;
        s.expiresAt = System.currentTimeMillis() + st.accessTtlMs;
        String access = st.token();
        st.accessTokens.put(access, s);
        return o("success", true, "message", "Token refreshed", "content", o("access_token", access, "refresh_token", r.s("refresh")));
    }

    // ---- OTPs -------------------------------------------------------------------------------

    private static String phone(Req r) {
        String p = r.s("phone");
        if (p == null || !p.matches("\\d{10}")) throw fail(400, "Please enter 10 digit mobile number");
        return p;
    }

    private Object sendOtp(Req r, String phone, String category) {
        Account owner = st.byPhone(phone);
        if (!category.equals("forgotpassword") && owner != null) {
            throw fail(400, "This mobile number is already registered");
        }
        Otp otp = new Otp();
        otp.token = st.token();
        otp.phone = phone;
        otp.category = category;
        st.otps.put(otp.token, otp);
        newCode(otp);
        return o("success", true, "message", "OTP sent to " + phone, "content", o("token", otp.token));
    }

    private void newCode(Otp otp) {
        otp.code = String.format("%04d", st.random.nextInt(10000));
        otp.expiresAt = System.currentTimeMillis() + st.otpTtlMs;
        otp.verified = false;
        st.lastOtp.put(otp.phone, otp.code);
    }

    /** A new code for the phone's latest OTP of that category; its token stays the same. */
    private Object resendOtp(Req r) {
        String phone = phone(r), category = r.need("category", "category");
        Otp last = null;
        for (Otp o : st.otps.values()) if (o.phone.equals(phone) && o.category.equals(category)) last = o;
        if (last == null) return sendOtp(r, phone, category);
        newCode(last);
        return o("success", true, "message", "OTP sent to " + phone, "content", o("token", last.token));
    }

    private Object verifyOtp(Req r) {
        Otp otp = otp(r.s("token"));
        if (!otp.code.equals(r.need("otp", "OTP"))) throw fail(400, "Invalid OTP");
        otp.verified = true;
        return o("success", true, "message", "OTP verified", "content", o("token", otp.token));
    }

    private Otp otp(String token) {
        Otp otp = token == null ? null : st.otps.get(token);
        if (otp == null) throw fail(400, "Invalid request, please request a new OTP");
        if (otp.expiresAt < System.currentTimeMillis()) throw fail(400, "OTP expired, please request a new one");
        return otp;
    }

    /** A verified OTP of the category, used up by this call. */
    private Otp verified(String token, String category) {
        Otp otp = otp(token);
        if (!otp.verified || !otp.category.equals(category)) throw fail(400, "Please verify the OTP first");
        st.otps.remove(token);
        return otp;
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw fail(400, "Password must be at least 6 characters");
        return p;
    }

    private Object register(Req r) {
        String phone = phone(r), password = password(r.s("password"));
        Otp otp = otp(r.s("token"));
        if (!otp.phone.equals(phone)) throw fail(400, "Mobile number does not match the OTP");
        verified(otp.token, "signup");
        if (st.byPhone(phone) != null) throw fail(400, "This mobile number is already registered");
        Account a = st.newAccount(phone, password);
        a.referral = r.s("analytics_fields_data");
        return session(a, "Registered");
    }

    private Object resetPassword(Req r) {
        Otp otp = otp(r.s("token"));
        if (!otp.code.equals(r.s("otp"))) throw fail(400, "Invalid OTP");
        String password = password(r.s("new_password"));
        verified(otp.token, "forgotpassword");
        Account a = st.byPhone(otp.phone);
        a.password = password;
        st.revokeTokens(a);
        return o("success", true, "message", "Password changed successfully", "content", o("token", otp.token));
    }

    private Object updatePhone(Req r) {
        Otp otp = verified(r.s("token"), "updatephone");
        if (st.byPhone(otp.phone) != null) throw fail(400, "This mobile number is already registered");
        st.lastOtp.remove(r.acc.phone);
        r.acc.phone = otp.phone;
        return done("Mobile number updated");
    }

    // ---- business profile -------------------------------------------------------------------

    private static Business business(Account a) {
        if (a.business == null) throw fail(400, "Please complete your business profile");
        return a.business;
    }

    private static String pan(String pan) {
        if (pan == null || !pan.toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) throw fail(400, "Please enter a valid PAN");
        return pan.toUpperCase();
    }

    private Object createBusiness(Req r) {
        if (r.acc.business != null) throw fail(400, "Business profile already exists");
        Business b = new Business();
        b.name = r.need("business_name", "business name");
        b.type = r.need("business_type", "business type");
        b.email = r.s("business_email");
        b.contact = r.need("contact_name", "your name");
        b.pan = pan(r.s("pancard_number"));
        b.sez = r.b("sez_party");
        JsonObject addr = r.body().getAsJsonObject("primary_address");
        if (addr == null) throw fail(400, "Please enter your address");
        State.Address a = Addresses.fromJson(st, new State.Address(), addr);
        b.id = st.id();
        b.createdAt = State.now();
        a.id = st.id();
        a.primary = a.defaultDelivery = true;
        r.acc.business = b;
        r.acc.name = b.contact;
        r.acc.email = b.email;
        r.acc.addresses.add(a);
        return ok(customer(st, r.acc));
    }

    private Object updatePan(Req r) {
        Business b = business(r.acc);
        if (!b.panModify) throw fail(400, "PAN can be changed only once");
        b.pan = pan(r.s("pancard_number"));
        b.panModify = false;
        return ok(customer(st, r.acc));
    }

    private int brandsCount() {
        Set<String> brands = new HashSet<>();
        for (JsonObject p : st.products.values()) brands.add(p.getAsJsonObject("brand").get("name").getAsString());
        return brands.size();
    }

    // ---- JSON -------------------------------------------------------------------------------

    /** The app's UserProfile. */
    static Map<String, Object> profile(State st, Account a) {
        int unread = 0;
        for (State.Notice n : a.notices) if (!n.read) unread++;
        return o("name", a.name, "email", a.email, "active", a.active, "image_url", a.imageUrl, "phone", Long.parseLong(a.phone),
                "notification_count", unread, "created_at", a.createdAt, "last_login_at", a.lastLoginAt,
                "business", a.business == null ? null : customer(st, a));
    }

    /** KYC progress in quarters: 25 a document up to 50, 75 once submitted, 100 when approved. */
    static int kycPercent(Account a) {
        if (a.business.kycStatus.equals("approved")) return 100;
        if (a.business.kycStatus.equals("submitted_for_approval")) return 75;
        int docs = 0;
        for (State.Doc d : a.docs) if (!d.status.equals("rejected")) docs++;
        return Math.min(50, 25 * docs);
    }

    /** The app's CustomerDetails (also answers where ProfileDetails is read). */
    static Map<String, Object> customer(State st, Account a) {
        Business b = a.business;
        JsonObject tier = st.tier(a), next = tier.has("next_tier") ? st.tierById(tier.get("next_tier").getAsInt()) : null;
        double purchase = 0, savings = 0;
        int orders = 0;
        String lastPaid = null;
        for (State.Order o : st.orders) {
            if (o.account == a && !o.status.equals("cancelled")) orders++;
            if (o.account == a && o.paidAt != null && !o.status.equals("cancelled")) {
                purchase += o.grandTotal;
                savings += o.saving;
                if (lastPaid == null || o.paidAt.compareTo(lastPaid) > 0) lastPaid = o.paidAt;
            }
        }
        // The tier holds for a year after the last paid order.
        String validTill = lastPaid == null ? null : java.time.OffsetDateTime.parse(lastPaid).plusYears(1).toString();
        List<Object> docs = new ArrayList<>();
        for (State.Doc d : a.docs) docs.add(Kyc.json(st, a, d));
        State.Address primary = Addresses.primary(a);
        return o("id", b.id, "name", b.name, "type", b.type, "email", b.email, "verified", b.kycStatus.equals("approved"),
                "kyc_status", b.kycStatus, "kyc_process", kycPercent(a), "pancard_number", b.pan, "gstin", b.gstin,
                "drug_license_no", b.dl, "sez_party", b.sez, "is_registered", b.registered, "pan_modify", b.panModify,
                "tier", o("id", tier.get("id").getAsInt(), "name", tier.get("name").getAsString(), "date_of_join", a.createdAt, "date_of_reset", validTill,
                        "next_tier", next == null ? null : o("id", next.get("id").getAsInt(), "name", next.get("name").getAsString(),
                                "tier_point", next.get("point_needed").getAsInt(), "orders_required", next.get("orders_needed").getAsInt())),
                "lifetime_tier_points", a.lifetimePoints, "current_tier_points", a.lifetimePoints, "expired_tier_points", 0,
                "tier_point", a.lifetimePoints, "club_point_balance", a.points, "club_point_reedemed", a.redeemed,
                "club_point_used", a.redeemed, "total_purchase", Server.r2(purchase), "total_savings", Server.r2(savings),
                "documents", docs, "primary_address", primary == null ? null : Addresses.json(a, primary),
                "order_count", orders, "created_at", b.createdAt, "modified_at", b.createdAt);
    }
}
