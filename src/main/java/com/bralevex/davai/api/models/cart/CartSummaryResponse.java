/*
 * Gson model for a lighter cart summary reply: success, message and code wrap a holder that pairs
 * the cart with an expiry value. CartInfo repeats most of the full cart's totals, line items,
 * price category and addresses, but has no shipments list, and every amount, shipping_discount
 * included, is a nullable Double. Line items nest ProductInfo, which nests BrandInfo. All getters
 * return parsed values unchanged, so nothing here computes a total; absent keys leave boxed fields
 * null and primitive ones zero. Only BrandInfo is a static nested type.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.Address2;
import java.io.Serializable;
import java.util.List;

public class CartSummaryResponse{

    /**
     * Null rather than false when the key is absent, so avoid unboxing it unchecked.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Kept as a String; Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the reply has no content, in which case getCart cannot be reached.
     */
    @SerializedName("content")
    private CartHolder content;

    public Boolean getSuccess() {
        return success;
    }

    public CartHolder getContent() {
        return content;
    }

    public class CartHolder{
        @SerializedName("cart")
        private CartInfo cart;
        /**
         * Boxed Long: null when absent, and a fractional value fails parsing; no unit or
         * conversion is applied here.
         */
        @SerializedName("expires_at")
        private Long expiresAt;

        public CartInfo getCart() {
            return cart;
        }

        public Long getExpiresAt() {
            return expiresAt;
        }
    }

    // ---------- Cart ----------
    public class CartInfo {

        @SerializedName("id")
        private Integer id;

        @SerializedName("total_product")
        private Integer totalProduct;

        @SerializedName("gross_cart_value")
        private Double grossCartValue;

        @SerializedName("sub_total")
        private Double subTotal;

        @SerializedName("sub_total_tax")
        private Double subTotalTax;

        @SerializedName("sub_total_incl_tax")
        private Double subTotalInclTax;

        @SerializedName("shipping_tax_rate")
        private Double shippingTaxRate;

        /**
         * Double here, whereas CartResponse2.Cart reads the same key as Integer, so this model
         * also accepts fractional values such as 12.5.
         */
        @SerializedName("shipping_discount")
        private Double shippingDiscount;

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

        @SerializedName("gross_cart_value_tax")
        private Double grossCartValueTax;

        @SerializedName("gross_cart_value_incl_tax")
        private Double grossCartValueInclTax;

        @SerializedName("shipping_incl_tax")
        private Double shippingInclTax;

        /**
         * shipping_incl_tax and shipping_inc_tax are distinct keys, each filling only its own
         * field.
         */
        @SerializedName("shipping_inc_tax")
        private Double shippingIncTax;

        @SerializedName("shipping_excl_tax")
        private Double shippingExclTax;

        @SerializedName("shipping_after_discount")
        private Double shippingAfterDiscount;

        @SerializedName("total_gst")
        private Double totalGst;

        @SerializedName("shipping_tax_amount")
        private Double shippingTaxAmount;

        @SerializedName("shipping_amount")
        private Double shippingAmount;

        @SerializedName("shipping_estimate_cost")
        private Double shippingEstimateCost;

        @SerializedName("quote_price")
        private Double quotePrice;

        @SerializedName("items_gst")
        private Double itemsGst;

        /**
         * Server's text, returned as is by getShippingEstimate.
         */
        @SerializedName("shipping_estimate")
        private String shippingEstimate;

        /**
         * Boxed, so null when the key is absent.
         */
        @SerializedName("serviceable")
        private Boolean serviceable;

        @SerializedName("price_category")
        private PriceCategoryInfo priceCategory;

        /**
         * Null when the key is absent, so check before iterating.
         */
        @SerializedName("line_items")
        private List<CartItemInfo> lineItems;

        /**
         * Both addresses use the login package's Address2 model and are null when missing.
         */
        @SerializedName("shipping_address")
        private Address2 shippingAddress;

        @SerializedName("billing_address")
        private Address2 billingAddress;


        public Integer getId() {
            return id;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getSubTotalTax() {
            return subTotalTax;
        }

        public Double getSubTotalInclTax() {
            return subTotalInclTax;
        }

        public Double getShippingTaxRate() {
            return shippingTaxRate;
        }

        public Double getTotalTax() {
            return totalTax;
        }

        public Double getToBePaid() {
            return toBePaid;
        }

        public Double getShippingEstimateCost() {
            return shippingEstimateCost;
        }

        public String getShippingEstimate() {
            return shippingEstimate;
        }

        public PriceCategoryInfo getPriceCategory() {
            return priceCategory;
        }

        public List<CartItemInfo> getLineItems() {
            return lineItems;
        }

        public Address2 getShippingAddress() {
            return shippingAddress;
        }

        public Double getShippingDiscount() {
            return shippingDiscount;
        }

        public Double getDiscountPrice() { return discountPrice; }

        public Double getDiscountPer() {
            return discountPer;
        }

        public Double getGrossCartValue() {
            return grossCartValue;
        }

        public Double getShippingAmount() {
            return shippingAmount;
        }

        public Double getShippingTaxAmount() {
            return shippingTaxAmount;
        }
    }

    // ---------- Price Category ----------
    public class PriceCategoryInfo {
        @SerializedName("title")
        private String title;

        @SerializedName("earning_point")
        private Double earningPoint;

        public String getTitle() {
            return title;
        }

        public Double getEarningPoint() {
            return earningPoint;
        }
    }

    // ---------- Cart Item ----------
    public class CartItemInfo {

        @SerializedName("id")
        private Integer id;

        /**
         * Boxed quantity; null when absent.
         */
        @SerializedName("qty")
        private Integer qty;

        @SerializedName("price")
        private Double price;

        @SerializedName("gst_price")
        private Double gstPrice;

        @SerializedName("discount_per")
        private Double discountPer;

        /**
         * Nullable Double, unlike CartItem's primitive selling price, and there is no total method
         * here; a caller multiplying it by qty must check both for null.
         */
        @SerializedName("selling_price")
        private Double sellingPrice;

        /**
         * Null when the line has no product object.
         */
        @SerializedName("product")
        private ProductInfo product;


        public Double getPrice() {
            return price;
        }

        public Integer getQty() {
            return qty;
        }

        public ProductInfo getProduct() {
            return product;
        }

        public Double getSellingPrice() { return sellingPrice; }
    }

    // ---------- Product ----------
    public class ProductInfo {

        /**
         * Every field of ProductInfo is boxed or a reference, so any key the reply leaves out
         * reads null.
         */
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

        /**
         * Integer, so a fractional value fails parsing.
         */
        @SerializedName("qty_increment")
        private Integer qtyIncrement;

        @SerializedName("stock_status")
        private Boolean stockStatus;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("short_description")
        private String shortDescription;

        @SerializedName("package_description")
        private String packageDescription;

        /**
         * Parsed into the static BrandInfo type below.
         */
        @SerializedName("brand")
        private BrandInfo brand;

        @SerializedName("sgst")
        private Double sgst;

        @SerializedName("cgst")
        private Double cgst;

        @SerializedName("dpco")
        private Boolean dpco;

        public Integer getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getFormulation() {
            return formulation;
        }

        public String getStrength() {
            return strength;
        }

        public String getGenericName() {
            return genericName;
        }

        public Double getMrp() {
            return mrp;
        }

        public String getSku() {
            return sku;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getPackageDescription() {
            return packageDescription;
        }

        public String getTherapy() {
            return therapy;
        }

        public BrandInfo getBrand() {
            return brand;
        }

        public Double getIgst() {
            return igst;
        }

        public Double getCostPrice() {
            return costPrice;
        }

        public Boolean getDpco() {
            return dpco;
        }

        public Integer getQtyIncrement() {
            return qtyIncrement;
        }

    }

    // ---------- Brand ----------
    public static class BrandInfo implements Serializable {

        /**
         * Primitive, so a missing id reads 0.
         */
        @SerializedName("id")
        private int id;

        /**
         * BrandInfo is static and Serializable, so with no reference to the response, which is not
         * Serializable, it can be serialized on its own.
         */
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

}
