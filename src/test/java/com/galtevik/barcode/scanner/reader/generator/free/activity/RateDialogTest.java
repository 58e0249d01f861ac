/*
 * Checks what back does on the main screen, depending on how many times it has been launched. Each
 * MainScreen.start builds a new MainActivity, and the count carries from one to the next within a
 * test. After five launches, back shows a rate dialog whose positive button opens the store page.
 * Below five, back shows an exit overlay instead. Choosing "Later" starts the count again.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * Each loop pass counts as one launch, and only the last activity is returned; a count of zero
     * returns null.
     */
    private static MainActivity launch(int times) {
        MainActivity main = null;
        for (int i = 0; i < times; i++) main = MainScreen.start(null);
        return main;
    }

    /**
     * After pressing the button of the newest dialog, the looper is idled so the button's posted
     * work runs before anything is checked.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveLaunchesAndBackShowTheRateDialog() {
        MainActivity main = launch(5);
        main.onBackPressed();

        assertEquals(main.getString(R.string.rate_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The exit overlay stays hidden while the rate dialog is shown.
        assertEquals(View.GONE, main.findViewById(R.id.layoutOverlay).getVisibility());
        click(DialogInterface.BUTTON_POSITIVE);
        // The expected link is the store URL string with the package name appended.
        assertEquals(main.getString(R.string.store_page_url) + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void belowFiveLaunchesBackShowsTheExitOverlayAndLaterCountsAgain() {
        MainActivity main = launch(4);
        View overlay = main.findViewById(R.id.layoutOverlay);
        main.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The menu control hides the overlay again without closing the screen.
        main.findViewById(R.id.menu).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Back is pressed twice more, and the screen must finish by the end; the first press is
        // expected to bring the overlay back, as the earlier press did.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The fifth launch asks; "Later" starts the count again, so back shows the overlay.
        main = launch(1);
        // This is the fifth launch in the test, so back brings the rate dialog.
        main.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutOverlay).getVisibility());
        // The overlay's close control finishes the activity directly.
        main.findViewById(R.id.close_).performClick();
        assertTrue(main.isFinishing());
    }
}
