/*
 * Map view that asks its parent not to intercept touches while a finger is down on it, so an
 * enclosing scroll container does not take drags meant for the map. On ACTION_UP, interception is
 * allowed again.
 */
package com.galtevik.barcode.scanner.reader.generator.free.utility;

import com.google.android.gms.maps.MapView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomMapView extends MapView
{
    public CustomMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                System.out.println("locked");
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("unlocked");
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Every event is still passed on to MapView, whatever the action.
        return super.dispatchTouchEvent(ev);
    }
}
