// Stand-in for the ad SDK (not rebuilt here): a banner view. Loading "succeeds" at once with a
// plain grey box of the set size in dp, and tells the listener.
package R0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class k_2 extends FrameLayout {
    private h_2 adSize;
    private String adUnitId;
    private d_2 listener;
    private boolean loaded;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
        if (loaded && listener != null) listener.h();
    }

    public void b(g_2 request) {
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(box, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        loaded = true;
        if (listener != null) listener.h();
    }
}
