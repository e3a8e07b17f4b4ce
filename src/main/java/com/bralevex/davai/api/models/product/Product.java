/*
 * Receives one catalogue item from JSON, and the response classes in this package nest it as
 * single or listed content. Gson fills the annotated fields by reflection. Wrapper fields read
 * null for missing keys, while primitive fields read 0 or false, so an absent value cannot be told
 * from a real zero. A few unannotated public fields and setters carry state that client code
 * changes after parsing. The static loadImage helper puts any of the product's image URLs into a
 * view with Glide.
 */
package com.bralevex.davai.api.models.product;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.R;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field type to be serializable, and Brand, Category
 * and CartInfo implement Serializable as well, since they are field types here.
 */
public class Product implements Serializable {

    /**
     * Primitive, so a missing or null "id" reads 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * setInWishlist is the one setter on Product itself, so this flag can be changed locally after
     * parsing without fetching the product again.
     */
    @SerializedName("in_wishlist")
    private Boolean inWishlist;

    @SerializedName("in_cart")
    private CartInfo inCart;

    @SerializedName("main_image")
    private String mainImage;

    /**
     * Stays "" only when the key is absent. An explicit JSON null replaces it with null, so a null
     * check is still needed.
     */
    @SerializedName("overlayicon")
    private String overlayIcon = "";

    @SerializedName("images")
    private List<String> images;

    @SerializedName("brand")
    private Brand brand;

    @SerializedName("name")
    private String name;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    /**
     * Prices and tax rates are Double wrappers: null when absent, and unboxing a null one throws.
     */
    @SerializedName("mrp")
    private Double mrp;

    @SerializedName("generic_name")
    private String genericName;

    @SerializedName("formulation")
    private String formulation;

    @SerializedName("strength")
    private String strength;

    @SerializedName("therapy")
    private String therapy;

    /**
     * Kept as a string, not a number, so it cannot be used in arithmetic without parsing.
     */
    @SerializedName("price_per_unit")
    private String pricePerUnit;

    @SerializedName("package_description")
    private String packageDescription;

    /**
     * qty_increment and MOQ read 0 when missing, so code that steps or divides by them must handle
     * 0.
     */
    @SerializedName("qty_increment")
    private int qtyIncrement;

    @SerializedName("MOQ")
    private int moq;

    @SerializedName("stock_status")
    private Boolean stockStatus;

    @SerializedName("dpco")
    private Boolean dpco;

    @SerializedName("inhouse")
    private Boolean inhouse;

    @SerializedName("tablets_per_strip")
    private int tabletsPerStrip;

    @SerializedName("pack_size")
    private int packSize;

    @SerializedName("weight_pack_size")
    private int weightPackSize;

    @SerializedName("volume_pack_size")
    private int volumePackSize;

    @SerializedName("active_status")
    private Boolean activeStatus;

    @SerializedName("sku")
    private String sku;

    @SerializedName("hsn_sac_id")
    private String hsnSacId;

    @SerializedName("cost_price")
    private Double costPrice;

    @SerializedName("cgst")
    private Double cgst;

    @SerializedName("sgst")
    private Double sgst;

    @SerializedName("igst")
    private Double igst;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    @SerializedName("keywords")
    private String keywords;

    @SerializedName("no_of_pack_in_one_mono")
    private int noOfPackInOneMono;

    @SerializedName("weight_of_mono_packing")
    private Double weightOfMonoPacking;

    @SerializedName("volume_of_mono_packing")
    private Double volumeOfMonoPacking;

    @SerializedName("no_of_mono_in_one_shipper")
    private int noOfMonoInOneShipper;

    @SerializedName("weight_of_shipper_packing")
    private Double weightOfShipperPacking;

    @SerializedName("volume_of_shipper_packing")
    private Double volumeOfShipperPacking;

    // local
    public int lastPosition = 0;
    public int lastIndex = 0;

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public Boolean getStockStatus() {
        return stockStatus;
    }

    public String getStrength() {
        return strength;
    }

    public int getTabletsPerStrip() {
        return tabletsPerStrip;
    }

    public String getTherapy() {
        return therapy;
    }

    public Boolean getInWishlist() { return inWishlist; }

    public void setInWishlist(Boolean inWishlist) { this.inWishlist = inWishlist; }

    public Boolean getActiveStatus() { return activeStatus; }

    public Brand getBrand() { return brand; }

    public CartInfo getInCart() { return inCart; }

    public Double getCgst() { return cgst; }

    public Double getCostPrice() { return costPrice; }

    public String getCreatedAt() { return createdAt; }

    public String getDescription() { return description; }

    public Boolean getDpco() { return dpco; }

