package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

// TODO(issue 3): save the crop.
public class ResultImageSaver {
    public ResultImageSaver(Bitmap bitmap, Rect rect, String text, Activity activity) { }

    public String save() { return "empty"; }
}
