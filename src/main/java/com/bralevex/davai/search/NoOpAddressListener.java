/*
 * Implements the address sheet's close callback with empty bodies, so closing that sheet triggers
 * nothing here.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.address.SelectAddressSheet;

public class NoOpAddressListener implements SelectAddressSheet.SheetCloseListener {
    public NoOpAddressListener(ProductInfoActivity activity) {

    }

    public void onListener() {
    }
}
