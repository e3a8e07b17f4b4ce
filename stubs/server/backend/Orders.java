package backend;

import static backend.Server.done;
import static backend.Server.fail;
import static backend.Server.o;
import static backend.Server.ok;
import static backend.Server.r2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Server.Part;
import backend.Server.Req;
import backend.State.Account;
import backend.State.Item;
import backend.State.Order;
import backend.State.Return;
import backend.State.Shipment;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Orders: list by tab, details, cancel with a reason, reorder, shipment tracking, invoice PDF,
 * feedback, returns and replacements with photos, cancelling a return. Stand-in-only paths move
 * an order or a return along (POST stub/order?number=..&status=delivered, stub/return?id=..&status=complete).
 * Shipments go through STEPS; the order's own status uses the app's words: pending,
 * payment_failed, processing (paid, not yet shipped), shipped, delivered, cancelled.
 */
class Orders {
    /** Shipment steps in order, with the label the tracking screen shows. */
    static final List<String> STEPS = Arrays.asList("created", "packed", "shipped", "out_for_delivery", "delivered");
    static final List<String> LABELS = Arrays.asList("Order placed", "Packed", "Shipped", "Out for delivery", "Delivered");

    private final State st;

    Orders(Server s) {
        st = s.state;
        s.on("GET", "v1/orders", this::list);
        s.on("GET", "v1/orders/(\\w+)", r -> ok(detail(st, st.order(r.acc, r.p(1)))));
        s.on("POST", "v1/orders/(\\w+)/cancel", this::cancel);
        s.on("POST", "v1/orders/(\\w+)/reorder", this::reorder);
        s.on("GET", "v1/orders/(\\w+)/invoice", r -> {
            Order o = st.order(r.acc, r.p(1));
            if (o.paidAt == null) throw fail(400, "The invoice is ready once the order is paid");
            return new Server.Res(200, "application/pdf", invoice(o));
        });
        s.on("POST", "v1/orders/(\\w+)/feedback", this::feedback);
        s.on("GET", "v1/shipments/(\\d+)/track", this::track);
        s.on("POST", "v1/orders/(\\w+)/return", this::requestReturn);
        s.on("POST", "v1/returns/images", r -> {
            Part p = r.parts().get("image");
            if (p == null || p.data.length == 0) throw fail(400, "Please attach a photo");
            String name = "return-" + st.id() + "-" + (p.fileName == null ? "photo.jpg" : p.fileName);
            st.files.put(name, p.data);
            return ok(o("image_url", st.url("files/" + name)));
        });
        s.on("POST", "v1/returns/(\\d+)/cancel", r -> {
            Return ret = findReturn(r.acc, Integer.parseInt(r.p(1)));
            if (!ret.status.equals("created")) throw fail(400, "This request can't be cancelled now");
            ret.status = "cancelled";
            st.notify(r.acc, ret.resolution, orderOf(ret).number, "Request cancelled", "Your " + ret.resolution + " request was cancelled");
            return done("Request cancelled");
        });
        s.open("POST", "stub/order", r -> {
            for (Order o : st.orders) if (o.number.equals(r.q("number"))) {
                setStatus(st, o, r.q("status"));
                return o("order", o.number, "status", o.status);
            }
            throw fail(404, "Order not found");
        });
        s.open("POST", "stub/return", r -> {
            for (Order o : st.orders) for (Return ret : o.returns)
                if (ret.id == r.qi("id", 0)) {
                    setReturnStatus(ret, o, r.q("status"));
                    return o("return", ret.id, "status", ret.status, "replacement_order_number", ret.replacementOrderNumber);
                }
            throw fail(404, "Return not found");
        });
    }

    // ---- lifecycle --------------------------------------------------------------------------

