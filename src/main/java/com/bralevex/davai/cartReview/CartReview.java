package com.bralevex.davai.cartReview;

/**
 * One product row of the review shipment list (adapter_shipment_pro_list): its serial number,
 * the texts the row shows and its quantity.
 */
public class CartReview {

    public int serialNumber;
    public String name;
    public String priceLabel;
    public String purchasePrice;
    public int totalItems;

    public CartReview(int serialNumber, String name, String priceLabel, String purchasePrice, int totalItems) {
        this.serialNumber = serialNumber;
        this.name = name;
        this.priceLabel = priceLabel;
        this.purchasePrice = purchasePrice;
        this.totalItems = totalItems;
    }
}
