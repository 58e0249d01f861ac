package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.hardware.Camera;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import prefs.Preferences;
import search.SearchEngine;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void grantCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // The restart that the page asked for, followed into a new main screen.
    private static MainActivity restarted(MainActivity old) {
        assertTrue(old.isFinishing());
        Intent next = shadowOf(old).getNextStartedActivity();
        assertNull(shadowOf(old).getNextStartedActivity());
        return start(next);
    }

    private static boolean dark(MainActivity main) {
        TypedValue value = new TypedValue();
        main.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId == R.color.background_dark;
    }

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem();
    }

    @Test
    public void darkModeThenGermanEachRestartOnTheSettingsPage() {
        MainActivity main = start(null);
        assertFalse(dark(main));
        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        main.findViewById(R.id.settings_dark_mode_layout).performClick();

        MainActivity darkMain = restarted(main);
        assertTrue(dark(darkMain));
        assertEquals(4, page(darkMain));

        darkMain.findViewById(R.id.settings_language_layout).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        MainActivity german = restarted(darkMain);
        assertTrue(dark(german));
        assertEquals(4, page(german));
        assertEquals("Deutsch", ((TextView) german.findViewById(R.id.settings_language_value)).getText().toString());
        assertEquals("Einstellungen", german.getString(R.string.nav_menu_settings));
    }

    @Test
    public void everySwitchStoresItsPreferenceAndBulkModeShowsTheScanCounter() {
        MainActivity main = start(null);
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        pager.setCurrentItem(4);
        Preferences prefs = Preferences.getInstance(main);
        int[] ids = {R.id.settings_take_photo_switch, R.id.settings_vibrate_switch, R.id.settings_sound_switch,
                R.id.settings_copy_switch, R.id.settings_autofocus_switch, R.id.settings_in_app_browser_switch,
                R.id.settings_open_url_switch, R.id.settings_bulk_mode_switch, R.id.settings_save_history_switch,
                R.id.settings_store_images_switch};
        String[] keys = {"take_photo", "vibrate", "sound", "copy", "autofocus", "in_app_browser", "open_url",
                "bulk_mode", "save_history", "store_images"};
        for (int i = 0; i < ids.length; i++) {
            Switch s = main.findViewById(ids[i]);
            s.performClick();
            assertEquals(keys[i], s.isChecked(), prefs.getBoolean(keys[i], !s.isChecked()));
        }

        View counter = main.findViewById(R.id.bulkCountView);
        assertEquals(View.GONE, counter.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, counter.getVisibility());
    }

    private static void search(MainActivity main, String url) {
        main.findViewById(R.id.settings_search_engine_layout).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SearchEngine.OTHER.ordinal());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.search_engine_url_input)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomSearchUrlIsSavedAndShownAnEmptyOneIsNot() {
        MainActivity main = start(null);
        TextView value = main.findViewById(R.id.settings_search_engine_value);
        assertEquals("Google", value.getText().toString());

        search(main, "https://example.org/find?q=");
        search(main, "");
        search(main, "https://");

        assertEquals("https://example.org/find?q=", value.getText().toString());
        Preferences prefs = Preferences.getInstance(main);
        assertEquals("https://example.org/find?q=a%20b",
                SearchEngine.fromName(prefs.getString("search_engine")).searchUrl(main, "a b"));
    }

    private static Intent touch(MainActivity main, int row) {
        View view = main.findViewById(row);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rateTermsAndPrivacyRowsOpenTheirPagesUnderTheVersionLine() {
        MainActivity main = start(null);
        assertEquals("Version 1.4.6", ((TextView) main.findViewById(R.id.settings_version)).getText().toString());

        assertEquals(Uri.parse(main.getString(R.string.privacy_policy_url)), touch(main, R.id.settings_privacy_layout).getData());
        assertEquals(Uri.parse(main.getString(R.string.terms_of_service_url)), touch(main, R.id.settings_terms_layout).getData());
        assertEquals(Uri.parse(main.getString(R.string.store_page_url) + main.getPackageName()),
                touch(main, R.id.settings_rate_layout).getData());
    }

    @Test
    public void theAutoModeChipFollowsTheSystemAndFreesTheDarkSwitch() {
        MainActivity main = start(null);
        Switch darkSwitch = main.findViewById(R.id.settings_dark_mode_switch);
        assertFalse(darkSwitch.isClickable());

        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        assertTrue(darkSwitch.isClickable());
        // Back on while the stored theme already matches the light system: no restart.
        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        assertFalse(darkSwitch.isClickable());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.settings_auto_mode_chip).performClick();
        darkSwitch.performClick();
        MainActivity darkMain = restarted(main);
        assertTrue(dark(darkMain));
        // On again in the dark theme under a light system: back to light.
        darkMain.findViewById(R.id.settings_auto_mode_chip).performClick();
        MainActivity light = restarted(darkMain);
        assertFalse(dark(light));
        assertEquals(4, page(light));
    }

    @Test
    public void takingPhotosNeedsHistoryAndStoredImages() {
        MainActivity main = start(null);
        Switch takePhoto = main.findViewById(R.id.settings_take_photo_switch);
        Preferences prefs = Preferences.getInstance(main);

        for (int id : new int[]{R.id.settings_save_history_switch, R.id.settings_store_images_switch}) {
            Switch other = main.findViewById(id);
            other.performClick();
            assertFalse(takePhoto.isChecked() || takePhoto.isClickable() || prefs.getBoolean("take_photo", true));
            other.performClick();
            assertTrue(takePhoto.isClickable());
            takePhoto.performClick();
            assertTrue(prefs.getBoolean("take_photo", false));
        }

        main.findViewById(R.id.settings_store_images_switch).performClick();
        MainActivity next = start(null);
        assertFalse(((Switch) next.findViewById(R.id.settings_take_photo_switch)).isClickable());
    }
}