    /** Places an order from the cart's in-stock lines at the quoted prices and empties the cart. */
    static Order place(State st, Account acc, State.Quote quote) {
        Carts.Totals t = Carts.totals(st, acc);
        Order o = new Order();
        o.id = st.id();
        o.number = "DV" + o.id;
        o.account = acc;
        o.status = "pending";
        o.date = State.now();
        o.txnid = "TXN" + st.id();
        Shipment sh = new Shipment();
        sh.id = st.id();
        sh.status = "created";
        sh.history.put("created", o.date);
        for (State.Line l : acc.cart.values()) {
            if (!Carts.inStock(st, l)) continue;
            JsonObject p = st.products.get(l.productId);
            Item i = new Item();
            i.id = st.id();
            i.productId = l.productId;
            i.qty = l.qty;
            i.name = p.get("name").getAsString();
            i.sku = p.get("sku").getAsString();
            i.mrp = p.get("mrp").getAsDouble();
            i.price = p.get("cost_price").getAsDouble();
            i.igst = p.get("igst").getAsDouble();
            i.gst = r2(i.price * i.igst / 100);
            o.items.add(i);
            sh.itemIds.add(i.id);
            st.stock.merge(l.productId, -l.qty, Integer::sum);
        }
        o.shipments.add(sh);
        o.subTotal = r2(t.sub);
        o.tax = r2(t.gst);
        o.shipping = t.shipping;
        o.shippingTax = r2(t.shippingTax);
        o.discount = t.discount;
        o.points = t.points;
        o.grandTotal = t.grand;
        o.saving = t.saving;
        o.earn = t.earn;
        State.Address ship = Addresses.byId(acc, acc.shipTo), bill = Addresses.byId(acc, acc.billTo);
        o.shipTo = ship != null ? ship : Addresses.primary(acc);
        o.billTo = bill != null ? bill : Addresses.primary(acc);
        if (o.points > 0) {
            acc.points -= o.points;
            acc.redeemed += o.points;
            Club.txn(st, acc, "debit", "Redeemed on order " + o.number, o.number, o.points);
        }
        st.orders.add(0, o);
        acc.cart.clear();
        acc.cartId = st.id();
        Carts.changed(acc);
        st.notify(acc, "order", o.number, "Order placed", "Your order " + o.number + " has been placed");
        return o;
    }

    /** Payment received: the order is confirmed and its club points are earned. */
    static void paid(State st, Order o) {
        if (o.paidAt != null) return;
        Account a = o.account;
        String before = st.tier(a).get("name").getAsString();
        o.paidAt = State.now();
        o.status = "processing";
        a.points += (int) o.earn;
        a.lifetimePoints += (int) o.earn;
        if (o.earn > 0) Club.txn(st, a, "credit", "Earned on order " + o.number, o.number, (int) o.earn);
        st.notify(a, "order", o.number, "Order confirmed", "Payment received for order " + o.number);
        String after = st.tier(a).get("name").getAsString();
        if (!after.equals(before)) st.notify(a, "tier-upgrade", null, "Welcome to " + after, "You are now a " + after + " club member");
    }

    /** Moves the order and its shipments to a step (packed, shipped, out_for_delivery, delivered) or cancels it. */
    static void setStatus(State st, Order o, String status) {
        if ("cancelled".equals(status)) {
            cancel(st, o, "Cancelled by seller", "seller");
            return;
        }
        int to = STEPS.indexOf(status);
        if (to < 0) throw fail(400, "Unknown status " + status);
        if (o.paidAt == null) paid(st, o);
        for (Shipment sh : o.shipments) {
            for (int i = 0; i <= to; i++) sh.history.putIfAbsent(STEPS.get(i), State.now());
            sh.status = status;
            if (sh.awb == null && to >= 2) sh.awb = "AWB" + sh.id;
        }
        o.status = status.equals("delivered") ? "delivered" : to >= 2 ? "shipped" : "processing";
        st.notify(o.account, "order", o.number, LABELS.get(to), "Order " + o.number + ": " + LABELS.get(to).toLowerCase());
    }

