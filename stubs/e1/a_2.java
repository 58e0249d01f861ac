// Stand-in for the ad SDK (not rebuilt here): an interstitial. A load succeeds at once; showing
// it calls the callback's shown e() and then dismissed b(), with no screen of its own.
package e1;

import R0.g_2;
import R0.l_2;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private l_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
