package backend;

import static backend.Server.done;
import static backend.Server.o;
import static backend.Server.ok;

import com.google.gson.JsonElement;

import backend.Server.Req;
import backend.State.Account;
import backend.State.Notice;
import backend.State.Order;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Notifications (paging, unread filter, count, mark read), channel preferences and the home dashboard stats. */
class Notifications {
    private static final String[] CHANNELS = {"fcm", "email", "sms", "whatsapp"};

    private final State st;

    Notifications(Server s) {
        st = s.state;
        s.on("GET", "v1/notifications", r -> {
            boolean unread = "true".equals(r.q("unread"));
            List<Object> rows = new ArrayList<>();
            for (Notice n : r.acc.notices) if (!unread || !n.read) rows.add(json(r.acc, n));
            return ok(Server.page(rows, r.qi("page", 1), r.qi("limit", 10), "notification"));
        });
        s.on("GET", "v1/notifications/count", r -> ok(o("count", unread(r.acc))));
        s.on("PUT", "v1/notifications/read", r -> {
            Set<Integer> ids = new HashSet<>();
            for (JsonElement e : r.a("notification_ids")) ids.add(e.getAsInt());
            for (Notice n : r.acc.notices) if (ids.isEmpty() || ids.contains(n.id)) n.read = true;
            return done(unread(r.acc) + " unread");
        });
        s.on("GET", "v1/notifications/preferences", r -> prefs(r.acc));
        s.on("PUT", "v1/notifications/preferences", r -> {
            String type = r.need("type", "type");
            boolean[] flags = r.acc.prefs.get(type);
            if (flags == null) throw Server.fail(400, "Unknown preference type " + type);
            for (int i = 0; i < CHANNELS.length; i++) if (r.body().has(CHANNELS[i])) flags[i] = r.b(CHANNELS[i]);
            return prefs(r.acc);
        });
        s.on("GET", "v1/dashboard", this::dashboard);
    }

    static int unread(Account a) {
        int n = 0;
        for (Notice x : a.notices) if (!x.read) n++;
        return n;
    }

    private static Map<String, Object> json(Account a, Notice n) {
        return o("id", n.id, "title", n.title, "message", n.message, "type", n.type, "read", n.read, "created_at", n.createdAt,
                "modified_at", n.createdAt, "business_user", a.id,
                "data", o("id", n.ref, "order_number", n.ref, "type", n.type, "noti_id", String.valueOf(n.id)));
    }

    private Object prefs(Account a) {
        Map<String, Object> content = o();
        for (Map.Entry<String, boolean[]> e : a.prefs.entrySet()) {
            boolean[] f = e.getValue();
            content.put(e.getKey(), List.of(o("fcm", f[0], "email", f[1], "sms", f[2], "whatsapp", f[3],
                    "whatsapp_info", a.whatsappNumber == null ? null : "Updates go to WhatsApp number " + a.whatsappNumber)));
        }
        return o("success", true, "message", "Success", "content", content);
    }

    private Object dashboard(Req r) {
        int total = 0, live = 0, wishlist = r.acc.wishlist.size();
        double savings = 0;
        boolean review = false;
        Order ask = null;
        for (Order o : st.orders) {
            if (o.account != r.acc) continue;
            total++;
            if (!o.status.equals("delivered") && !o.status.equals("cancelled")) live++;
            if (o.paidAt != null && !o.status.equals("cancelled")) savings += o.saving;
            if (o.feedbackRating != null && o.feedbackRating >= 4) review = true;
            if (ask == null && o.status.equals("delivered") && o.feedbackRating == null && !o.feedbackLater) ask = o;
        }
        return ok(o("total_order_count", total, "live_order_count", live, "total_savings", (int) Math.round(savings),
                "wishlist_count", wishlist, "app_update", older(r.header("App-Version"), st.latestVersion), "app_review", review,
                "covid_tab", st.app.get("covid_tab").getAsBoolean(),
                "feedback", o("show", ask != null, "message", ask == null ? null : "How was your order " + ask.number + "?",
                        "order_number", ask == null ? null : ask.number)));
    }

    /** Whether version a (e.g. "1.1.1") is older than b. */
    static boolean older(String a, String b) {
        if (a == null) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
