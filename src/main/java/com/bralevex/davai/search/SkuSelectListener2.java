/*
 * Carries the product sheet so SkuClickListener can reach it through SkuAdapter2's listener field.
 */
package com.bralevex.davai.search;

public final class SkuSelectListener2 implements SkuAdapter2.OnSkuSelectedListener {
    public final ProductBottomSheet fragment;

    public SkuSelectListener2(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }
}