    public String getFormulation() { return formulation; }

    public String getGenericName() { return genericName; }

    public int getId() { return id; }

    public Double getIgst() { return igst; }

    public List<String> getImages() { return images; }

    public int getQtyIncrement() { return qtyIncrement; }

    public Boolean getInhouse() { return inhouse; }

    public String getKeywords() { return keywords; }

    public String getMainImage() { return mainImage; }

    public String getModifiedAt() { return modifiedAt; }

    public int getMoq() { return moq; }

    public Double getMrp() { return mrp; }

    public String getName() { return name; }

    public int getPackSize() { return packSize; }

    public String getPackageDescription() { return packageDescription; }

    public String getPricePerUnit() { return pricePerUnit; }

    public String getOverlayIcon() { return this.overlayIcon; }

    public Double getSgst() { return sgst; }

    /**
     * Catalogue details read only for analytics. Keys the server leaves out read null, or 0 for
     * stock and max_qty.
     */
    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("marketer")
    private String marketer;

    @SerializedName("category")
    private Category category;

    @SerializedName("selling_price")
    private Double sellingPrice;

    @SerializedName("discount")
    private Double discount;

    @SerializedName("unit")
    private String unit;

    @SerializedName("composition")
    private String composition;

    @SerializedName("stock")
    private int stock;

    @SerializedName("max_qty")
    private int maxQty;

    @SerializedName("availability")
    private String availability;

    @SerializedName("pack_type")
    private String packType;

    @SerializedName("pack_form")
    private String packForm;

    @SerializedName("schedule")
    private String schedule;

    public String getManufacturer() { return manufacturer; }

    public String getMarketer() { return marketer; }

    public Category getCategory() { return category; }

    public Double getSellingPrice() { return sellingPrice; }

    public Double getDiscount() { return discount; }

    public String getUnit() { return unit; }

    public String getComposition() { return composition; }

    public int getStock() { return stock; }

    public int getMaxQty() { return maxQty; }

    public String getAvailability() { return availability; }

    public String getPackType() { return packType; }

    public String getPackForm() { return packForm; }

    public String getSchedule() { return schedule; }

    /**
     * Returns the "hsn_sac_id" value under another name; there is no separate field behind it.
     */
    public String getHsnCode() { return hsnSacId; }

    /** The GST rate of the product, which is its IGST rate. */
    public Double getTaxRate() { return igst; }

    /**
     * More details read only for analytics (the cart's recommendations). Keys the server leaves
     * out read null, and eligible reads false.
     */
    @SerializedName("product_code")
    private String productCode;

    @SerializedName("price")
    private Double price;

    @SerializedName("original_price")
    private Double originalPrice;

    @SerializedName("sub_category")
    private Category subCategory;

    /**
     * Primitive, so a missing "eligible" reads false.
     */
    @SerializedName("eligible")
    private boolean eligible;

    // local, like lastPosition: the quantity chosen and the row position of a listed product
    public int quantity = 0;
    /**
     * Null until client code sets it; quantity starts at 0.
     */
    public String position;

    public String getProductCode() { return productCode; }

    public Double getPrice() { return price; }

    public Double getOriginalPrice() { return originalPrice; }

    public Category getSubCategory() { return subCategory; }

    public boolean isEligible() { return eligible; }

    /**
     * Glide takes its context from the ImageView, and the same drawable is shown while loading and
     * when the load fails. Because builder is a raw type, placeholder and error return the erased
     * base options type, and the casts turn it back into RequestBuilder so into can be called.
     */
    public static void loadImage(ImageView imageView, String url) {
        RequestBuilder builder = Glide.with(imageView.getContext()).asDrawable().load(url);
        ((RequestBuilder) ((RequestBuilder) builder.placeholder(R.drawable.place_holder_info))
                .error(R.drawable.place_holder_info)).into(imageView);
    }

    /**
     * Serves both "category" and "sub_category". Only the name has a getter.
     */
    public static class Category implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public String getName() { return name; }
    }

    public static class Brand implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public String getName() { return name; }

    }

    /**
     * Its setters let code change added, item id and quantity in place once the cart changes. Each
     * field is primitive, so missing keys read 0 or false.
     */
    public static class CartInfo implements Serializable {

        @SerializedName("item_id")
        private int itemId;

        @SerializedName("qty")
        private int qty;

        @SerializedName("added")
        private boolean added;

        public int getQty() { return qty; }

        public boolean isAdded() { return added; }

        public void setAdded(boolean added) { this.added = added; }

        public void setItemId(int itemId) { this.itemId = itemId; }

        public void setQty(int qty) { this.qty = qty; }

    }

}
