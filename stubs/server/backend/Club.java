package backend;

import static backend.Server.o;
import static backend.Server.ok;
import static backend.Server.r2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.State.Account;
import backend.State.Order;
import backend.State.Txn;

import java.util.ArrayList;
import java.util.List;

/** The loyalty club: tiers and their benefits, the point transactions, and savings per order. */
class Club {
    private final State st;

    Club(Server s) {
        st = s.state;
        s.on("GET", "v1/club/tiers", r -> {
            List<Object> tiers = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("tiers")) {
                JsonObject t = e.getAsJsonObject();
                List<Object> benefits = new ArrayList<>();
                for (JsonElement b : t.getAsJsonArray("benefits")) benefits.add(o("title", b.getAsString(), "icon_url", null));
                double rate = t.get("reward_rate").getAsDouble();
                tiers.add(o("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(), "benefits", benefits,
                        "point_needed", t.get("point_needed").getAsInt(), "can_collect", true, "can_redeem", true,
                        "member_only_offer", !t.get("is_initial").getAsBoolean(), "free_shipping", t.get("free_shipping").getAsInt(),
                        "priority_shipping", t.get("priority_shipping").getAsString(), "ssp_reward_rate", rate, "sp_reward_rate", rate,
                        "bp_reward_rate", rate, "eqp_reward_rate", rate, "is_initial", t.get("is_initial").getAsBoolean(),
                        "next_tier", t.has("next_tier") ? t.get("next_tier").getAsInt() : null));
            }
            return o("success", true, "message", "Success", "content", tiers);
        });
        s.on("GET", "v1/club/transactions", r -> {
            List<Object> rows = new ArrayList<>();
            for (Txn t : r.acc.txns) rows.add(o("id", t.id, "transaction_mode", t.mode, "title", t.title, "order", t.order,
                    "clubai_point", t.points, "created_at", t.createdAt, "modified_at", t.createdAt, "business_user", r.acc.id,
                    "business", r.acc.business == null ? null : r.acc.business.id));
            return o("success", true, "message", "Success", "content", rows);
        });
        s.on("GET", "v1/savings", r -> {
            List<Order> paid = new ArrayList<>();
            for (Order o : st.orders) if (o.account == r.acc && o.paidAt != null && !o.status.equals("cancelled")) paid.add(0, o);
            List<Object> rows = new ArrayList<>();
            double total = 0;
            for (Order o : paid) {
                total += o.saving;
                rows.add(0, o("id", o.id, "order_number", o.number, "order_date", o.date, "savings", o.saving,
                        "total_savings", r2(total), "redeemed", o.points));
            }
            return ok(Server.page(rows, r.qi("page", 1), r.qi("limit", 10), "transactions"));
        });
    }

    static void txn(State st, Account a, String mode, String title, String order, int points) {
        Txn t = new Txn();
        t.id = st.id();
        t.mode = mode;
        t.title = title;
        t.order = order;
        t.points = points;
        t.createdAt = State.now();
        a.txns.add(0, t);
    }
}
