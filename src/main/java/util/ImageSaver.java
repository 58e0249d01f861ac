package util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps the scanner's last preview frame as a JPEG in the app's files. */
public class ImageSaver {
    private final ScannerView scannerView;
    private final Activity activity;

    public ImageSaver(ScannerView scannerView, Activity activity) {
        this.scannerView = scannerView;
        this.activity = activity;
    }

    /** The path of the photo, or "empty" when there is no frame or it cannot be written. */
    public String save() {
        YuvImage frame = scannerView.getLastFrame();
        if (frame == null) return "empty";
        File directory = new File(activity.getFilesDir(), "images");
        directory.mkdirs();
        File file = new File(directory, AppUtils.generateId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (frame.compressToJpeg(new Rect(0, 0, frame.getWidth(), frame.getHeight()), 90, out)) return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        file.delete();
        return "empty";
    }
}
