package backend;

import static backend.Server.fail;
import static backend.Server.o;
import static backend.Server.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Server.Req;
import backend.State.Account;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The product catalogue: search with filters, sort and paging; suggestions; trending and COVID
 * generics; products of a generic; product details; shipping estimate; app tour and version.
 */
class Catalogue {
    /** Filter groups offered with a search: key and label (the app matches either, ignoring case). */
    private static final String[][] FACETS = {
            {"generic", "Generic"}, {"brand", "Brand"}, {"formulation", "Formulation"},
            {"strength", "Strength"}, {"availability", "Availability"}};

    private final State st;

    Catalogue(Server s) {
        st = s.state;
        s.on("POST", "v1/products/search", this::search);
        s.on("POST", "v1/products/filters", this::search);
        s.on("GET", "v1/products/suggestions", this::suggestions);
        s.on("GET", "v1/products/trending", r -> generics("Trending generics", trending(), false));
        s.on("GET", "v1/products/covid", r -> generics("COVID essentials", trending(), true));
        s.on("GET", "v1/products/generic", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject p : st.products.values())
                if (p.get("generic_name").getAsString().equalsIgnoreCase(String.valueOf(r.q("name")))) rows.add(product(st, r.acc, p));
            if (rows.isEmpty()) throw fail(404, "No products found for " + r.q("name"));
            return ok(rows);
        });
        s.on("GET", "v1/products/(\\d+)", r -> ok(product(st, r.acc, find(st, Integer.parseInt(r.p(1))))));
        s.on("GET", "v1/products/(\\d+)/shipping-estimate/(\\w+)", r -> {
            find(st, Integer.parseInt(r.p(1)));
            if (!st.serviceable(r.p(2))) throw fail(400, "unable-to-deliver", "unable-to-deliver");
            return ok(o("shipping_estimate", "Delivery by " + deliveryDate(st)));
        });
        s.open("GET", "v1/app/tour", r -> o("success", true, "content", o("tour_images", tour())));
        s.open("GET", "v1/app/version", r -> o("success", true, "content", o("latest_version", st.latestVersion)));
        s.open("POST", "stub/stock", r -> {
            find(st, r.qi("product", 0));
            st.stock.put(r.qi("product", 0), r.qi("qty", 0));
            return o("product", r.qi("product", 0), "stock", r.qi("qty", 0));
        });
    }

    static JsonObject find(State st, int id) {
        JsonObject p = st.products.get(id);
        if (p == null) throw fail(404, "Product not found");
        return p;
    }

    static String deliveryDate(State st) {
        return LocalDate.now(State.IST).plusDays(st.app.get("delivery_days").getAsInt()).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
    }

    static int stock(State st, int productId) {
        return st.stock.getOrDefault(productId, 0);
    }

    /** The app's product.Product for this account (wishlist and cart flags included). */
    static Map<String, Object> product(State st, Account acc, JsonObject p) {
        Map<String, Object> m = base(st, p);
        int id = p.get("id").getAsInt();
        State.Line line = acc == null ? null : acc.cart.get(id);
        m.put("in_wishlist", acc != null && acc.wishlist.containsKey(id));
        m.put("in_cart", o("item_id", line == null ? 0 : line.id, "qty", line == null ? 0 : line.qty, "added", line != null));
        return m;
    }

    /** The catalogue row with the derived keys every product shape reads. */
    static Map<String, Object> base(State st, JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) m.put(e.getKey(), e.getValue());
        int id = p.get("id").getAsInt();
        double igst = p.get("igst").getAsDouble(), price = p.get("cost_price").getAsDouble();
        int perStrip = p.get("tablets_per_strip").getAsInt();
        String image = st.url("files/p" + id + ".png");
        m.put("igst", igst);
        m.put("cgst", igst / 2);
        m.put("sgst", igst / 2);
        m.put("stock_status", stock(st, id) > 0);
        m.put("active_status", true);
        m.put("category", o("name", p.get("therapy").getAsString()));
        m.put("dpco", p.has("dpco") && p.get("dpco").getAsBoolean());
        m.put("inhouse", false);
        m.put("main_image", image);
        m.put("image_url", image);
        m.put("images", List.of(image));
        m.put("short_description", p.get("generic_name").getAsString() + " " + p.get("strength").getAsString());
        m.put("description", p.get("name").getAsString() + " (" + p.get("generic_name").getAsString() + " "
                + p.get("strength").getAsString() + ", " + p.get("formulation").getAsString() + ") for " + p.get("therapy").getAsString().toLowerCase() + " use.");
        m.put("package_description", perStrip > 0 ? "Strip of " + perStrip + " " + p.get("formulation").getAsString().toLowerCase() + "s" : "1 " + p.get("formulation").getAsString().toLowerCase());
        m.put("price_per_unit", perStrip > 0 ? "₹" + Server.r2(price / perStrip) + " per unit" : "₹" + price + " per unit");
        m.remove("covid");
        return m;
    }

    // ---- search -----------------------------------------------------------------------------

    private static String facet(State st, JsonObject p, String key) {
        switch (key) {
            case "brand":
                return p.getAsJsonObject("brand").get("name").getAsString();
            case "generic":
                return p.get("generic_name").getAsString();
            case "availability":
                return stock(st, p.get("id").getAsInt()) > 0 ? "In stock" : "Out of stock";
            default:
                return p.get(key).getAsString();
        }
    }

    private boolean matches(JsonObject p, String q) {
        if (q.isEmpty()) return true;
        for (String key : new String[]{"name", "generic_name", "brand", "formulation", "therapy", "sku"})
            if (facet(st, p, key).toLowerCase().contains(q)) return true;
        return false;
    }

    private Object search(Req r) {
        String q = r.s("query") == null ? "" : r.s("query").toLowerCase();
        Map<String, Set<String>> chosen = new LinkedHashMap<>();
        for (JsonElement f : r.a("filters")) {
            Set<String> values = new HashSet<>();
            for (JsonElement v : f.getAsJsonObject().getAsJsonArray("values")) values.add(v.getAsString());
            chosen.put(f.getAsJsonObject().get("key").getAsString(), values);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : st.products.values()) if (matches(p, q)) hits.add(p);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : hits) if (passes(p, chosen, null)) result.add(p);
        String sort = r.s("sort_by") == null ? "relevance" : r.s("sort_by");
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> p.get("cost_price").getAsDouble());
        if (sort.equals("price:low_to_high")) result.sort(price);
        else if (sort.equals("price:high_to_low")) result.sort(price.reversed());
        else if (sort.startsWith("brand") || sort.toLowerCase().contains("a-z")) result.sort(Comparator.comparing(p -> p.get("name").getAsString()));
        else result.sort(Comparator.comparing(p -> !p.get("name").getAsString().toLowerCase().startsWith(q)));
        List<Object> filters = new ArrayList<>();
        for (String[] f : FACETS) {
            // The value is both id and label: the app sends back one or the other as chosen values,
            // and keeps its own ticks on the values (selected, enabled, defaultOption).
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject p : hits) seen.add(facet(st, p, f[0]));
            List<Object> values = new ArrayList<>();
            for (String v : seen) values.add(o("id", v, "label", v));
            filters.add(o("id", f[0], "label", f[1], "values", values));
        }
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject p : result) {
            min = Math.min(min, p.get("cost_price").getAsDouble());
            max = Math.max(max, p.get("cost_price").getAsDouble());
        }
        int size = Math.max(r.i("per_page_items") == null ? 10 : r.i("per_page_items"), 1);
        int page = Math.max(r.i("page") == null ? 1 : r.i("page"), 1);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, result.size()); i++) rows.add(product(st, r.acc, result.get(i)));
        return ok(o("count", result.size(), "price_range", o("min", result.isEmpty() ? 0 : min, "max", max),
                "filters", filters, "content", rows));
    }

    /** Whether the product passes every chosen filter except the one under key skip. */
    private boolean passes(JsonObject p, Map<String, Set<String>> chosen, String skip) {
        for (Map.Entry<String, Set<String>> e : chosen.entrySet()) {
            if (e.getKey().equals(skip) || e.getValue().isEmpty()) continue;
            if (!e.getValue().contains(facet(st, p, e.getKey()))) return false;
        }
        return true;
    }

    private Object suggestions(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase();
        Set<String> out = new LinkedHashSet<>();
        if (q.length() > 0) {
            for (JsonObject p : st.products.values())
                for (String key : new String[]{"name", "generic_name"})
                    if (p.get(key).getAsString().toLowerCase().startsWith(q)) out.add(p.get(key).getAsString());
            for (JsonObject p : st.products.values())
                for (String key : new String[]{"name", "generic_name"})
                    if (p.get(key).getAsString().toLowerCase().contains(q)) out.add(p.get(key).getAsString());
        }
        return ok(o("suggestions", new ArrayList<>(out)));
    }

    // ---- generics ---------------------------------------------------------------------------

    /** Generic names by units ordered across all orders, then in catalogue order. */
    private List<String> trending() {
        Map<String, Integer> units = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            String g = p.get("generic_name").getAsString();
            if (!names.contains(g)) names.add(g);
        }
        for (State.Order o : st.orders)
            for (State.Item i : o.items) units.merge(st.products.get(i.productId).get("generic_name").getAsString(), i.qty, Integer::sum);
        names.sort(Comparator.comparing(g -> -units.getOrDefault(g, 0)));
        return names;
    }

    private Object generics(String title, List<String> names, boolean covidOnly) {
        List<Object> items = new ArrayList<>();
        List<String> listed = new ArrayList<>();
        for (String g : names) {
            for (JsonObject p : st.products.values()) {
                if (!p.get("generic_name").getAsString().equals(g) || covidOnly && !p.has("covid")) continue;
                items.add(o("generic_name", g, "image_url", st.url("files/p" + p.get("id").getAsInt() + ".png")));
                listed.add(g);
                break;
            }
        }
        return ok(o("title", title, "items", items, "treding_items", listed));
    }

    private List<Object> tour() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("tour")) {
            JsonObject t = e.getAsJsonObject();
            out.add(o("name", t.get("name").getAsString(), "description", t.get("description").getAsString(), "url", st.url(t.get("url").getAsString())));
        }
        return out;
    }
}
