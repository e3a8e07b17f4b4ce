package com.bralevex.davai.clubai;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;

import java.util.Objects;

/**
 * Shows the Club.ai page in a WebView with a back button that closes the activity.
 */
public class ClubAiWebviewActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_ai_webview);

        backButton = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.webView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.loadUrl(AppUtils.clubAiUrl);
        webView.setWebViewClient(new WebViewUrlClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public class WebViewUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links without a host (mailto:, tel:, ...) are handed to other apps as well
            if (Objects.equals(Uri.parse(url).getHost(), Uri.parse(AppUtils.websiteUrl).getHost())) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device handles this link
            }
            // Returning true here keeps the WebView from loading the URL after the intent has been
            // sent.
            return true;
        }
    }

}
