package backend;

import static backend.Server.fail;
import static backend.Server.o;
import static backend.Server.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Server.Req;
import backend.State.Account;
import backend.State.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Business addresses (one primary), the state list and pincode lookup. */
class Addresses {
    private final State st;

    Addresses(Server s) {
        st = s.state;
        s.on("GET", "v1/business/address", r -> {
            List<Object> rows = new ArrayList<>();
            for (Address a : r.acc.addresses) rows.add(json(r.acc, a));
            return ok(Server.page(rows, 1, Math.max(rows.size(), 1), "content"));
        });
        s.on("POST", "v1/business/address", r -> {
            Address a = fromJson(st, new Address(), r.body());
            a.id = st.id();
            r.acc.addresses.add(a);
            if (a.primary || primary(r.acc) == a) makePrimary(r.acc, a);
            return o("success", true, "message", "Address added", "content", json(r.acc, a));
        });
        s.on("PUT", "v1/business/address/(\\d+)", this::update);
        s.on("DELETE", "v1/business/address/(\\d+)", r -> {
            Address a = find(r);
            if (a.primary) throw fail(400, "The primary address can't be deleted");
            r.acc.addresses.remove(a);
            if (Integer.valueOf(a.id).equals(r.acc.shipTo)) r.acc.shipTo = null;
            if (Integer.valueOf(a.id).equals(r.acc.billTo)) r.acc.billTo = null;
            return o("success", true, "message", "Address deleted", "content", json(r.acc, a));
        });
        s.on("GET", "v1/states", r -> {
            List<Object> states = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("states")) states.add(o("state_name", e.getAsString()));
            return ok(o("states", states));
        });
        s.on("GET", "v1/pincode/(\\w+)", r -> {
            JsonObject p = st.pincode(r.p(1));
            if (p == null) throw fail(404, "Please enter a valid pincode");
            return o("success", true, "message", "Success", "content", p);
        });
    }

    private Address find(Req r) {
        int id = Integer.parseInt(r.p(1));
        for (Address a : r.acc.addresses) if (a.id == id) return a;
        throw fail(404, "Address not found");
    }

    private Object update(Req r) {
        Address a = fromJson(st, find(r), r.body());
        if (r.body().has("is_primary")) {
            if (a.primary) makePrimary(r.acc, a);
            else if (primary(r.acc) == null) throw fail(400, "Please keep one primary address");
        }
        return o("success", true, "message", "Address updated", "content", json(r.acc, a));
    }

    static void makePrimary(Account acc, Address a) {
        for (Address x : acc.addresses) x.primary = x == a;
    }

    static Address primary(Account acc) {
        for (Address a : acc.addresses) if (a.primary) return a;
        return acc.addresses.isEmpty() ? null : acc.addresses.get(0);
    }

    static Address byId(Account acc, Integer id) {
        if (id != null) for (Address a : acc.addresses) if (a.id == id) return a;
        return null;
    }

    /** Copies the keys present in the JSON onto the address, then checks it. */
    static Address fromJson(State st, Address a, JsonObject j) {
        a.name = str(j, "name", a.name);
        a.phone = str(j, "phone", a.phone);
        a.line1 = str(j, "address_line1", a.line1);
        a.line2 = str(j, "address_line2", a.line2);
        a.landmark = str(j, "landmark", a.landmark);
        a.pincode = str(j, "pincode", a.pincode);
        JsonObject pin = a.pincode == null ? null : st.pincode(a.pincode);
        a.city = str(j, "city", a.city != null ? a.city : pin == null ? null : pin.get("city").getAsString());
        a.state = str(j, "state", a.state != null ? a.state : pin == null ? null : pin.get("state").getAsString());
        if (j.has("is_primary") && !j.get("is_primary").isJsonNull()) a.primary = j.get("is_primary").getAsBoolean();
        if (j.has("is_default_delivery")) a.defaultDelivery = j.get("is_default_delivery").getAsBoolean();
        if (j.has("latitude") && !j.get("latitude").isJsonNull()) a.latitude = j.get("latitude").getAsDouble();
        if (j.has("longitude") && !j.get("longitude").isJsonNull()) a.longitude = j.get("longitude").getAsDouble();
        if (a.line1 == null || a.line1.isEmpty()) throw fail(400, "Please enter address line 1");
        if (a.pincode == null || !a.pincode.matches("\\d{6}")) throw fail(400, "Please enter a valid pincode");
        if (a.city == null || a.city.isEmpty()) throw fail(400, "Please enter city");
        if (a.state == null || a.state.isEmpty()) throw fail(400, "Please select state");
        String now = State.now();
        if (a.createdAt == null) a.createdAt = now;
        a.modifiedAt = now;
        return a;
    }

    private static String str(JsonObject j, String key, String def) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString().trim();
    }

    /** The app's login.Address2. */
    static Map<String, Object> json(Account acc, Address a) {
        return o("id", a.id, "name", a.name, "phone", a.phone, "address_line1", a.line1, "address_line2", a.line2,
                "landmark", a.landmark, "city", a.city, "state", a.state, "pincode", a.pincode, "is_primary", a.primary,
                "is_default_delivery", a.defaultDelivery, "latitude", a.latitude, "longitude", a.longitude,
                "created_at", a.createdAt, "modified_at", a.modifiedAt, "business", acc.business == null ? null : acc.business.id);
    }
}
