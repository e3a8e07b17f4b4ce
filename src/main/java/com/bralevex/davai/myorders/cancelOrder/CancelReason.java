/*
 * Holds one cancel option's label and whether it is currently selected; serial is not stored.
 */
package com.bralevex.davai.myorders.cancelOrder;

import java.io.Serializable;

public class CancelReason implements Serializable {
    public String reason;
    public boolean selected = false;

    public CancelReason(int serial, String reason) {
        this.reason = reason;
    }
}