    private static void cancel(State st, Order o, String reason, String by) {
        if (!Arrays.asList("pending", "payment_failed", "processing").contains(o.status)) {
            throw fail(400, "This order can't be cancelled now");
        }
        o.status = "cancelled";
        o.cancelReason = reason;
        o.cancelledBy = by;
        for (Shipment sh : o.shipments) {
            sh.status = "cancelled";
            sh.history.put("cancelled", State.now());
        }
        for (Item i : o.items) st.stock.merge(i.productId, i.qty, Integer::sum);
        Account a = o.account;
        if (o.points > 0) {
            a.points += o.points;
            a.redeemed -= o.points;
            Club.txn(st, a, "credit", "Refunded from order " + o.number, o.number, o.points);
        }
        if (o.paidAt != null && o.earn > 0) {
            a.points -= (int) o.earn;
            a.lifetimePoints -= (int) o.earn;
            Club.txn(st, a, "debit", "Reversed for cancelled order " + o.number, o.number, (int) o.earn);
        }
        st.notify(a, "order", o.number, "Order cancelled", "Your order " + o.number + " was cancelled");
    }

    private void setReturnStatus(Return ret, Order o, String status) {
        if (!Arrays.asList("approved", "received", "complete", "rejected").contains(status)) throw fail(400, "Unknown status " + status);
        ret.status = status;
        if (status.equals("complete") && ret.resolution.equals("replacement") && ret.replacementOrderNumber == null) {
            Order rep = new Order();
            rep.id = st.id();
            rep.number = "DV" + rep.id;
            rep.account = o.account;
            rep.date = rep.paidAt = State.now();
            rep.status = "processing";
            rep.replacementOf = o.number;
            rep.shipTo = o.shipTo;
            rep.billTo = o.billTo;
            Shipment sh = new Shipment();
            sh.id = st.id();
            sh.status = "created";
            sh.history.put("created", rep.date);
            for (int[] ri : ret.items) {
                Item src = item(o, ri[1]), i = new Item();
                i.id = st.id();
                i.productId = src.productId;
                i.qty = ri[2];
                i.name = src.name;
                i.sku = src.sku;
                i.mrp = src.mrp;
                rep.items.add(i);
                sh.itemIds.add(i.id);
            }
            rep.shipments.add(sh);
            st.orders.add(0, rep);
            ret.replacementOrderNumber = rep.number;
        }
        st.notify(o.account, ret.resolution, o.number, "Request " + status, "Your " + ret.resolution + " request for order " + o.number + " is " + status);
    }

    // ---- endpoints --------------------------------------------------------------------------

    private Object list(Req r) {
        String tab = r.q("status") == null ? "all" : r.q("status");
        List<Object> rows = new ArrayList<>();
        double value = 0;
        for (Order o : st.orders) {
            if (o.account != r.acc) continue;
            boolean closed = o.status.equals("delivered") || o.status.equals("cancelled");
            if (tab.equals("live") ? closed : !tab.equals("all") && !tab.equals(o.status)) continue;
            rows.add(o("id", o.id, "order_number", o.number, "status", o.status, "status_label", label(o.status),
                    "order_date", o.date, "total_items", o.items.size(), "grand_total", o.grandTotal, "discount", o.discount));
            value += o.grandTotal;
        }
        Map<String, Object> page = Server.page(rows, r.qi("page", 1), r.qi("limit", 10), "orders");
        page.put("total", rows.size());
        page.put("order_count", rows.size());
        page.put("order_value", r2(value));
        return ok(page);
    }

    private Object cancel(Req r) {
        Order o = st.order(r.acc, r.p(1));
        cancel(st, o, r.need("reason", "a reason"), "customer");
        return o("success", true, "message", "Order cancelled", "content", detail(st, o));
    }

    private Object reorder(Req r) {
        Order o = st.order(r.acc, r.p(1));
        r.acc.cart.clear();
        Carts.changed(r.acc);
        int added = 0;
        for (Item i : o.items) {
            JsonObject p = st.products.get(i.productId);
            int step = Math.max(p.get("qty_increment").getAsInt(), 1), stock = Catalogue.stock(st, i.productId);
            int qty = Math.min(i.qty, stock / step * step);
            try {
                Carts.setLine(st, r.acc, i.productId, Math.max(qty, p.get("MOQ").getAsInt()));
                added++;
            } catch (Server.Fail outOfStock) {
                // the product is left out, as the user would find it in the catalogue
            }
        }
        if (added == 0) throw fail(400, "None of these products are in stock now");
        return done(added + " of " + o.items.size() + " products added to your cart");
    }

