/*
 * Creates one Preferences object from the Application when the process starts, and keeps it in a
 * field.
 */
package com.galtevik.barcode.scanner.reader.generator.free.app;

import prefs.Preferences;

import android.app.Application;

public class MyApplication extends Application
{

    Preferences preferences;

    @Override
    public void onCreate()
    {
        super.onCreate();
        preferences = new Preferences(this);
    }
}
