// Stand-in for the map SDK's map view (not rebuilt here): a plain view with no map drawn.
package K1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {
    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
