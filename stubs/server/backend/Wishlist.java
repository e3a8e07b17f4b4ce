package backend;

import static backend.Server.done;
import static backend.Server.fail;
import static backend.Server.o;

import backend.Server.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The wishlist: list, add, remove. */
class Wishlist {
    private final State st;

    Wishlist(Server s) {
        st = s.state;
        s.on("GET", "v1/wishlist", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, String> e : r.acc.wishlist.entrySet()) {
                rows.add(o("id", e.getKey(), "product", Catalogue.product(st, r.acc, st.products.get(e.getKey())),
                        "created_at", e.getValue(), "modified_at", e.getValue()));
            }
            return o("success", true, "message", "Success", "content", rows);
        });
        s.on("POST", "v1/wishlist", r -> {
            int id = product(r);
            if (r.acc.wishlist.containsKey(id)) throw fail(400, "Already in your wishlist");
            r.acc.wishlist.put(id, State.now());
            return done("Added to your wishlist");
        });
        s.on("POST", "v1/wishlist/remove", r -> {
            if (r.acc.wishlist.remove(product(r)) == null) throw fail(400, "Not in your wishlist");
            return done("Removed from your wishlist");
        });
    }

    private int product(Req r) {
        Integer id = r.i("product_id");
        Catalogue.find(st, id == null ? 0 : id);
        return id;
    }
}
