// Stand-in for the consent SDK (not rebuilt here): the consent information. An update always
// succeeds, and after it ads may be requested (a() is true).
package p2;

import android.app.Activity;

public class c_2 {
    private boolean canRequestAds;

    public interface b_2 {
        void a();
    }

    public interface a_2 {
        void a(e_2 error);
    }

    public boolean a() {
        return canRequestAds;
    }

    public void b(Activity activity, d_2 params, b_2 onUpdated, a_2 onFailed) {
        canRequestAds = true;
        onUpdated.a();
    }
}
