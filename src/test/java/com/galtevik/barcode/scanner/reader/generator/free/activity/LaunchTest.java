/*
 * Checks start-up on a phone with a back camera. With the camera granted, the splash starts
 * MainActivity after a delay and finishes, and the main pager then holds five pages. With the
 * camera refused, MainActivity shows the permission message and its pager gets no adapter. Each
 * test builds its own activities. The camera is registered before each test, but the permission is
 * granted only in the first.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Camera 0 is registered as back-facing before each test so the app finds a back camera in the
     * shadow camera list.
     */
    @Before
    public void declareBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void splashOpensTheMainScreenWithFivePagesOnceTheCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Moving the main looper clock on by one second runs the splash's delayed hand-over, and
        // only after that is a started intent recorded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The splash's intent is passed on unchanged, so the main screen starts exactly as the
        // splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void aDeniedCameraShowsTheMessageAndBuildsNoPages() {
        // No permission is granted here, unlike the first test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The permission callback is called directly with a denial, as the system would after the
        // user refuses, using request code 445 as given.
        main.onRequestPermissionsResult(445, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(main.getString(R.string.camera_permission_needed_msg), ShadowToast.getTextOfLatestToast());
        // A null adapter shows that no pages were built after the refusal.
        assertNull(((ViewPager) main.findViewById(R.id.viewPager_main)).getAdapter());
    }
}
