/*
 * Shows one code passed in by intent extras, with the actions on it. The raw result is parsed
 * once, and the parsed content fills the text view and feeds Copy and Search. Share, the image and
 * Open for a URL use the raw extras.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import model.ScanType;
import prefs.Preferences;
import search.SearchEngine;
import util.AppUtils;
import util.ShareHelper;

/**
 * One scanned or created code, from the extras ShareHelper.openResultScreen puts: the format, the
 * parsed text, the photo or the code drawn in its colour, with Copy, Share and Open (a URL) or
 * Search (anything else).
 */
public class ResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView.
        if (Preferences.getInstance(getApplicationContext()).getBoolean("dark", false)) {
            setTheme(R.style.AppThemeDark);
        }
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar_result);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.result_title));

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String format = intent.getStringExtra("format");
        String result = intent.getStringExtra("result");
        String image = intent.getStringExtra("image");
        String storeImages = intent.getStringExtra("store_images");
        String color = intent.getStringExtra("color");
        AppUtils.ParsedCode parsed = AppUtils.parse(result, this);

        ((TextView) findViewById(R.id.result_format)).setText(format);
        ((TextView) findViewById(R.id.result_text)).setText(parsed.getContent());
        ((ImageView) findViewById(R.id.result_image)).setImageBitmap(ShareHelper.loadImage(format, result, image, storeImages, color));

        // Copies the parsed content, not the raw code text.
        findViewById(R.id.result_copy).setOnClickListener(v -> AppUtils.copyToClipboard(this, parsed.getContent()));
        findViewById(R.id.result_share).setOnClickListener(v -> ShareHelper.getInstance().share(this, id, format, result, image, storeImages, color));
        Button open = findViewById(R.id.result_open);
        // Only a URL code gets the Open label; other types keep the button's layout text and
        // search for the content.
        if (parsed.getType() == ScanType.URL) {
            open.setText(R.string.result_open);
            // Opens the raw result string, not the parsed content.
            open.setOnClickListener(v -> AppUtils.openUrl(this, result));
        } else {
            // The engine is looked up from the "search_engine" setting at each tap, so a missing
            // value falls back to Google through fromName.
            open.setOnClickListener(v -> AppUtils.openUrl(this, SearchEngine.fromName(
                    Preferences.getInstance(this).getString("search_engine")).searchUrl(this, parsed.getContent())));
        }
    }
}
