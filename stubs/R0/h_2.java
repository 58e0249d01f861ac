// Stand-in for the ad SDK (not rebuilt here): an ad size in dp.
package R0;

import android.content.Context;

public class h_2 {
    public final int width;
    public final int height;

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: a strip about a seventh as high. */
    public static h_2 a(Context context, int width) {
        return new h_2(width, Math.max(50, width / 7));
    }
}
