/*
 * Maps a paged savings reply whose content is a SavingsTransactionPage. The page holds a list of
 * SavingsTransaction rows plus a count and page indexes. Callers read the rows through
 * getContent().getTransactions() and the total through getCount(). Each row exposes its order
 * number, date, savings, total savings and redeemed value.
 */
package com.bralevex.davai.api.models.savings;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SavingsResponse {
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private SavingsTransactionPage content;

    public SavingsTransactionPage getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

/**
 * One row per order. savings and total_savings are Doubles, so 12.5 in JSON stays 12.5. redeemed
 * is an Integer, so a value like 1.5 fails parsing.
 */
public class SavingsTransaction {

    @SerializedName("id")
    private Integer id;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("order_date")
    private String orderDate;
    @SerializedName("savings")
    private Double savings;
    @SerializedName("total_savings")
    private Double totalSavings;
    /**
     * Boxed, so getRedeemed returns null when the key is missing.
     */
    @SerializedName("redeemed")
    private Integer redeemed;

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Integer getRedeemed() {
        return redeemed;
    }

    public Double getSavings() {
        return savings;
    }

    public Double getTotalSavings() {
        return totalSavings;
    }
}
/**
 * Page metadata. Only count and transactions have getters; total_pages, start_index, end_index,
 * previous_page and next_page are parsed but not exposed.
 */
public class SavingsTransactionPage {

    @SerializedName("transactions")
    private List<SavingsTransaction> transactions;
    @SerializedName("count")
    private Integer count;
    @SerializedName("total_pages")
    private Integer totalPages;
    @SerializedName("start_index")
    private Integer startIndex;
    @SerializedName("end_index")
    private Integer endIndex;
    /**
     * Boxed, so a JSON null stays null instead of becoming 0.
     */
    @SerializedName("previous_page")
    private Integer previousPage;
    @SerializedName("next_page")
    private Integer nextPage;

    public Integer getCount() {
        return count;
    }

    public List<SavingsTransaction> getTransactions() {
        return transactions;
    }

}
}
