/*
 * Full-screen web page for the address passed in the url_link extra, opened for the terms and
 * privacy links. Links to the same host as that address load inside the view; any other link is
 * handed to an app that can view it.
 */
package com.bralevex.davai.signup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.davai.R;

public class WebviewScreen extends AppCompatActivity {
    public String linkUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_screen);
        // url_link is required: without the extra, linkUrl is null and the contains check below
        // throws.
        linkUrl = getIntent().getStringExtra("url_link");

        webView = findViewById(R.id.webView);
        if (!linkUrl.contains("intent://")) {
            webView.loadUrl(linkUrl);
        }
        webView.setWebViewClient(new UrlOverrideClient());
        webView.getSettings().setJavaScriptEnabled(true);

    }


    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView web, String str) {

            Uri uri = Uri.parse(str);
            String host = uri.getHost();
            // Hosts are compared case-insensitively; a link with no host, such as a mailto: link,
            // always goes outside the view.
            if (host != null && host.equalsIgnoreCase(Uri.parse(linkUrl).getHost())) {
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; stay on the current page.
            }
            // Returning true keeps the WebView from loading the link itself, even when no app
            // could open it.
            return true;
        }

    }
}
