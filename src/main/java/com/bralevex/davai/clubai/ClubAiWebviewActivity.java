package com.bralevex.davai.clubai;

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
            if (Objects.equals(Uri.parse(url).getHost(), AppUtils.websiteUrl)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            // Returning false here still lets the WebView load the URL after the intent has been
            // sent.
            return false;
        }
    }

}
