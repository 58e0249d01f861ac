package com.galtevik.barcode.scanner.reader.generator.free.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO: the screen.
public class GenerateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
