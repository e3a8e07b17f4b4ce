/*
 * Activity that loads a payment URL from the "paymentUrl" intent extra in a WebView with
 * JavaScript enabled, then returns the payment result to its caller. The page reports back through
 * a JavaScript object named "Android": code "1" finishes with result code 1, and anything else
 * finishes with RESULT_CANCELED. On creation it also sends a "Payment Gateway" screen event
 * carrying the previous screen name, then records itself as the last screen.
 */
package com.bralevex.davai.cartReview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

public class PaymentGatewayWebview extends Activity {

    public WebView webView;
    public class PaymentJsInterface {
        public PaymentJsInterface(Context context) {
        }

        @JavascriptInterface
        public void paymentResponseFromWebView(String code) {
            // Any code other than "1", including an empty string, ends with RESULT_CANCELED.
            if (code.equalsIgnoreCase("1")) {
                // Result code 1 equals Activity.RESULT_FIRST_USER, so a caller must test for 1
                // rather than RESULT_OK, which is -1.
                setResult(1);
                finish();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    public String paymentUrl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_gateway_webview);
        webView = (WebView) findViewById(R.id.webView);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);

        Options options = new Options();
        options.setIntegration("Firebase", true);

        Properties eventProperties = new Properties();
        // Read before the overwrite below, so the event carries the screen that led here and not
        // this one.
        eventProperties.put("last_screen", DavaiApplication.preferences.getString("screens", ""));

        DavaiApplication.analyticsClient.screen(null, "Payment Gateway", eventProperties,null);

        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putString("screens", "Payment Gateway");
        editor.apply();

        paymentUrl = getIntent().getStringExtra("paymentUrl");
        webView.loadUrl(paymentUrl);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Registered under "Android", the name page JavaScript must use to call
        // paymentResponseFromWebView.
        webView.addJavascriptInterface(new PaymentJsInterface(PaymentGatewayWebview.this), "Android");
        // Lets this WebView accept cookies from domains other than the loaded page's own.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only at its first page does the key
        // reach the default handling that closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false for every URL keeps all links and redirects loading inside this WebView
     * instead of handing them to another app.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
