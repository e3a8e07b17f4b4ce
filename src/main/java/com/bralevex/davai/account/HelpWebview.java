package com.bralevex.davai.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.WebViewBinding;

/**
 * Full-screen page that shows the activity's page (refund policy, website or terms), with a back
 * button and JavaScript enabled.
 */
public class HelpWebview extends Fragment {
    public WebViewBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_help_webview, container, false);
        // missingId is advanced before each lookup so the exception names the view that was not
        // found.
        int missingId = R.id.iv_back;
        ImageView backButton = view.findViewById(R.id.iv_back);
        if (backButton != null) {
            missingId = R.id.webView;
            WebView webView = view.findViewById(R.id.webView);
            if (webView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new WebViewBinding(root, backButton, webView);
                return root;
            }
        }
        // a required child view is missing from the layout
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        String page = requireActivity().getIntent().getStringExtra("page");
        binding.webView.loadUrl("return_policy".equals(page) ? AppUtils.refundPolicyUrl
                : "about_us".equals(page) ? AppUtils.websiteUrl : AppUtils.termsUrl);
        binding.webView.setWebViewClient(new HelpWebview.ExternalLinkClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Inner (non-static) class, so startActivity goes through the enclosing fragment, which must
     * still be attached.
     */
    public class ExternalLinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            //Check for external links here else always open
            String host = uri.getHost();
            // A URL on the same host as the terms page goes on loading in the WebView. A URL
            // whose host differs is sent to an ACTION_VIEW intent instead.
            if (host != null && host.equals(Uri.parse(AppUtils.termsUrl).getHost())) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; stay on the current page.
            }
            return true;
        }

    }
}