    private Object feedback(Req r) {
        Order o = st.order(r.acc, r.p(1));
        if ("later".equals(r.q("action"))) {
            o.feedbackLater = true;
            return done("We'll ask you later");
        }
        Double rating = r.d("rating");
        if (rating == null || rating < 1 || rating > 5) throw fail(400, "Please rate the order from 1 to 5");
        o.feedbackRating = rating.floatValue();
        o.feedbackComment = r.s("comment");
        return done("Thanks for your feedback");
    }

    private Object track(Req r) {
        int id = Integer.parseInt(r.p(1));
        for (Order o : st.orders) {
            if (o.account != r.acc) continue;
            for (Shipment sh : o.shipments) {
                if (sh.id != id) continue;
                int cur = STEPS.indexOf(sh.status);
                List<Object> steps = new ArrayList<>();
                for (int i = 0; i < STEPS.size(); i++) {
                    String eta = OffsetDateTime.parse(o.date).plusDays(i == 0 ? 0 : Math.max(1, st.app.get("delivery_days").getAsInt() * i / 4)).toString();
                    steps.add(o("label", LABELS.get(i), "progress", i <= cur ? "100" : "0", "completion_date", sh.history.get(STEPS.get(i)),
                            "estimated_date", eta, "done", i <= cur, "is_current", i == cur));
                }
                if (sh.status.equals("cancelled")) steps.add(o("label", "Cancelled", "progress", "100",
                        "completion_date", sh.history.get("cancelled"), "done", true, "is_current", true));
                return ok(o("tracking_details", steps, "awb_no", sh.awb));
            }
        }
        throw fail(404, "Shipment not found");
    }

