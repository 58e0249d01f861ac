package com.galtevik.barcode.scanner.reader.generator.free.app;

import helper.SharedHelper;

import android.app.Application;

public class MyApplication extends Application
{

    SharedHelper sharedHelper;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Created once per process, before any activity's onCreate.
        sharedHelper = new SharedHelper(this);
    }
}
