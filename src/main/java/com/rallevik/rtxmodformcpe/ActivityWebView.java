package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.handlers.BaseActivity;

import com.rallevik.rtxmodformcpe.data.MyApplication;

/**
 * Shows the page of the url it is started with, as AppUtils.openUrl passes it.
 */
public class ActivityWebView extends BaseActivity {

    public WebView webView;

    /**
     * An external url goes to the browser; any other is shown in this screen.
     */
    public static Intent newIntent(Activity activity, String url, boolean isExternalUrl) {
        if (isExternalUrl) {
            // An external url goes to any app that handles ACTION_VIEW and carries no extra.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        Intent intent = new Intent(activity, ActivityWebView.class);
        // The same key is read by onCreate; if the two differ, the page is not found.
        intent.putExtra("key.EXTRA_URL", url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        // JavaScript is on so that pages depending on scripts work.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this view rather than in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("key.EXTRA_URL"));
        MyApplication.getInstance().logEvent(getClass());
    }
}
