/*
 * Runs the main screen under Robolectric and checks ads after consent: the consent flag is set,
 * four ad containers are visible and filled, picking a new search engine shows one interstitial,
 * and a direct interstitial request shows another and runs its close callback.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import search.SearchEngine;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static long shown() {
        // Each displayed ad logs this exact message once under the ad tag, so the count equals ads
        // shown.
        return ShadowLog.getLogsForTag("Admob_TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    @Test
    public void afterConsentBannersShowOnEveryScreenAndInterstitialsCallBack() {
        // Cleared first so the check below proves this launch set it.
        ConsentManager.initialized.set(false);
        MainActivity main = MainScreen.start(null);

        assertTrue(ConsentManager.initialized.get());
        for (int id : new int[]{R.id.banner, R.id.adUnit, R.id.adUnitMenu, R.id.bannerAdContainer}) {
            FrameLayout box = main.findViewById(id);
            assertEquals(View.VISIBLE, box.getVisibility());
            assertTrue(box.getChildCount() > 0);
        }

        // A new search engine in settings shows one.
        main.findViewById(R.id.settings_search_engine_layout).performClick();
        // Clicks by Bing's ordinal, so the dialog's item order must follow the enum.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SearchEngine.BING.ordinal());
        assertEquals("Bing", ((TextView) main.findViewById(R.id.settings_search_engine_value)).getText().toString());
        assertEquals(1, shown());

        boolean[] closed = {false};
        main.getAdManager().showInterstitialAd(() -> closed[0] = true);
        assertEquals(2, shown());
        assertTrue(closed[0]);
    }
}
