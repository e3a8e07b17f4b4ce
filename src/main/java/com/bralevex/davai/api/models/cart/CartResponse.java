/*
 * Gson model of the cart reply, nested as CartSummary under "content", CartData under "cart", a
 * list of CartLineItem under "line_items", and a Product in each line item. Callers walk
 * getContent().getCart().getLineItems() and then each item's getProduct(); any of these returns
 * null when its key is absent. Totals in CartSummary have no getters, and both addresses use the
 * login package's Address2.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart API response models.
 */
public class CartResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private CartSummary content;

    public Boolean getSuccess() { return success; }
    public CartSummary getContent() { return content; }

    public class CartSummary {
        @SerializedName("cart")
        private CartData cart;

        /**
         * Primitive doubles read 0.0 when their key is absent, so a missing total looks the same
         * as a zero one.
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
         * Boxed, so a missing value stays null, unlike the double totals around it.
         */
        @SerializedName("used_loyalty_point")
        private Integer usedLoyaltyPoint;

        @SerializedName("final_total")
        private double finalTotal;

        public CartData getCart() { return cart; }
    }

    public class CartData {
        @SerializedName("id")
        private Integer id;

        @SerializedName("total_product")
        private Integer totalProduct;

        @SerializedName("shipping_address")
        private com.bralevex.davai.api.models.login.Address2 shippingAddress;

        @SerializedName("billing_address")
        private com.bralevex.davai.api.models.login.Address2 billingAddress;

        @SerializedName("line_items")
        private List<CartLineItem> lineItems;

        public List<CartLineItem> getLineItems() { return lineItems; }
    }

    /**
     * Only id, product, qty, price and selling price are exposed; the discount and tax figures are
     * Objects without getters.
     */
    public class CartLineItem {
        @SerializedName("id")
        private Integer id;

        @SerializedName("product")
        private Product product;

        @SerializedName("qty")
        private Integer qty;

        /**
         * Typed as Object, so Gson stores a JSON number here as Double, a string as String and
         * null as null; callers of getSellingPrice must check the runtime type before treating it
         * as a number.
         */
        @SerializedName("selling_price")
        private Object sellingPrice;

        /**
         * Boxed Double, so getPrice returns null when the key is absent, and unboxing that into a
         * double throws NullPointerException.
         */
        @SerializedName("price")
        private Double price;

        @SerializedName("discount_per")
        private Object discountPer;

        @SerializedName("mrp_after_discount")
        private Object mrpAfterDiscount;

        @SerializedName("mrp_without_tax")
        private Object mrpWithoutTax;

        @SerializedName("gst_price")
        private Object gstPrice;

        public Integer getId() { return id; }
        public Product getProduct() { return product; }
        public Integer getQty() { return qty; }
        public Double getPrice() { return price; }
        public Object getSellingPrice() { return sellingPrice; }
    }

    public class Product {
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("generic_name")
        private String genericName;

        @SerializedName("mrp")
        private Double mrp;

        @SerializedName("igst")
        private Double igst;

        @SerializedName("sgst")
        private Double sgst;

        @SerializedName("cgst")
        private Double cgst;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("sku")
        private String sku;

        @SerializedName("formulation")
        private String formulation;

        @SerializedName("therapy")
        private String therapy;

        /**
         * Boxed, so getQtyIncrement returns null when the key is absent; unboxing it in arithmetic
         * throws NullPointerException.
         */
        @SerializedName("qty_increment")
        private Integer qtyIncrement;

        @SerializedName("cost_price")
        private Double costPrice;

        /**
         * Boxed Boolean, so isDpco can return null, and using it directly in a condition then
         * throws NullPointerException.
         */
        @SerializedName("dpco")
        private Boolean dpco;

        @SerializedName("stock_status")
        private Boolean stockStatus;

        /**
         * stockStatus, pricePerUnit and packageDescription are parsed but have no getters, unlike
         * strength, formulation and therapy.
         */
        @SerializedName("price_per_unit")
        private String pricePerUnit;

        @SerializedName("package_description")
        private String packageDescription;

        @SerializedName("strength")
        private String strength;

        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getGenericName() { return genericName; }
        public Double getMrp() { return mrp; }
        public Double getIgst() { return igst; }
        public Integer getQtyIncrement() { return qtyIncrement; }
        public Double getCostPrice() { return costPrice; }
        public Boolean isDpco() { return dpco; }
        public String getStrength() { return strength; }
        public String getFormulation() { return formulation; }
        public String getTherapy() { return therapy; }
        public String getSku() { return sku; }
    }
}
