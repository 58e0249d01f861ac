package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Before
    public void grantCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static MainActivity launch(int times) {
        MainActivity main = null;
        for (int i = 0; i < times; i++) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveLaunchesAndBackShowTheRateDialog() {
        MainActivity main = launch(5);
        main.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layoutOverlay).getVisibility());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(main.getString(R.string.store_page_url) + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());
        assertFalse(main.isFinishing());
    }

    @Test
    public void belowFiveLaunchesBackShowsTheExitOverlayAndLaterCountsAgain() {
        MainActivity main = launch(4);
        View overlay = main.findViewById(R.id.layoutOverlay);
        main.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        main.findViewById(R.id.menu).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        main = launch(1);
        main.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutOverlay).getVisibility());
        main.findViewById(R.id.close_).performClick();
        assertTrue(main.isFinishing());
        main = launch(4);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutOverlay).getVisibility());
    }
}
