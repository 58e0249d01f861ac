package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one shared instance per process. MyApplication creates it at start; any
 * screen reaches it through getInstance.
 */
public class Preferences {
    private static Preferences instance;
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        instance = this;
    }

    public static synchronized Preferences getInstance(Context context) {
        if (instance == null) instance = new Preferences(context);
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // Null when nothing is stored under the key.
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // A null value removes the key.
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
