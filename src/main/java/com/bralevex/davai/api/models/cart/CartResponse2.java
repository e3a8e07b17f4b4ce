/*
 * Gson model for the full cart reply: a success flag and message wrap content, which holds
 * cart-level totals and the cart object itself. The cart carries server-computed amounts, its
 * shipments, line items, price category and addresses; each line item nests a product, which nests
 * a brand and unit. The only calculation is CartItem.getTotal, which multiplies a line's selling
 * price by its quantity; every other getter returns the parsed value unchanged. Boxed fields read
 * null when the server omits their key, while primitive ones read zero or false, so only the boxed
 * getters can show a missing value. CartItem, Unit and Brand are static nested types; the others
 * are inner classes.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.Address2;
import java.io.Serializable;
import java.util.List;

public class CartResponse2 {

    /**
     * Boxed Boolean, so a reply without the key leaves it null rather than false; testing
     * getSuccess() directly in an if would then throw NullPointerException on unboxing.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply omits content or sends it as null, so getContent().getCart() needs a
     * null check at each step.
     */
    @SerializedName("content")
    private CartContent content;

    public Boolean getSuccess() {
        return success;
    }

    public CartContent getContent() {
        return content;
    }

    /** Matches content:   { "cart": { ... }, totals } */
    public class CartContent {

        @SerializedName("cart")
        private Cart cart;

        /**
         * The totals on CartContent are primitive doubles: a missing key leaves 0.0, which looks
         * the same as a real zero, whereas the matching Double fields on Cart read null.
         */
        @SerializedName("sub_total")
        private double subTotal;

        @SerializedName("gst_total")
        private double gstTotal;

        @SerializedName("shipping_total")
        private double shippingTotal;

        @SerializedName("discount")
        private double discount;

        /**
         * Integer, so the key must carry a whole number; Gson accepts 3 or 3.0 but rejects 2.5
         * with a parse error that fails the whole reply.
         */
        @SerializedName("used_loyalty_point")
        private Integer usedLoyaltyPoint;

        @SerializedName("final_total")
        private double finalTotal;

        @SerializedName("discount_per")
        private double discountPer;

        public Cart getCart() {
            return cart;
        }
    }

    /** Matches cart object */
    public class Cart {

        @SerializedName("id")
        private Integer id;

        /**
         * Boxed, so null when absent; check it before unboxing into a boolean.
         */
        @SerializedName("serviceable")
        private Boolean serviceable;

        // ---------- top-level totals ----------
        @SerializedName("gross_cart_value")
        private Double grossCartValue;

        @SerializedName("gross_cart_value_tax")
        private Double grossCartValueTax;

        @SerializedName("gross_cart_value_incl_tax")
        private Double grossCartValueInclTax;

        @SerializedName("sub_total")
        private Double subTotal;

        @SerializedName("sub_total_tax")
        private Double subTotalTax;

        @SerializedName("sub_total_incl_tax")
        private Double subTotalInclTax;

        @SerializedName("shipping_amount")
        private Double shippingAmount;

        @SerializedName("shipping_tax_rate")
        private Double shippingTaxRate;

        /**
         * Integer here, though the summary model reads the same key as Double; a fractional value
         * in this reply fails parsing just as for usedLoyaltyPoint.
         */
        @SerializedName("shipping_discount")
        private Integer shippingDiscount;

        @SerializedName("total_tax")
        private Double totalTax;

        @SerializedName("order_value")
        private Double orderValue;

        @SerializedName("discount_per")
        private Double discountPer;

        @SerializedName("discount_price")
        private Double discountPrice;

        @SerializedName("grand_total")
        private Double grandTotal;

        @SerializedName("to_be_paid")
        private Double toBePaid;

        @SerializedName("applied_point")
        private Double appliedPoint;

        @SerializedName("max_redeemable_points")
        private Double maxRedeemablePoints;

        @SerializedName("total_product")
        private Integer totalProduct;

        @SerializedName("shipping_estimate_cost")
        private Double shippingEstimateCost;

        /**
         * Held as the server's text; no date or number is parsed out of it here.
         */
        @SerializedName("shipping_estimate")
        private String shippingEstimate;

        @SerializedName("shipping_delay_info")
        private String shippingDelayInfo;

        @SerializedName("quote_price")
        private Double quotePrice;

        @SerializedName("items_gst")
        private Double itemsGst;

        @SerializedName("shipping_base_charge")
        private Double shippingBaseCharge;

        @SerializedName("shipping_tax_amount")
        private Double shippingTaxAmount;

        @SerializedName("shipping_incl_tax")
        private Double shippingInclTax;

        /**
         * shipping_incl_tax above and shipping_inc_tax here are distinct keys, each filled only
         * from its own spelling; only this one has a getter.
         */
        @SerializedName("shipping_inc_tax")
        private Double shippingIncTax;

        @SerializedName("shipping_excl_tax")
        private Double shippingExclTax;

        @SerializedName("shipping_after_discount")
        private Double shippingAfterDiscount;

        @SerializedName("total_gst")
        private Double totalGst;

        /**
         * Parsed into PriceCategory; null when the key is absent.
         */
        @SerializedName("price_category")
        private PriceCategory priceCategory;

        /**
         * May arrive null or empty; hasShipment and getShipment handle both, while getShipments
         * returns the list as is.
         */
        @SerializedName("shipments")
        private List<Shipment> shipments;

        /**
         * Each entry becomes a CartItem; the list is null when the key is absent, so check before
         * iterating.
         */
        @SerializedName("line_items")
        private List<CartItem> lineItems;

        /**
         * Both addresses use the login package's Address2 model; each is null when its key is
         * missing.
         */
        @SerializedName("shipping_address")
        private Address2 shippingAddress;

        @SerializedName("billing_address")
        private Address2 billingAddress;

        // ---- getters / setters ----

        public Integer getId() {
            return id;
        }

        public Boolean getServiceable() {
            return serviceable;
        }

        public Double getGrossCartValue() {
            return grossCartValue;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getSubTotalTax() {
            return subTotalTax;
        }

        public Double getShippingAmount() {
            return shippingAmount;
        }

        public Double getShippingTaxRate() {
            return shippingTaxRate;
        }

        public Integer getShippingDiscount() {
            return shippingDiscount;
        }

        public Double getTotalTax() {
            return totalTax;
        }

        public Double getDiscountPer() {
            return discountPer;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }

        public Double getToBePaid() {
            return toBePaid;
        }

        public Double getAppliedPoint() {
            return appliedPoint;
        }

        public Double getMaxRedeemablePoints() {
            return maxRedeemablePoints;
        }

        public Double getShippingEstimateCost() {
            return shippingEstimateCost;
        }

        public String getShippingEstimate() {
            return shippingEstimate;
        }

        public String getShippingDelayInfo() {
            return shippingDelayInfo;
        }

        public Double getShippingTaxAmount() {
            return shippingTaxAmount;
        }

        public Double getShippingIncTax() {
            return shippingIncTax;
        }

        public Double getShippingAfterDiscount() {
            return shippingAfterDiscount;
        }

        public PriceCategory getPriceCategory() {
            return priceCategory;
        }

        public List<Shipment> getShipments() {
            return shipments;
        }

        /** Whether any line of the cart can ship, i.e. the cart has a shipment. */
        public boolean hasShipment() {
            // Checking null first keeps isEmpty from running on a missing list; null and an empty
            // list both give false.
            return shipments != null && !shipments.isEmpty();
        }

        /** The cart's first shipment, or null when it has none. */
        public Shipment getShipment() {
            // Going through hasShipment keeps get(0) off a null or empty list. With shipments [A,
            // B] it returns A; B is reachable only through getShipments.
            return hasShipment() ? shipments.get(0) : null;
        }

        public List<CartItem> getLineItems() {
            return lineItems;
        }

        public Address2 getShippingAddress() {
            return shippingAddress;
        }

        /**
         * Replaces the parsed billing address on this object only; nothing is sent to the server
         * here.
         */
        public void setBillingAddress(Address2 billingAddress) {
            this.billingAddress = billingAddress;
        }

        public Address2 getBillingAddress() {
            return billingAddress;
        }
    }

    /** Matches shipments[] entries */
    public class Shipment {

        @SerializedName("id")
        private Integer id;

        /**
         * Plain Integer ids; null when the key is absent.
         */
        @SerializedName("item_ids")
        private List<Integer> itemIds;

        /**
         * Typed Object, so Gson fills this and the next two fields with whatever JSON shape
         * arrives: a map for an object, a list for an array, a Double for any number, a String, a
         * Boolean, or null.
         */
        @SerializedName("courier_agg")
        private Object courierAgg;

        @SerializedName("courier_company")
        private Object courierCompany;

        @SerializedName("warehouse")
        private Object warehouse;

        public List<Integer> getItemIds() {
            return itemIds;
        }

    }

    /** Matches line_items[] entries */
    public static class CartItem {

        /**
         * CartItem is static, so it can be created without an enclosing CartResponse2 instance.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("discount_per")
        private double discountPer;

        /**
         * Primitive, so a missing key reads 0.0; getTotal then yields 0.0 rather than failing.
         */
        @SerializedName("selling_price")
        private double sellingPrice;

        @SerializedName("gst_price")
        private double gstPrice;

        @SerializedName("price")
        private Double price;

        /**
         * Boxed Integer that getTotal unboxes; if it is null there, the multiplication throws
         * NullPointerException.
         */
        @SerializedName("qty")
        private Integer qty;

        @SerializedName("product")
        private Product product;

        /**
         * Changes the quantity in memory only, so the next getTotal call reflects it; nothing is
         * sent to the server, and passing null makes getTotal throw.
         */
        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public Integer getId() {
            return id;
        }
        public Double getPrice() {
            return price;
        }

        public Integer getQty() {
            return qty;
        }

        public Product getProduct() {
            return product;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        @SerializedName("variant")
        private String variant;

        public String getVariant() {
            return variant;
        }

        /**
         * The line's total, its selling price times its quantity.
         */
        public double getTotal() {
            // qty is unboxed to int and widened to double before multiplying, so large quantities
            // don't overflow an int; for example 45.5 times 3 gives 136.5.
            return sellingPrice * qty;
        }
    }

    /** Matches product object inside line_items[].product */
    public class Product {

        @SerializedName("id")
        private Integer id;

        @SerializedName("sku")
        private String sku;

        @SerializedName("name")
        private String name;

        @SerializedName("generic_name")
        private String genericName;

        @SerializedName("strength")
        private String strength;

        @SerializedName("therapy")
        private String therapy;

        @SerializedName("formulation")
        private String formulation;

        @SerializedName("mrp")
        private Double mrp;

        @SerializedName("cost_price")
        private Double costPrice;

        @SerializedName("igst")
        private Double igst;

        @SerializedName("sgst")
        private Double sgst;

        @SerializedName("cgst")
        private Double cgst;

        @SerializedName("dpco")
        private Boolean dpco;

        /**
         * The key is the uppercase MOQ, unlike the snake_case keys around it; Gson matches names
         * case-sensitively, so a lowercase moq key would be ignored.
         */
        @SerializedName("MOQ")
        private Integer moq;

        /**
         * Integer, so null when absent, and a fractional value fails parsing.
         */
        @SerializedName("qty_increment")
        private Integer qtyIncrement;

        /**
         * Boxed flags: each is null when the reply omits it.
         */
        @SerializedName("stock_status")
        private Boolean stockStatus;

        @SerializedName("active_status")
        private Boolean activeStatus;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("short_description")
        private String shortDescription;

        @SerializedName("package_description")
        private String packageDescription;

        /**
         * Parsed into the static Brand type below; null when absent.
         */
        @SerializedName("brand")
        private Brand brand;

        // ---- getters ----

        public Integer getId() {
            return id;
        }

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public String getGenericName() {
            return genericName;
        }

        public String getStrength() {
            return strength;
        }

        public String getTherapy() {
            return therapy;
        }

        public String getFormulation() {
            return formulation;
        }

        public Double getMrp() {
            return mrp;
        }

        public Double getCostPrice() {
            return costPrice;
        }

        public Double getIgst() {
            return igst;
        }


        public Boolean getDpco() {
            return dpco;
        }

        public Integer getMoq() {
            return moq;
        }

        public Integer getQtyIncrement() {
            return qtyIncrement;
        }

        public Boolean getStockStatus() {
            return stockStatus;
        }

        public Boolean getActiveStatus() {
            return activeStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getPackageDescription() {
            return packageDescription;
        }

        public Brand getBrand() {
            return brand;
        }

        /**
         * Details read only for analytics. Keys the server leaves out read null, and eligible
         * reads false. category and sub_category are Object, like the Shipment fields above.
         */
        @SerializedName("product_code")
        private String productCode;

        @SerializedName("category")
        private Object category;

        @SerializedName("sub_category")
        private Object subCategory;

        /**
         * Parsed into the static Unit type below; null when absent.
         */
        @SerializedName("unit")
        private Unit unit;

        @SerializedName("price")
        private Double price;

        @SerializedName("discounted_price")
        private Double discountedPrice;

        @SerializedName("original_price")
        private Double originalPrice;

        /**
         * Whole number expected, as for the other Integer fields.
         */
        @SerializedName("pack_size")
        private Integer packSize;

        @SerializedName("composition")
        private String composition;

        @SerializedName("manufacturer")
        private String manufacturer;

        @SerializedName("eligible")
        private boolean eligible;

        public String getProductCode() {
            return productCode;
        }

        public Object getCategory() {
            return category;
        }

        public Object getSubCategory() {
            return subCategory;
        }

        public Unit getUnit() {
            return unit;
        }

        public Double getPrice() {
            return price;
        }

        public Double getDiscountedPrice() {
            return discountedPrice;
        }

        public Double getOriginalPrice() {
            return originalPrice;
        }

        public Integer getPackSize() {
            return packSize;
        }

        public String getComposition() {
            return composition;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public boolean isEligible() {
            return eligible;
        }
    }

    /** Matches unit {} inside product */
    public static class Unit implements Serializable {

        /**
         * Unit and Brand are static and Serializable: holding no reference to CartResponse2, which
         * is not Serializable, they can be written out on their own.
         */
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /** Matches brand {} inside product */
    public static class Brand implements Serializable {

        /**
         * Primitive, so a missing id reads 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /** Matches price_category {} inside cart */
    public class PriceCategory {

        @SerializedName("title")
        private String title;

        /**
         * Boxed, so null when the key is missing.
         */
        @SerializedName("earning_point")
        private Double earningPoint;

        public Double getEarningPoint() {
            return earningPoint;
        }

        public String getTitle() {
            return title;
        }
    }
}
