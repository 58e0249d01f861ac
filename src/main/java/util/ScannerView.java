/*
 * Shows a live camera preview in a SurfaceView child, draws a viewfinder rectangle and optional
 * laser line over it, and decodes preview frames with ZXing until one yields a code. startCamera
 * opens the chosen camera, sets focus and display orientation and registers this view as the
 * preview callback; the preview itself starts only once the surface exists, from either
 * startCamera or surfaceCreated. onPreviewFrame keeps the newest frame for getLastFrame, turns it
 * when the display is rotated, and on a hit clears scanning before posting to the handler on the
 * main thread. setScanning(false) and camera switches release the camera.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import prefs.Preferences;
import scanner.ScanManager;

/**
 * The camera preview with a viewfinder drawn over it. Preview frames are decoded until one holds
 * a code; that result goes to the handler on the main thread, once per startCamera.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Paint borderPaint = new Paint();
    private final Paint laserPaint = new Paint();
    private ScanManager.ResultHandler handler;
    private Camera camera;
    private int cameraId;
    /**
     * scanning gates decoding and the laser line; surfaceReady lets the preview start from
     * whichever of startCamera and surfaceCreated comes second; rotated marks a 90 or 270 degree
     * display orientation.
     */
    private boolean scanning, laserEnabled, square, surfaceReady, rotated;
    /**
     * Raw NV21 bytes of the newest frame, sized by frameWidth and frameHeight from the preview
     * parameters.
     */
    private byte[] lastFrame;
    private int frameWidth, frameHeight;

    public ScannerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * density);
        laserPaint.setColor(Color.RED);
        laserPaint.setStrokeWidth(2 * density);
    }

    public void setSquareViewFinder(boolean square) {
        this.square = square;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setResultHandler(ScanManager.ResultHandler handler) {
        this.handler = handler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    // A new id while the camera runs opens that camera instead.
    public void setCamera(int cameraId) {
        // Only a running camera is reopened; with none open the id is just kept for the next
        // startCamera.
        boolean restart = camera != null && cameraId != this.cameraId;
        this.cameraId = cameraId;
        if (restart) {
            stopCamera();
            try {
                startCamera(handler);
            } catch (RuntimeException e) {
                // Printed, not thrown; the camera stays closed because startCamera releases it on
                // error.
                e.printStackTrace();
            }
        }
    }

    /** Opens the camera when it is not open yet and arms the decoder for one result; throws when the camera fails. */
    public void startCamera(ScanManager.ResultHandler handler) {
        this.handler = handler;
        // With a camera already open only the handler and scanning flag are renewed, so calling
        // this after a result re-arms decoding without reopening.
        if (camera == null) {
            camera = Camera.open(cameraId);
            try {
                Camera.Parameters params = camera.getParameters();
                // The autofocus preference, on by default, picks continuous picture focus,
                // otherwise auto; either is set only when the camera lists it.
                String focus = Preferences.getInstance(getContext()).getBoolean("autofocus", true)
                        ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO;
                if (params.getSupportedFocusModes().contains(focus)) params.setFocusMode(focus);
                camera.setParameters(params);
                frameWidth = params.getPreviewSize().width;
                frameHeight = params.getPreviewSize().height;

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int degrees = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
                int orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(orientation);
                rotated = orientation % 180 != 0;

                camera.setPreviewCallback(this);
                if (surfaceReady) startPreview();
            } catch (IOException | RuntimeException e) {
                // Releasing before rethrowing leaves camera null, so a later startCamera opens it
                // afresh.
                stopCamera();
                throw new RuntimeException(e);
            }
        }
        scanning = true;
        invalidate();
    }

    // false stops the camera; true lets frames be decoded again.
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        // The camera is released, so passing true later does not reopen it; startCamera must be
        // called.
        if (!scanning) stopCamera();
        invalidate();
    }

    public void setLaserEnabled(boolean enabled) {
        laserEnabled = enabled;
        invalidate();
    }

    public void setFlash(boolean on) {
        // hasFlash is false with no camera open, so the parameters below are only read from an
        // open camera.
        if (!hasFlash()) return;
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    public boolean hasFlash() {
        if (camera == null) return false;
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    // zoom runs from 0 to 100, a share of the camera's largest zoom.
    public void setCameraZoom(int zoom) {
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            // Multiplying first keeps small shares: with a largest zoom of 30, 50 gives 15 and 1
            // gives 0.
            params.setZoom(params.getMaxZoom() * zoom / 100);
            camera.setParameters(params);
        }
    }

    /** The last preview frame, or null before the first one. */
    YuvImage getLastFrame() {
        return lastFrame == null ? null : new YuvImage(lastFrame, ImageFormat.NV21, frameWidth, frameHeight, null);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Kept before the scanning check so a frame can be saved even while decoding is paused.
        lastFrame = data;
        if (!scanning || handler == null) return;
        int width = frameWidth, height = frameHeight;
        if (rotated) {
            // The screen shows the frame turned a quarter; decode it as seen, so linear codes lie across.
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                // Only the width*height luminance bytes are copied, dropping NV21's chroma, which
                // the luminance source does not read. Pixel (x, y) goes to row x, column
                // height-1-y, a clockwise quarter turn: in a 4x2 frame pixel (0,0) lands at index
                // 1, the top right of the 2x4 result.
                for (int x = 0; x < width; x++) turned[x * height + height - 1 - y] = data[y * width + x];
            }
            data = turned;
            width = frameHeight;
            height = frameWidth;
        }
        try {
            final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            // Cleared before posting so frames arriving before the main thread runs the callback
            // are not decoded, which keeps to one result per startCamera.
            scanning = false;
            // Captured now so a later setResultHandler cannot redirect this result.
            final ScanManager.ResultHandler target = handler;
            new Handler(Looper.getMainLooper()).post(() -> target.onBarcodeScanned(result));
        } catch (ReaderException ignored) {
        } finally {
            // decodeWithState keeps state between calls, so it is reset after every frame, hit or
            // miss.
            reader.reset();
        }
    }

    private void startPreview() throws IOException {
        camera.setPreviewDisplay(surfaceView.getHolder());
        camera.startPreview();
    }

    private void stopCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera == null) return;
        try {
            startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open; surfaceCreated restarts the preview on the new surface.
        if (camera != null) camera.stopPreview();
    }

    // The viewfinder: a centred frame in the border colour, with a laser line while scanning.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Example on a 1080x1920 view: side is 675, so the square frame is 675x675 at (202, 622);
        // otherwise it is 810x720 at (135, 600).
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        int width = square ? side : getWidth() * 3 / 4;
        int height = square ? side : getHeight() * 3 / 8;
        int left = (getWidth() - width) / 2, top = (getHeight() - height) / 2;
        canvas.drawRect(left, top, left + width, top + height, borderPaint);
        if (laserEnabled && scanning) canvas.drawLine(left, top + height / 2f, left + width, top + height / 2f, laserPaint);
    }
}
