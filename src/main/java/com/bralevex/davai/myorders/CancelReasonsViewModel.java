package com.bralevex.davai.myorders;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.myorders.cancelOrder.CancelReason;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the cancel and return screens of one order: the order id, the refund amount,
 * which resolution was chosen, the reason list with its selected flags, and the photos uploaded
 * for each returned item. It is scoped to the host activity.
 */
public class CancelReasonsViewModel extends ViewModel {

    public static final String[] CANCEL_REASONS = {"Ordered by mistake", "Delivery is taking too long",
            "Found a better price elsewhere", "Other reasons"};
    public static final String[] RETURN_REASONS = {"Damaged product", "Wrong product delivered",
            "Product near or past expiry", "Other reasons"};

    /**
     * The id of the order the screens act on, used in their request paths.
     */
    public String selectedReason;
    /**
     * The amount refunded if the order is cancelled, as the server's text.
     */
    public String orderMessage;
    /**
     * The resolution of a return: "replacement" or "refund".
     */
    public String orderNumber;
    /**
     * "cancel" or "returns"; picks the reason list.
     */
    public String orderType;
    /**
     * The reasons of the current orderType. A screen selects one by its flag.
     */
    public List<CancelReason> reasons = new ArrayList<>();
    /**
     * Uploaded photo urls, each paired with the id of the order item it shows.
     */
    public List<CodeTextPair> reasonEntries = new ArrayList<>();

    private String reasonsType;

    /**
     * The reason list for orderType. The same list is returned until orderType changes, so the
     * selected flags stay while the user moves between screens.
     */
    public List<CancelReason> getCancelReasons() {
        String type = "returns".equals(orderType) ? "returns" : "cancel";
        if (!type.equals(reasonsType)) {
            reasonsType = type;
            String[] texts = type.equals("returns") ? RETURN_REASONS : CANCEL_REASONS;
            reasons = new ArrayList<>();
            for (int i = 0; i < texts.length; i++) {
                reasons.add(new CancelReason(i, texts[i]));
            }
        }
        return reasons;
    }

    /**
     * The photo urls uploaded for one order item, oldest first.
     */
    public List<String> getReasonLabels(Integer orderItemId) {
        List<String> urls = new ArrayList<>();
        for (CodeTextPair entry : reasonEntries) {
            if (orderItemId != null && entry.code == orderItemId && entry.text != null) {
                urls.add(entry.text);
            }
        }
        return urls;
    }
}
