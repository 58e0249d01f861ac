/*
 * Checks that the map in the location form of GenerateActivity stops the scrolling form around it
 * from taking over a drag. While a finger moves inside the map, the scroll view must be told not
 * to intercept touches. On release, the scroll view must be free to intercept again.
 * ShadowViewGroup records the last such request so the test can read it.
 */
package com.galtevik.barcode.scanner.reader.generator.free.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.GenerateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import model.ScanType;

@RunWith(RobolectricTestRunner.class)
public class CustomMapViewTest {

    @Test
    public void aDragInsideTheMapKeepsTheScrollingFormFromInterceptingUntilRelease() {
        // The LOCATION type makes GenerateActivity show the map; the test then asserts the map is
        // a CustomMapView and shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateActivity.class)
                .putExtra("type", ScanType.LOCATION);
        GenerateActivity generator = Robolectric.buildActivity(GenerateActivity.class, intent).setup().get();
        View map = generator.findViewById(R.id.generate_map);
        ShadowViewGroup scroll = Shadow.extract(generator.findViewById(R.id.generate_scroll));
        assertTrue(map instanceof CustomMapView && map.isShown());

        // A press at (50, 50) followed by a move to (50, 300) is a 250 pixel vertical drag, which
        // a scroll view would otherwise claim as its own scroll.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertTrue(scroll.getDisallowInterceptTouchEvent());

        // Lifting the finger must clear the request, so the form can scroll again after the
        // gesture.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 300, 0));
        assertFalse(scroll.getDisallowInterceptTouchEvent());
    }
}
