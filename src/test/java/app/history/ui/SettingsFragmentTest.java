package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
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
}
