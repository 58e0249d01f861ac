package util;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import scanner.ScanManager;

// TODO(issue 3): camera preview and decoding.
public class ScannerView extends FrameLayout {
    public ScannerView(Context context) {
        super(context);
    }

    public void setSquareViewFinder(boolean square) { }

    public void setBorderColor(int color) { }

    public void setResultHandler(ScanManager.ResultHandler handler) { }

    public void setFormats(List<BarcodeFormat> formats) { }

    public void setCamera(int cameraId) { }

    public void startCamera(ScanManager.ResultHandler handler) { }

    public void setScanning(boolean scanning) { }

    public void setLaserEnabled(boolean enabled) { }

    public void setFlash(boolean on) { }

    public boolean hasFlash() { return false; }

    public void setCameraZoom(int zoom) { }
}
