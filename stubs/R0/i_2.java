// Stand-in for the ad SDK (not rebuilt here): the ad manager's banner view.
package R0;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
