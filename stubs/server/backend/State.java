package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's in-memory state, seeded from the data file (stubs/server/catalogue.json):
 * the catalogue, states and pincodes, club tiers, and one ready account (phone
 * {@link #READY_PHONE}, password {@link #READY_PASSWORD}) with a business profile, approved KYC,
 * a primary address, club points, one delivered order and one ticket. Every handler runs while
 * holding this object's lock.
 */
public class State {
    public static final String READY_PHONE = "9876543210";
    public static final String READY_PASSWORD = "Davai@123";
    static final ZoneOffset IST = ZoneOffset.ofHoursMinutes(5, 30);

    public final JsonObject data;
    public final JsonObject app;
    /** Catalogue rows by product id, in the data file's keys; stock is kept apart in {@link #stock}. */
    public final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    public final Map<Integer, Integer> stock = new HashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Session> accessTokens = new HashMap<>();
    public final Map<String, Account> refreshTokens = new HashMap<>();
    public final Map<String, Otp> otps = new HashMap<>();
    /** The last OTP sent to each phone, as the user would read it in an SMS. */
    public final Map<String, String> lastOtp = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Ticket> tickets = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<JsonObject> pushEvents = new ArrayList<>();
    public final Random random = new SecureRandom();
    public long accessTtlMs = 60 * 60 * 1000L;
    public long otpTtlMs = 10 * 60 * 1000L;
    public String latestVersion;
    /** How a retried payment is made: "SDK" through the PayU checkout, "WEB" through the payment page. */
    public String retryGateway = "SDK";
    /** The server's own address, for the links it hands out (files, payment page). */
    public String baseUrl = "http://127.0.0.1:8080/";
    private int nextId = 1000;

    public State(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        app = data.getAsJsonObject("app");
        latestVersion = app.get("latest_version").getAsString();
        Map<Integer, JsonObject> brands = new HashMap<>();
        for (JsonElement b : data.getAsJsonArray("brands")) brands.put(b.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int id = p.get("id").getAsInt();
            stock.put(id, p.remove("stock").getAsInt());
            p.add("brand", brands.get(p.get("brand").getAsInt()));
            products.put(id, p);
        }
        seedReadyAccount(data.getAsJsonObject("ready_account"));
    }

    // ---- entities -------------------------------------------------------------------------

    public static class Account {
        public int id;
        public String phone, password, name, email, imageUrl, createdAt, lastLoginAt, fcmToken, appVersion, referral, restoreId;
        public boolean active = true;
        public Business business;
        public final List<Address> addresses = new ArrayList<>();
        public final List<Doc> docs = new ArrayList<>();
        /** Cart lines by product id. */
        public final Map<Integer, Line> cart = new LinkedHashMap<>();
        public int cartId, cartVersion, appliedPoints;
        public Integer shipTo, billTo;
        public Quote quote;
        /** Wishlist: product id to the time it was added. */
        public final Map<Integer, String> wishlist = new LinkedHashMap<>();
        public final List<Notice> notices = new ArrayList<>();
        /** Channel flags (fcm, email, sms, whatsapp) by preference type. */
        public final Map<String, boolean[]> prefs = new LinkedHashMap<>();
        /** The WhatsApp number the user set up outside the app, or null; shown as the preferences' whatsapp_info. */
        public String whatsappNumber;
        public int points, redeemed, lifetimePoints;
        public final List<Txn> txns = new ArrayList<>();
    }

    public static class Business {
        public int id;
        public String name, type, email, contact, pan, gstin, dl, kycStatus = "document_pending", createdAt;
        public boolean sez, registered, panModify = true;
    }

    public static class Address {
        public int id;
        public String name, phone, line1, line2, landmark, city, state, pincode, createdAt, modifiedAt;
        public boolean primary, defaultDelivery;
        public Double latitude, longitude;
    }

    public static class Doc {
        public int id, size;
        public String type, title, number, expiry, fileName, url, status = "pending", createdAt, modifiedAt;
    }

    public static class Line {
        public int id, productId, qty;
    }

    public static class Quote {
        public int cartId, cartVersion;
        public double discountPer;
        public long expiresAt;
    }

    public static class Order {
        public int id;
        public String number, status, date, paidAt, cancelReason, cancelledBy, txnid, feedbackComment, replacementOf;
        public Account account;
        public final List<Item> items = new ArrayList<>();
        public final List<Shipment> shipments = new ArrayList<>();
        public final List<Return> returns = new ArrayList<>();
        public double subTotal, tax, discount, shipping, shippingTax, grandTotal, saving, earn;
        public int points;
        public Address shipTo, billTo;
        public Float feedbackRating;
        public boolean feedbackLater;
        /** Set by a test's own call (/stub/pay): only then does the payment page report success. */
        public boolean payOk;
    }

    public static class Item {
        public int id, productId, qty;
        public String name, sku;
        public double mrp, price, gst, igst;
    }

    public static class Shipment {
        public int id;
        public String status, awb;
        public final List<Integer> itemIds = new ArrayList<>();
        /** Date each status was reached. */
        public final Map<String, String> history = new LinkedHashMap<>();
    }

    public static class Return {
        public int id, shipmentId;
        public String reason, resolution, status = "created", createdAt, replacementOrderNumber;
        public double refundAmount;
        /** {return item id, order item id, qty} */
        public final List<int[]> items = new ArrayList<>();
        public final List<String> images = new ArrayList<>();
    }

    public static class Notice {
        public int id;
        public String title, message, type, ref, createdAt;
        public boolean read;
    }

    public static class Txn {
        public int id, points;
        public String mode, title, order, createdAt;
    }

    public static class Ticket {
        public int id, status = 2, priority = 1;
        public long requesterId;
        public String email, subject, description, createdAt, updatedAt;
        public final List<Conv> conversations = new ArrayList<>();
    }

    public static class Conv {
        public int id;
        public long userId;
        public String body, createdAt;
        public boolean incoming;
    }

    public static class Session {
        public Account account;
        public long expiresAt;
    }

    public static class Otp {
        public String token, phone, category, code;
        public long expiresAt;
        public boolean verified;
    }

    // ---- shared helpers ---------------------------------------------------------------------

    public int id() { return ++nextId; }

    public static String now() { return stamp(System.currentTimeMillis()); }

    public static String stamp(long millis) {
        // Always with seconds (toString drops ":00"), as the app parses "yyyy-MM-dd'T'HH:mm:ss".
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), IST).truncatedTo(ChronoUnit.SECONDS)
                .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    public Account byPhone(String phone) {
        for (Account a : accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    public Order order(Account a, String number) {
        for (Order o : orders) if (o.account == a && o.number.equals(number)) return o;
        throw Server.fail(404, "Order not found");
    }

    /** Issues a fresh access/refresh pair for the account. */
    public String[] login(Account a) {
        String access = token(), refresh = token();
        Session s = new Session();
        s.account = a;
        s.expiresAt = System.currentTimeMillis() + accessTtlMs;
        accessTokens.put(access, s);
        refreshTokens.put(refresh, a);
        a.lastLoginAt = now();
        return new String[]{access, refresh};
    }

    public void revokeTokens(Account a) {
        accessTokens.values().removeIf(s -> s.account == a);
        refreshTokens.values().removeIf(x -> x == a);
    }

    public Account newAccount(String phone, String password) {
        Account a = new Account();
        a.id = id();
        a.phone = phone;
        a.password = password;
        a.createdAt = now();
        a.cartId = id();
        a.restoreId = token();
        a.prefs.put("transactional", new boolean[]{true, true, true, false});
        a.prefs.put("promotional", new boolean[]{true, false, false, false});
        accounts.add(a);
        return a;
    }

    public void notify(Account a, String type, String ref, String title, String message) {
        Notice n = new Notice();
        n.id = id();
        n.type = type;
        n.ref = ref;
        n.title = title;
        n.message = message;
        n.createdAt = now();
        a.notices.add(0, n);
    }

    public JsonObject tier(Account a) {
        JsonObject best = null;
        for (JsonElement t : data.getAsJsonArray("tiers"))
            if (t.getAsJsonObject().get("point_needed").getAsInt() <= a.lifetimePoints) best = t.getAsJsonObject();
        return best;
    }

    public JsonObject tierById(int id) {
        for (JsonElement t : data.getAsJsonArray("tiers")) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        return null;
    }

    public JsonObject pincode(String pin) {
        for (JsonElement p : data.getAsJsonArray("pincodes"))
            if (p.getAsJsonObject().get("pincode").getAsString().equals(pin)) return p.getAsJsonObject();
        return null;
    }

    public boolean serviceable(String pin) {
        JsonObject p = pincode(pin);
        return p != null && (!p.has("serviceable") || p.get("serviceable").getAsBoolean());
    }

    public String url(String file) { return file == null ? null : baseUrl + file; }

    // ---- the ready account ------------------------------------------------------------------

    private void seedReadyAccount(JsonObject r) {
        Account a = newAccount(r.get("phone").getAsString(), READY_PASSWORD);
        a.name = r.get("name").getAsString();
        a.email = r.get("email").getAsString();
        JsonObject b = r.getAsJsonObject("business");
        Business biz = new Business();
        biz.id = id();
        biz.name = b.get("name").getAsString();
        biz.type = b.get("type").getAsString();
        biz.email = a.email;
        biz.contact = a.name;
        biz.pan = b.get("pan").getAsString();
        biz.registered = b.get("registered").getAsBoolean();
        biz.gstin = b.get("gstin").getAsString();
        biz.dl = b.get("dl").getAsString();
        biz.kycStatus = "approved";
        biz.createdAt = a.createdAt;
        a.business = biz;
        for (String type : new String[]{"gst", "drug_license", "drug_license2"}) {
            Doc d = new Doc();
            d.id = id();
            d.type = type;
            d.title = type.equals("gst") ? "GST Certificate" : type.equals("drug_license") ? "Drug License 20B" : "Drug License 21B";
            d.number = type.equals("gst") ? biz.gstin : biz.dl;
            d.fileName = type + ".pdf";
            d.url = "files/" + d.fileName;
            d.status = "approved";
            d.createdAt = d.modifiedAt = a.createdAt;
            a.docs.add(d);
        }
        Address ad = Addresses.fromJson(this, new Address(), r.getAsJsonObject("address"));
        ad.id = id();
        ad.primary = ad.defaultDelivery = true;
        a.addresses.add(ad);
        a.points = r.get("points").getAsInt();
        a.lifetimePoints = a.points;
        for (JsonElement e : r.getAsJsonArray("order")) {
            JsonArray line = e.getAsJsonArray();
            Carts.setLine(this, a, line.get(0).getAsInt(), line.get(1).getAsInt());
        }
        Order o = Orders.place(this, a, Carts.quote(this, a));
        Orders.paid(this, o);
        Orders.setStatus(this, o, "delivered");
        JsonObject t = r.getAsJsonObject("ticket");
        Tickets.create(this, a.email, a.id, t.get("subject").getAsString(), t.get("description").getAsString(), t.get("reply").getAsString());
    }
}