    private Object requestReturn(Req r) {
        Order o = st.order(r.acc, r.p(1));
        List<Return> made = new ArrayList<>();
        for (JsonElement e : r.a("returns")) {
            JsonObject j = e.getAsJsonObject();
            Shipment sh = null;
            for (Shipment x : o.shipments) if (j.has("shipment_id") && x.id == j.get("shipment_id").getAsInt()) sh = x;
            if (sh == null) throw fail(400, "Shipment not found in this order");
            if (!sh.status.equals("delivered")) throw fail(400, "Only delivered items can be returned");
            if (OffsetDateTime.now().isAfter(OffsetDateTime.parse(returnWindow(st, sh)))) throw fail(400, "The return window for this shipment has closed");
            Return ret = new Return();
            ret.id = st.id();
            ret.shipmentId = sh.id;
            ret.resolution = j.has("resolution") ? j.get("resolution").getAsString() : "";
            if (!ret.resolution.equals("refund") && !ret.resolution.equals("replacement")) throw fail(400, "Please choose refund or replacement");
            ret.reason = j.has("reason") && !j.get("reason").isJsonNull() ? j.get("reason").getAsString().trim() : "";
            if (ret.reason.isEmpty()) throw fail(400, "Please choose a reason");
            ret.createdAt = State.now();
            for (JsonElement ie : j.getAsJsonArray("order_items")) {
                JsonObject ij = ie.getAsJsonObject();
                Item it = item(o, ij.get("order_item_id").getAsInt());
                int qty = ij.get("qty").getAsInt();
                if (it == null || !sh.itemIds.contains(it.id)) throw fail(400, "Item not in this shipment");
                if (qty < 1 || qty > it.qty - returned(o, it.id)) throw fail(400, "You can return at most " + (it.qty - returned(o, it.id)) + " of " + it.name);
                ret.items.add(new int[]{st.id(), it.id, qty});
                ret.refundAmount += r2((it.price + it.gst) * qty);
                if (ij.has("image_urls")) for (JsonElement u : ij.getAsJsonArray("image_urls")) ret.images.add(u.getAsString());
            }
            if (ret.items.isEmpty()) throw fail(400, "Please choose the items to return");
            made.add(ret);
        }
        if (made.isEmpty()) throw fail(400, "Please choose the items to return");
        for (Return ret : made) {
            o.returns.add(ret);
            st.notify(r.acc, ret.resolution, o.number, "Request received", "We received your " + ret.resolution + " request for order " + o.number);
        }
        return o("success", true, "message", "Request submitted", "content", returnJson(o, made.get(0)));
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String label(String status) {
        int i = STEPS.indexOf(status);
        if (i >= 0) return LABELS.get(i);
        return status.equals("pending") ? "Payment pending" : status.equals("payment_failed") ? "Payment failed"
                : status.equals("processing") ? "Processing" : "Cancelled";
    }

    private static Item item(Order o, int id) {
        for (Item i : o.items) if (i.id == id) return i;
        return null;
    }

    private static int returned(Order o, int itemId) {
        int n = 0;
        for (Return r : o.returns)
            if (!r.status.equals("cancelled") && !r.status.equals("rejected")) for (int[] i : r.items) if (i[1] == itemId) n += i[2];
        return n;
    }

    private Return findReturn(Account acc, int id) {
        for (Order o : st.orders) if (o.account == acc) for (Return r : o.returns) if (r.id == id) return r;
        throw fail(404, "Request not found");
    }

    private Order orderOf(Return ret) {
        for (Order o : st.orders) if (o.returns.contains(ret)) return o;
        return null;
    }

    static String returnWindow(State st, Shipment sh) {
        String delivered = sh.history.get("delivered");
        return delivered == null ? null : OffsetDateTime.parse(delivered).plusDays(st.app.get("return_days").getAsInt()).toString();
    }

    private static Map<String, Object> returnJson(Order o, Return r) {
        List<Object> items = new ArrayList<>();
        for (int[] i : r.items) items.add(o("id", i[0], "order_item_id", i[1], "qty", i[2], "sku", item(o, i[1]).sku, "product_name", item(o, i[1]).name));
        String text = r.resolution.equals("refund") ? (r.status.equals("complete") ? "₹" + r2(r.refundAmount) + " refunded to your payment method"
                : "Refund of ₹" + r2(r.refundAmount) + " requested") : null;
        return o("id", r.id, "order_number", o.number, "reason", r.reason, "resolution", r.resolution, "status", r.status, "created_date", r.createdAt,
                "items", items, "replacement_order_number", r.replacementOrderNumber, "refund_amount", r2(r.refundAmount),
                "refund_text", text, "image_urls", r.images);
    }

    /** The app's OrderDetailResponse.Order. */
    static Map<String, Object> detail(State st, Order o) {
        Account a = o.account;
        List<Object> items = new ArrayList<>();
        for (Item i : o.items) {
            JsonObject p = st.products.get(i.productId);
            Map<String, Object> b = Catalogue.base(st, p);
            items.add(o("id", i.id, "order", o.id, "product_id", i.productId, "sku", i.sku, "qty", i.qty, "mrp", i.mrp,
                    "selling_price", r2(i.price + i.gst), "discount_per", r2((i.mrp - i.price - i.gst) / i.mrp * 100),
                    "igst", i.igst, "cgst", i.igst / 2, "sgst", i.igst / 2, "name", i.name, "image_url", b.get("image_url"),
                    "created_at", o.date, "modified_at", o.date,
                    "product", o("id", i.productId, "name", i.name, "generic_name", b.get("generic_name"), "short_description", b.get("short_description"),
                            "main_image", b.get("main_image"), "formulation", b.get("formulation"), "package_description", b.get("package_description"),
                            "qty_increment", b.get("qty_increment"), "brand", b.get("brand"))));
        }
        List<Object> shipments = new ArrayList<>();
        for (Shipment sh : o.shipments) {
            List<Object> rows = new ArrayList<>();
            for (int id : sh.itemIds) {
                Item i = item(o, id);
                rows.add(o("id", id, "order_item_id", id, "product_id", i.productId, "name", i.name, "sku", i.sku, "qty", i.qty));
            }
            shipments.add(o("id", sh.id, "status", sh.status, "status_label", label(sh.status), "awb_no", sh.awb,
                    "return_window", returnWindow(st, sh), "items", rows,
                    "cancellation_reason", sh.status.equals("cancelled") ? o.cancelReason : null, "cancelled_by", sh.status.equals("cancelled") ? o.cancelledBy : null));
        }
        List<Object> returns = new ArrayList<>();
        for (Return r : o.returns) returns.add(returnJson(o, r));
        State.Address s = o.shipTo, b = o.billTo;
        String refund = o.paidAt != null ? String.valueOf(o.grandTotal) : "0";
        return o("id", o.id, "order_number", o.number, "base_order_id", o.replacementOf, "status", o.status, "items", items,
                "shipments", shipments, "returns", returns,
                "payments", o.paidAt == null ? List.of() : List.of(o("id", o.id, "payment_method", "online", "payment_method_label", "Paid online", "transaction_id", o.txnid)),
                "business", a.business == null ? null : a.business.id, "business_user", a.id, "order_date", o.date,
                "payment_success_date", o.paidAt, "refund_amount", refund,
                "shipping_delay_info", "Orders are delivered within " + st.app.get("delivery_days").getAsInt() + " days of payment; the date is an estimate.", "sub_total", o.subTotal, "tax", o.tax,
                "discount", o.discount, "saving_amount", o.saving, "grand_total", o.grandTotal, "applied_point", (double) o.points,
                "earning_point", o.earn, "shipping_excl_tax", o.shipping, "shipping_discount", 0.0, "shipping_tax_rate",
                st.app.get("shipping_tax_rate").getAsDouble(), "shipping_tax_amount", o.shippingTax,
                "shipping_inc_tax", r2(o.shipping + o.shippingTax), "shipping_after_discount", r2(o.shipping + o.shippingTax),
                "shipping_name", s.name, "shipping_phone", s.phone, "shipping_address_line1", s.line1, "shipping_address_line2", s.line2,
                "shipping_landmark", s.landmark, "shipping_city", s.city, "shipping_state", s.state, "shipping_pincode", s.pincode,
                "billing_name", b.name, "billing_phone", b.phone, "billing_address_line1", b.line1, "billing_address_line2", b.line2,
                "billing_landmark", b.landmark, "billing_city", b.city, "billing_state", b.state, "billing_pincode", b.pincode,
                "customer_name", a.name, "customer_phone", a.phone, "customer_email", a.email,
                "cancellation_reason", o.cancelReason, "cancelled_by", o.cancelledBy, "is_replacement_order", o.replacementOf != null,
                "gstin", a.business == null ? null : a.business.gstin, "drug_licence_number", a.business == null ? null : a.business.dl,
                "pan_number", a.business == null ? null : a.business.pan, "created_at", o.date, "modified_at", o.date,
                "feedback", o.feedbackRating == null ? null : o("rating", o.feedbackRating, "comment", o.feedbackComment));
    }

    // ---- invoice ----------------------------------------------------------------------------

    /** A one-page PDF invoice written from the order (Helvetica text, hand-made xref). */
    static byte[] invoice(Order o) {
        List<String> lines = new ArrayList<>();
        State.Address b = o.billTo;
        lines.add("TAX INVOICE");
        lines.add("Order " + o.number + "    Date " + o.date.substring(0, 10));
        lines.add("Billed to: " + (o.account.business == null ? o.account.name : o.account.business.name));
        lines.add(b.line1 + ", " + b.city + ", " + b.state + " " + b.pincode);
        if (o.account.business != null) lines.add("GSTIN " + o.account.business.gstin + "    PAN " + o.account.business.pan);
        lines.add("");
        for (Item i : o.items) {
            lines.add(String.format("%-28s %4d x Rs.%8.2f + GST %4.1f%% = Rs.%9.2f", i.name, i.qty, i.price, i.igst, (i.price + i.gst) * i.qty));
        }
        lines.add("");
        lines.add(String.format("Sub total Rs.%.2f   GST Rs.%.2f   Shipping Rs.%.2f", o.subTotal, o.tax, o.shipping + o.shippingTax));
        lines.add(String.format("Discount Rs.%.2f   Points Rs.%d", o.discount, o.points));
        lines.add(String.format("Grand total Rs.%.2f", o.grandTotal));
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
