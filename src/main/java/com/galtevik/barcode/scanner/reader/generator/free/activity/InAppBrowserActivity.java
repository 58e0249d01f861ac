/*
 * Shows a web page inside an embedded WebView, starting from the URL passed in the "currentURL_"
 * intent extra. When the intent has no extras, it loads a fixed search page and shows an error
 * toast. The nested client keeps every followed link inside the same WebView. Each page start
 * updates the URL label and shows the progress bar, and each page finish hides it. Back steps
 * through the WebView history before closing, while the toolbar arrow and the home item close the
 * screen at once.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import prefs.Preferences;

public class InAppBrowserActivity extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private String url;

    private Toolbar toolbar;

    private WebView webView;
    private ProgressBar progressBar;
    private TextView urlText;

    private void setupToolbarNavigation() {
        toolbar.setNavigationOnClickListener(this::onToolbarNavigate);
    }

    private void initViews() {
        // The dark theme has to be set before setContentView, because only views inflated
        // afterwards pick it up.
        if (Preferences.getInstance(getApplicationContext()).getBoolean("dark", false)) {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_browser);

        activity = this;
        context = getApplicationContext();

        webView = findViewById(R.id.browser);
        progressBar = findViewById(R.id.progress_bar);

        toolbar = findViewById(R.id.toolbar);
        urlText = findViewById(R.id.url);

        setSupportActionBar(toolbar);

        // With no extras at all, the fallback URL is used and the user sees an error toast.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            url = bundle.getString("currentURL_");
        }
        else {
            url = "https://www.google.com";
            Toast.makeText(context, R.string.an_error_occurred_msg_, Toast.LENGTH_SHORT).show();
        }

        urlText.setText(url);
        // Selecting the label lets a marquee-style TextView scroll URLs that are too long to fit.
        urlText.setSelected(true);

        loadWebPage();
    }

    private void onToolbarNavigate(View view) {
        finish();
    }

    private void loadWebPage() {
        WebSettings settings = webView.getSettings();

        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);

        // The client is installed before loadUrl so the very first page also drives the progress
        // bar and label.
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Each back press goes one page back while history remains, and closes the activity only
        // when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // Runs after initViews because the toolbar field is assigned there.
        setupToolbarNavigation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private class PageWebViewClient extends WebViewClient {
        /**
         * The newer request-based overload and the older string overload behave the same: each
         * loads the target in this WebView and returns true, so the link never leaves the app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());

            return true;
        }

        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.INVISIBLE);
        }

        /**
         * The label follows every page start, redirects included, and the bar stays visible until
         * onPageFinished.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            urlText.setText(url);
            urlText.setSelected(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
