package util;

import android.app.Activity;

// TODO(issue 3): save the last preview frame.
public class ImageSaver {
    public ImageSaver(ScannerView scannerView, Activity activity) { }

    public String save() { return "empty"; }
}
