/*
 * Robolectric tests of the settings page. Settings that change the theme or language finish the
 * main activity and start exactly one new one, which restarted checks and then builds on the
 * settings page, page 4. Other tests click rows, switches and dialog items and read the results
 * back through Preferences and the shown views. Each test opens its own main screen with
 * MainScreen.start.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.Preferences;
import search.SearchEngine;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    // The one restart the page asked for, followed into a new main screen on the settings page.
    private static MainActivity restarted(MainActivity old) {
        // A restart means the old screen is finishing and started exactly one activity; a second
        // queued start would fail the null check.
        assertTrue(old.isFinishing());
        Intent next = shadowOf(old).getNextStartedActivity();
        assertNull(shadowOf(old).getNextStartedActivity());
        MainActivity main = MainScreen.start(next);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem());
        return main;
    }

    private static boolean dark(MainActivity main) {
        TypedValue value = new TypedValue();
        // resolveAttribute follows references, so the resource id is that of the final window
        // background; the theme counts as dark only when it is background_dark.
        main.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId == R.color.background_dark;
    }

    private static void choose(MainActivity main, int row, int item) {
        main.findViewById(row).performClick();
        // Clicks the row that opens a list dialog, then picks the list item at the given index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void darkModeThenGermanEachRestartOnTheSettingsPage() {
        MainActivity main = MainScreen.start(null);
        assertFalse(dark(main));
        // Auto mode is on at start, so it is switched off first; only then does the dark row have
        // an effect.
        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        main.findViewById(R.id.settings_dark_mode_layout).performClick();
        MainActivity darkMain = restarted(main);
        assertTrue(dark(darkMain));

        // Item 1 of the language list is German; dark must survive the second restart.
        choose(darkMain, R.id.settings_language_layout, 1);
        MainActivity german = restarted(darkMain);
        assertTrue(dark(german));
        assertEquals("Deutsch", ((TextView) german.findViewById(R.id.settings_language_value)).getText().toString());
        assertEquals("Einstellungen", german.getString(R.string.nav_menu_settings));
    }

    @Test
    public void everySwitchStoresItsPreferenceAndBulkModeShowsTheScanCounter() {
        MainActivity main = MainScreen.start(null);
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        // Switches to the settings page.
        pager.setCurrentItem(4);
        // Each switch's id names its preference: settings_<key>_switch.
        for (int id : new int[]{R.id.settings_take_photo_switch, R.id.settings_vibrate_switch, R.id.settings_sound_switch,
                R.id.settings_copy_switch, R.id.settings_autofocus_switch, R.id.settings_in_app_browser_switch,
                R.id.settings_open_url_switch, R.id.settings_bulk_mode_switch, R.id.settings_save_history_switch,
                R.id.settings_store_images_switch}) {
            Switch s = main.findViewById(id);
            // "settings_take_photo_switch" becomes "take_photo".
            String key = main.getResources().getResourceEntryName(id).replaceAll("settings_|_switch", "");
            s.performClick();
            // The default given is the opposite of the switch state, so the check passes only when
            // the preference was actually stored with the new value.
            assertEquals(key, s.isChecked(), Preferences.getInstance(main).getBoolean(key, !s.isChecked()));
        }

        View counter = main.findViewById(R.id.bulkCountView);
        // The scan counter stays hidden on the settings page and shows once page 0 is current with
        // bulk mode on.
        assertEquals(View.GONE, counter.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, counter.getVisibility());
    }

    private static void search(MainActivity main, String url) {
        // OTHER is picked by its enum ordinal, so the dialog list must follow the enum order.
        choose(main, R.id.settings_search_engine_layout, SearchEngine.OTHER.ordinal());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.search_engine_url_input)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomSearchUrlIsSavedAndShownAnEmptyOneIsNot() {
        MainActivity main = MainScreen.start(null);
        TextView value = main.findViewById(R.id.settings_search_engine_value);
        // The empty URL and the bare scheme are both refused, so the first URL stays stored and
        // shown.
        search(main, "https://example.org/find?q=");
        search(main, "");
        search(main, "https://");

        assertEquals("https://example.org/find?q=", value.getText().toString());
        Preferences prefs = Preferences.getInstance(main);
        // The stored engine builds its query URL by appending the encoded text, turning the space
        // into %20.
        assertEquals("https://example.org/find?q=a%20b",
                SearchEngine.fromName(prefs.getString("search_engine")).searchUrl(main, "a b"));
    }

    private static String touch(MainActivity main, int row) {
        // The rows react to a touch that ends with ACTION_UP, not to performClick, and each starts
        // one activity whose data is returned.
        main.findViewById(row).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void rateTermsAndPrivacyRowsOpenTheirPagesUnderTheVersionLine() {
        MainActivity main = MainScreen.start(null);
        assertEquals("Version 1.4.6", ((TextView) main.findViewById(R.id.settings_version)).getText().toString());
        assertEquals(main.getString(R.string.privacy_policy_url), touch(main, R.id.settings_privacy_layout));
        assertEquals(main.getString(R.string.terms_of_service_url), touch(main, R.id.settings_terms_layout));
        // The rate row appends the package name to the store page URL.
        assertEquals(main.getString(R.string.store_page_url) + main.getPackageName(), touch(main, R.id.settings_rate_layout));
    }

    @Test
    public void theAutoModeChipFollowsTheSystemAndFreesTheDarkSwitch() {
        MainActivity main = MainScreen.start(null);
        Switch darkSwitch = main.findViewById(R.id.settings_dark_mode_switch);
        // While auto mode is on the dark switch cannot be clicked; turning auto mode off frees it.
        assertFalse(darkSwitch.isClickable());
        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        assertTrue(darkSwitch.isClickable());
        darkSwitch.performClick();

        // Auto mode on again in the dark theme under a light system: back to light.
        MainActivity darkMain = restarted(main);
        darkMain.findViewById(R.id.settings_auto_mode_chip).performClick();
        MainActivity light = restarted(darkMain);
        assertFalse(dark(light));
        // Off and on while the theme already matches the system: no restart.
        light.findViewById(R.id.settings_auto_mode_chip).performClick();
        light.findViewById(R.id.settings_auto_mode_chip).performClick();
        assertFalse(light.isFinishing());
    }

    @Test
    public void takingPhotosNeedsHistoryAndStoredImages() {
        MainActivity main = MainScreen.start(null);
        Switch takePhoto = main.findViewById(R.id.settings_take_photo_switch);
        Preferences prefs = Preferences.getInstance(main);

        for (int id : new int[]{R.id.settings_save_history_switch, R.id.settings_store_images_switch}) {
            Switch other = main.findViewById(id);
            other.performClick();
            assertFalse(takePhoto.isChecked() || takePhoto.isClickable() || prefs.getBoolean("take_photo", true));
            // Turning the other setting back on frees the switch, and clicking it stores true.
            other.performClick();
            assertTrue(takePhoto.isClickable());
            takePhoto.performClick();
            assertTrue(prefs.getBoolean("take_photo", false));
        }

        main.findViewById(R.id.settings_save_history_switch).performClick();
        // A newly started main screen must lock the photo switch again from the stored settings
        // alone.
        assertFalse(((Switch) MainScreen.start(null).findViewById(R.id.settings_take_photo_switch)).isClickable());
    }
}
