/*
 * Shows a web page whose address comes from the "link" intent extra, with the "title" extra as the
 * action bar title. A missing or empty link closes the screen instead of loading anything.
 * Otherwise a WebViewClient shows a progress bar while each page loads.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornevo.EduTrax.R;

import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {
    WebView desc;
    String link;
    ProgressBar pbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_web_view);
        ActionBar actionBar = getSupportActionBar();

        // requireNonNull throws right away if the theme gives no action bar, instead of failing
        // later on a null.
        Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.bus_home_icon); //icon
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        desc = findViewById(R.id.desc);
        pbar = findViewById(R.id.pbar);
        Intent intent = getIntent();

        link = intent.getStringExtra("link");
        Objects.requireNonNull(getSupportActionBar()).setTitle(intent.getStringExtra("title"));
        // Both a null and an empty link go straight back without loading, so callers must pass a
        // non-empty link.
        if (link == null || link.equals("")) {
            onBackPressed();
        } else {
            desc.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {

                    view.loadUrl(link);
                    return false;
                }

            });


            // For HTML //
            // 1) Bind WebViewClient() to this webView
            // 2) Override OnPageStarted() and OnPageFinished() methods to handle progress bar visibility
            // 3) Load the URL
            desc.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Shown at the start of every page load, including pages reached by following
                    // links.
                    pbar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hidden again once the page finishes loading.
                    pbar.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }


            });
            Log.d("TAG", "onCreate: link-" + link);

            // Starts the first load, which fires the two callbacks above.
            desc.loadUrl(link);


        }


    }

}
