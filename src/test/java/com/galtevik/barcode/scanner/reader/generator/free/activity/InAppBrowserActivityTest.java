/*
 * Checks the in-app browser under Robolectric, whose WebView renders nothing, so ShadowWebView
 * stands in for the engine's history and client callbacks. The first test switches the in-app
 * browser setting on and taps the privacy row. It feeds the resulting intent to
 * InAppBrowserActivity and checks the loaded page and the address bar. It then follows a link and
 * checks that two back presses step back once and then finish. The second test starts the browser
 * with no intent and checks the fallback page, the error toast and that a toolbar button closes
 * it.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    @Test
    public void aPageOpenedWithTheInAppBrowserOnFollowsLinksAndBackWalksItsHistory() {
        // A null intent starts the main screen plainly; MainScreen.start also grants the camera,
        // so the settings views exist to be clicked.
        MainActivity main = MainScreen.start(null);
        // The switch must be flipped before the row is tapped, because the tap is expected to open
        // InAppBrowserActivity, not some other viewer.
        main.findViewById(R.id.settings_in_app_browser_switch).performClick();
        // The row is driven by a raw ACTION_UP touch at (0, 0), not by performClick, and the test
        // relies on that event alone to start the next activity.
        main.findViewById(R.id.settings_privacy_layout)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // getNextStartedActivity removes the recorded intent, and the same object is then handed
        // to buildActivity so the browser sees the extras the main screen put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), intent.getComponent().getClassName());

        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.browser);
        TextView address = browser.findViewById(R.id.url);
        ShadowWebView engine = shadowOf(web);
        String privacy = main.getString(R.string.privacy_policy_url);
        assertEquals(privacy, engine.getLastLoadedUrl());
        assertEquals(privacy, address.getText().toString());

        // The engine keeps the history and reports page loads; a followed link stays here.
        engine.pushEntryToHistory(privacy);
        // The load callbacks run after the first history entry exists, so the client sees a
        // finished page before the link is tried.
        engine.performSuccessfulPageLoadClientCallbacks();
        // True means the activity's WebViewClient takes the navigation itself, so the link opens
        // in this WebView rather than leaving the app.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next"));
        engine.pushEntryToHistory("https://example.org/next");
        // Idling the main looper runs any posted work before the address bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/next", address.getText().toString());

        // With two history entries, the first back steps to the privacy page and the activity
        // keeps running; the second back has nothing left to go back to, so the activity finishes.
        browser.onBackPressed();
        assertEquals(privacy, web.getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void withoutAnAddressTheFallbackLoadsWithAToastAndTheToolbarCloses() {
        // No intent extras are given, so no address reaches the browser.
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class).setup().get();

        assertEquals("https://www.google.com", shadowOf((WebView) browser.findViewById(R.id.browser)).getLastLoadedUrl());
        assertEquals(browser.getString(R.string.an_error_occurred_msg_), ShadowToast.getTextOfLatestToast());

        // The close control is found by type: every ImageButton directly inside the toolbar is
        // clicked, and finishing shows that one of them closes the screen.
        ViewGroup toolbar = browser.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(browser.isFinishing());
    }
}
