/*
 * Holds the root layout, image view and web view of one layout; the fields are set once in the
 * constructor, with no view lookup or data binding.
 */
package com.bralevex.davai.databinding;

import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {

    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView, ImageView imageView, WebView webView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.webView = webView;
    }

}
