// Stand-in for the consent SDK (not rebuilt here): hands out the consent information; no form
// is ever required, so loading one reports no error at once.
package p2;

import android.app.Activity;
import android.content.Context;

public class f_2 {
    private static final c_2 information = new c_2();

    public interface a_2 {
        void a(e_2 error);
    }

    public static c_2 a(Context context) {
        return information;
    }

    public static void b(Activity activity, a_2 onDismissed) {
        onDismissed.a(null);
    }
}
