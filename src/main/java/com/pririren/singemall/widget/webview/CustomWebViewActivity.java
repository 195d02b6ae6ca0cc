/*
 * Shows a page in a full-screen viewer. start packs a title and a url as extras. onCreate sets the
 * title, wires the left button to close the screen and loads the url into the WebView. Back
 * presses walk the WebView's history before they leave the screen.
 */
package com.pririren.singemall.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pririren.singemall.R;

/** Shows a page: extra "title" in the title bar, extra "url" in a WebView. */
public class CustomWebViewActivity extends AppCompatActivity {
    /**
     * Kept as a field because onBackPressed needs it; onCreate sets it before any back press can
     * arrive.
     */
    private WebView webView;

    public static void start(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, CustomWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // onCreate reads both extras back under the same keys.
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the page stays blank instead of failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView, and only on the first page does it
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
