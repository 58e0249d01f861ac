package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps the part of a scanned image around the code as a JPEG in the app's files. */
public class ResultImageSaver {
    private final Bitmap bitmap;
    private final Rect rect;
    private final Activity activity;

    // The text is the scanned content; the file does not need it.
    public ResultImageSaver(Bitmap bitmap, Rect rect, String text, Activity activity) {
        this.bitmap = bitmap;
        this.rect = rect;
        this.activity = activity;
    }

    /** The path of the crop; a crop wholly outside the image throws. */
    public String save() throws IOException {
        Rect crop = new Rect(rect);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap image = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        File directory = new File(activity.getFilesDir(), "images");
        directory.mkdirs();
        File file = new File(directory, AppUtils.generateId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
