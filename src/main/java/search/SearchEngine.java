/*
 * Maps each search choice to a display string and a query prefix. fromName and fromDisplayName
 * resolve a stored or shown name to an engine, and both fall back to GOOGLE.
 */
package search;

import android.content.Context;
import android.net.Uri;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import prefs.Preferences;

/** The web search used by the result screen's Search; OTHER uses the user's own address. */
public enum SearchEngine {
    /**
     * Each prefix ends at the query parameter, so searchUrl appends the encoded text directly.
     */
    GOOGLE(R.string.search_engine_google, "https://www.google.com/search?q="),
    BING(R.string.search_engine_bing, "https://www.bing.com/search?q="),
    DUCKDUCKGO(R.string.search_engine_duckduckgo, "https://duckduckgo.com/?q="),
    YAHOO(R.string.search_engine_yahoo, "https://search.yahoo.com/search?p="),
    OTHER(R.string.search_engine_other, null);

    private final int displayNameId;
    private final String searchPrefix;

    SearchEngine(int displayNameId, String searchPrefix) {
        this.displayNameId = displayNameId;
        this.searchPrefix = searchPrefix;
    }

    // A missing or unknown name gives the default engine.
    public static SearchEngine fromName(String name) {
        for (SearchEngine engine : values()) {
            if (engine.name().equals(name)) return engine;
        }
        return GOOGLE;
    }

    /**
     * Compares against the current locale's strings, so a name saved under another language falls
     * back to GOOGLE.
     */
    public static SearchEngine fromDisplayName(Context context, String displayName) {
        for (SearchEngine engine : values()) {
            if (engine.getDisplayName(context).equals(displayName)) return engine;
        }
        return GOOGLE;
    }

    public static String[] getDisplayNames(Context context) {
        // Follows declaration order, so index i matches values()[i].
        String[] names = new String[values().length];
        for (int i = 0; i < names.length; i++) names[i] = values()[i].getDisplayName(context);
        return names;
    }

    public String getDisplayName(Context context) {
        return context.getString(displayNameId);
    }

    // OTHER appends the text to the stored custom address.
    public String searchUrl(Context context, String text) {
        String prefix = searchPrefix;
        // With no custom address stored, OTHER searches with the Google prefix.
        if (this == OTHER) prefix = Preferences.getInstance(context).getStringOrDefault("search_engine_other_url", GOOGLE.searchPrefix);
        // Uri.encode escapes the text, so "a b" becomes "a%20b".
        return prefix + Uri.encode(text);
    }
}
