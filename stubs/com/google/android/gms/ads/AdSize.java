// Stand-in for the ad SDK (not rebuilt here): an ad size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: a strip about a seventh as high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 7));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
