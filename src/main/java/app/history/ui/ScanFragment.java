/*
 * Runs the camera barcode scanner and also decodes codes from pictures picked in the gallery,
 * sending both kinds of hit through one pipeline. onCreate builds the ScannerView and picks the
 * first back camera, onCreateView binds controls and ads, onResume attaches the scanner to its
 * container and starts the camera, and onPause stops it. A camera hit arrives in onBarcodeScanned
 * and a gallery hit in onActivityResult. Both set the shared fields resultText and barcodeFormat,
 * may save an image, and then call processResult, which gives feedback, writes history in the
 * background, and routes to a toast in bulk mode or to the result screen. Most behaviour is read
 * from Preferences keys at the moment of use, so changed settings take effect on the next scan.
 */
package app.history.ui;

import ads.AdController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import storage.HistoryStore;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import model.ScanType;

import com.google.zxing.common.HybridBinarizer;

import prefs.Preferences;

import scanner.ScanManager;

import util.AppUtils;
import util.ImageSaver;
import util.ResultImageSaver;
import util.ScannerView;
import util.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScanFragment extends Fragment implements ScanManager.ResultHandler {

    /**
     * Created once in onCreate and reattached to container on every resumeScanning; the null
     * checks cover calls that arrive before onCreate.
     */
    private ScannerView scannerView;
    private ViewGroup container;
    private FloatingActionButton flashButton;
    private FloatingActionButton galleryButton;
    private FloatingActionButton cameraSwitchButton;
    /**
     * Mirrors the "flash" preference; the camera switch and resumeScanning reset it to false and
     * write false back.
     */
    private boolean flashOn = false;

    private SeekBar zoomBar;
    private ImageView settingsButton;
    private MediaPlayer beepPlayer;

    /**
     * Holds either backCameraId or frontCameraId, and either of those can be -1 when detectCameras
     * finds no camera facing that way.
     */
    private int currentCameraId;
    private static final int PICK_IMAGE = 1;

    private boolean firstRun = true;
    private Activity activity;
    private Context context;
    AdController adHelper;

    private String resultText;
    /**
     * Indices into ScanManager.formats; nothing in this class sets a subset, so updateFormats
     * fills it with every index.
     */
    private ArrayList<Integer> selectedFormats;
    /**
     * Format of the latest hit; processResult and computeCropRect read it, so it must be set
     * before either runs.
     */
    private BarcodeFormat barcodeFormat;
    private int frontCameraId = -1;
    private int backCameraId = -1;
    /**
     * Scans since the last bulk-mode interstitial, kept in 0..3 between calls to handleResult.
     */
    private int bulkCount = 0;
    private TextView bulkCountView;
    /**
     * Gallery bitmap; after the rotation loop it holds the rotated copy from the last angle tried,
     * which is the one that decoded.
     */
    private Bitmap scanBitmap;

    boolean scanning = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startScanner needs the host activity, which is available here; updateFormats runs after
        // it so the new scannerView receives the format list.
        startScanner();
        updateFormats();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scan, container, false);
        bindViews(root);
        setupPlaceholder();
        setupListeners();
        return root;
    }

    private void setupPlaceholder() {

    }

    private void setupListeners() {
        flashButton.setOnClickListener(v -> toggleFlash());
        galleryButton.setOnClickListener(v -> pickImage());
        cameraSwitchButton.setOnClickListener(v -> switchCamera());
        settingsButton.setOnClickListener(v -> AppUtils.openSettings(activity));

        // Camera hits reach onBarcodeScanned through this handler.
        scannerView.setResultHandler(this);

        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes straight to the camera zoom; resumeScanning resets the bar to 0.
                scannerView.setCameraZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    private void startScanner() {
        activity = getActivity();
        context = activity.getApplicationContext();

        flashOn = Preferences.getInstance(context).getBoolean("flash", false);

        scannerView = new ScannerView(activity);
        scannerView.setSquareViewFinder(true);
        if (Preferences.getInstance(context).getBoolean("dark", false)) {
            scannerView.setBorderColor(context.getResources().getColor(R.color.material_indigo_300));
        }
        detectCameras();
        // Starts on the back camera, which is -1 if none was found.
        currentCameraId = backCameraId;
    }

    private void bindViews(View root) {
        container = root.findViewById(R.id.cameraPreview);
        flashButton = root.findViewById(R.id.flashButton);
        galleryButton = root.findViewById(R.id.galleryButton);
        cameraSwitchButton = root.findViewById(R.id.cameraSwitchButton);
        settingsButton = root.findViewById(R.id.settingsButton);
        zoomBar = root.findViewById(R.id.zoomBar);
        bulkCountView = root.findViewById(R.id.bulkCountView);

        if (Preferences.getInstance(context).getBoolean("dark", false)) {
            zoomBar.getProgressDrawable()
                    .setColorFilter(context.getResources().getColor(R.color.material_indigo_200),
                            android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            zoomBar.getProgressDrawable()
                    .setColorFilter(context.getResources().getColor(R.color.material_indigo_100),
                            android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // The counter is only shown here; setUserVisibleHint hides it again when bulk_mode is off.
        if (Preferences.getInstance(context).getBoolean("bulk_mode", false)) bulkCountView.setVisibility(View.VISIBLE);

        updateFlashIcon();

        adHelper = ((MainActivity) activity).getAdManager();
        adHelper.loadInterstitial();
        FrameLayout adView = root.findViewById(R.id.adUnit);
        adHelper.loadBanner(adView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate has built the scanner, hence the null check. Leaving
        // the page turns the torch off and resets flashOn and the icon, but does not change the
        // "flash" preference.
        if (scannerView != null) {
            if (isVisibleToUser) {
                try {
                    // If the views are not bound yet, bulkCountView is null; the resulting
                    // exception is caught and logged.
                    if (Preferences.getInstance(context).getBoolean("bulk_mode", false)) bulkCountView.setVisibility(View.VISIBLE);
                    else bulkCountView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                scannerView.setFlash(false);
                flashOn = false;
                flashButton.setImageResource(R.drawable.flash_off);
            }
        }
    }

    private void detectCameras() {
        // Keeps the first camera of each facing. For example, ids 0 back, 1 front, 2 back give
        // backCameraId 0 and frontCameraId 1. The back id is stored under "cam_id" even when it is
        // -1.
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId == -1) {
                frontCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId == -1) {
                backCameraId = i;
            }
        }

        Preferences.getInstance(context).putInt("cam_id", backCameraId);
    }

    private void updateFlashIcon() {
        flashButton.setImageResource(flashOn ? R.drawable.flash_on : R.drawable.flash_off);
    }

    private void pickImage() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back in onActivityResult with request code PICK_IMAGE.
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), PICK_IMAGE);
    }

    private void switchCamera() {
        // Any current id other than backCameraId switches to the back camera; otherwise it
        // switches to the front one. Flash state, icon and preference are all set to off before
        // the camera changes.
        currentCameraId = ((currentCameraId == backCameraId) ? frontCameraId : backCameraId);
        flashButton.setImageResource(R.drawable.flash_off);
        Preferences.getInstance(context).putBoolean("flash", false);
        flashOn = false;
        scannerView.setCamera(currentCameraId);
    }

    private void toggleFlash() {
        // Does nothing on a camera without flash; otherwise it flips the state, icon, preference
        // and torch together.
        if (scannerView.hasFlash()) {
            if (flashOn) {
                flashOn = false;
                flashButton.setImageResource(R.drawable.flash_off);
            } else {
                flashOn = true;
                flashButton.setImageResource(R.drawable.flash_on);
            }
            Preferences.getInstance(context).putBoolean("flash", flashOn);
            scannerView.setFlash(flashOn);
        }
    }

    private void copyToClipboard(boolean copy) {
        if (copy) {
            // Copies the content that AppUtils.parse extracts from resultText, not resultText
            // itself.
            String text = AppUtils.parse(resultText, activity).getContent();
            AppUtils.copyToClipboard(context, text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scanning = true;
        // The camera restarts only when MainActivity reports the first page is showing.
        if (((MainActivity) activity).isOnFirstPage) resumeScanning();
    }

    public void resumeScanning() {
        try {
            // Stops any running scan first; the catch covers a scannerView that is still null.
            scannerView.setScanning(false);
        } catch (Exception ignored) {}
        try {
            if (scannerView != null) {
                // A View can have only one parent, so the scanner is detached from its old parent
                // and the container is emptied before the scanner is added. The layout transition
                // is cleared so the swap is not animated.
                if (scannerView.getParent() != null) ((ViewGroup) scannerView.getParent()).removeView(scannerView);
                try {
                    container.setLayoutTransition(null);
                    container.removeAllViews();
                } catch (Exception ignored) {}
                container.addView(scannerView);
                try {
                    // After the camera opens, flash (state, icon and preference) is reset to off
                    // and zoom to 0. Any failure shows the error toast instead of propagating.
                    scannerView.setCamera(currentCameraId);
                    scannerView.startCamera(this);
                    scannerView.setLaserEnabled(true);
                    flashButton.setImageResource(R.drawable.flash_off);
                    Preferences.getInstance(context).putBoolean("flash", false);
                    flashOn = false;
                    zoomBar.setProgress(0);

                } catch (Exception e) {
                    Toast.makeText(context, getResources().getString(R.string.error_toast), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScanner();
    }

    private void stopScanner() {
        try {
            if (scannerView != null) {
                scannerView.setLaserEnabled(false);
                scannerView.setScanning(scanning);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // An empty or missing selection means all formats; for example, five entries in
        // ScanManager.formats give the list 0..4.
        if (selectedFormats == null || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < ScanManager.formats.size(); i++) {
                selectedFormats.add(i);
            }
        }

        for (int index : selectedFormats) {
            formats.add(ScanManager.formats.get(index));
        }
        if (scannerView != null) {
            scannerView.setFormats(formats);
        }
    }

    private void vibrate(boolean vibrate) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 ms only when the setting is on.
        if (vibrate) vibrator.vibrate(100);
    }

    private void playBeep(boolean playBeep) {
        if (playBeep) {
            // A new player is created for every beep and replaces the previous reference. Each
            // player releases itself once its beep has played.
            beepPlayer = MediaPlayer.create(activity, R.raw.beep);
            beepPlayer.setOnCompletionListener(MediaPlayer::release);
            beepPlayer.start();
        }
    }

    @Override
    public void onBarcodeScanned(Result result) {
        barcodeFormat = result.getBarcodeFormat();

        // 2D formats keep their raw text. Linear codes get a prefix: "isbn:" for an EAN-13 that
        // AppUtils.isIsbn accepts, and "barcode:" otherwise. For example, a Code 128 reading
        // ABC123 becomes "barcode:ABC123".
        if (barcodeFormat == BarcodeFormat.AZTEC || barcodeFormat == BarcodeFormat.PDF_417 || barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.QR_CODE) {
            resultText = result.getText();
        } else {
            if (barcodeFormat == BarcodeFormat.EAN_13 && AppUtils.isIsbn(result.getText())) {
                resultText = "isbn:" + result.getText();
            } else {
                resultText = "barcode:" + result.getText();
            }
        }

        boolean takePhoto = Preferences.getInstance(context).getBoolean("take_photo", true);
        boolean storeImages = Preferences.getInstance(context).getBoolean("store_images", true);
        // The string "empty" is passed on as the path whenever no photo is saved.
        String imagePath = "empty";
        if (takePhoto && storeImages) {
            ImageSaver imageSaver = new ImageSaver(scannerView, activity);
            imagePath = imageSaver.save();
        }

        // The flag is cleared before processing, so a stopScanner during result handling passes
        // false to setScanning. onResume sets it back to true.
        scanning = false;
        // true marks a camera hit; in normal mode handleResult then shows an interstitial before
        // the result screen.
        processResult(resultText, imagePath, true);
        // Restarts the camera so scanning continues after each hit.
        scannerView.startCamera(this);
    }

    /**
     * The vibrate parameter does not control vibration, which follows the "vibrate" preference; it
     * is only forwarded to handleResult as the camera-or-gallery flag.
     */
    private void processResult(String result, String imagePath, boolean vibrate) {
        boolean copy = Preferences.getInstance(context).getBoolean("copy", false);
        boolean beep = Preferences.getInstance(context).getBoolean("sound", false);
        boolean vib = Preferences.getInstance(context).getBoolean("vibrate", true);
        boolean saveHistory = Preferences.getInstance(context).getBoolean("save_history", true);

        vibrate(vib);
        playBeep(beep);
        copyToClipboard(copy);

        String storeImagesStr = String.valueOf(Preferences.getInstance(activity.getApplicationContext()).getBoolean("store_images", true));
        // Color.BLACK written as a decimal string, "-16777216".
        String color = Integer.toString(Color.BLACK);
        // For example, QR_CODE becomes "QR CODE".
        String format = barcodeFormat.toString().replace("_", " ");
        // The same id goes both to the history record and to the result screen.
        String id = AppUtils.generateId();

        // History is written on AsyncTask's background executor while handleResult continues on
        // the calling thread, so the result screen can open before the record exists.
        if (saveHistory) AsyncTask.execute(() -> saveHistory(id, format, result, color, storeImagesStr, imagePath));
        handleResult(id, format, result, imagePath, storeImagesStr, color, vibrate);
    }

    private void saveHistory(String id, String format, String result, String color, String storeImages, String imagePath) {
        // The timestamp puts the day first by default; for example, day 5 of month 3 gives 05.03,
        // followed by year and time.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Calendar cal = Calendar.getInstance();
        String time = dateFormat.format(cal.getTime());

        // equals compares the whole locale, so only en_US swaps to month first (03.05 in the
        // example); en_GB, or en with no country, keep the day-first form.
        if (Locale.getDefault().equals(Locale.US)) {
            DateFormat format2 = new SimpleDateFormat("MM.dd.yyyy HH:mm");
            time = format2.format(cal.getTime());
        }

        HistoryStore store = new HistoryStore(context, HistoryStore.HistoryType.SCANNED_HISTORY);
        store.addItem(id, format, result, "empty", time, color, storeImages, "false", imagePath);
    }

    private void handleResult(String id, final String format, final String result, String imagePath, final String storeImages, final String color, boolean vibrate) {
        // The "open_url" setting decides, in maybeOpenUrl, whether URL results are also opened
        // after the toast or result screen.
        final boolean showInApp = Preferences.getInstance(context).getBoolean("open_url", false);

        // Bulk mode shows a toast with the segment count of the parsed content instead of the
        // result screen. On the fourth bulk scan the toast and URL opening move into the
        // interstitial's callback, the counter resets to 0, and the return keeps maybeOpenUrl from
        // running twice.
        if (Preferences.getInstance(context).getBoolean("bulk_mode", false)) {
            bulkCount++;
            final String message = String.valueOf(AppUtils.countSegments(AppUtils.parse(result, activity).getContent()));

            // in bulk mode an interstitial is shown on every fourth scan
            if (bulkCount == 4) {
                adHelper.showInterstitialAd(() -> {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    maybeOpenUrl(showInApp, result);
                });
                bulkCount = 0;
                return;
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Camera hits in normal mode open the result screen from the interstitial's callback,
            // and the early return keeps the URL from opening twice. Gallery hits open the screen
            // directly and fall through to maybeOpenUrl.
            if (vibrate) {
                adHelper.showInterstitialAd(() -> {
                    ShareHelper.getInstance().openResultScreen(activity, id, format, result, imagePath, storeImages, color);
                    maybeOpenUrl(showInApp, result);

                });
                return;
            } else {
                ShareHelper.getInstance().openResultScreen(activity, id, format, result, imagePath, storeImages, color);
            }
        }

        maybeOpenUrl(showInApp, result);
    }

    private void maybeOpenUrl(boolean showInApp, String result) {
        // Opens only results that AppUtils.parse types as URL, and only when "open_url" is on.
        if (AppUtils.parse(result, activity).getType() == ScanType.URL) {
            if (showInApp) {
                AppUtils.openUrl(activity, result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks are ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            InputStream imageStream;
            InputStream imageStream2;

            try {
                // The image is opened twice because the first stream is used up by the full-size
                // decode.
                imageStream = activity.getContentResolver().openInputStream(selectedImage);
                imageStream2 = activity.getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.cant_read), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }

            try {
                Bitmap rawBitmap = BitmapFactory.decodeStream(imageStream);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The full decode only supplies the width. For example, width 2000 gives
                // inSampleSize 4, about a quarter per side, while widths under 1000 give 0 or 1
                // and decode at full size.
                options.inSampleSize =  rawBitmap.getWidth()/500;
                scanBitmap = BitmapFactory.decodeStream(imageStream2, null, options);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Re-encoded as PNG so that toBinaryBitmap can build a fresh bitmap from the same
                // bytes for each angle.
                scanBitmap.compress(Bitmap.CompressFormat.PNG,100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();

                Reader reader = new MultiFormatReader();
                final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                Result result = null;

                // try the image rotated in 45 degree steps until a code is decoded
                for (int angle = 0; angle < 8; angle++) {
                    // angle runs 0..7, so the image is tried at 0, 45, … 315 degrees. Only
                    // NotFoundException moves on to the next angle; checksum and format errors
                    // leave the loop and reach the outer catches.
                    BinaryBitmap b = toBinaryBitmap(byteArray, 45 * angle);
                    try {
                        result = reader.decode(b, hints);
                        break;
                    } catch (NotFoundException e) {
                        if (angle == 7) Toast.makeText(context, getResources().getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                    }
                }

                // If no angle decodes, the toast above has been shown once and nothing is saved.
                if (result == null) return;
                // Same classification and prefixes as for camera hits.
                barcodeFormat = result.getBarcodeFormat();

                if (barcodeFormat == BarcodeFormat.AZTEC || barcodeFormat == BarcodeFormat.PDF_417 || barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.QR_CODE) {
                    resultText = result.getText();
                } else {
                    if (barcodeFormat == BarcodeFormat.EAN_13 && AppUtils.isIsbn(result.getText())) {
                        resultText = "isbn:" + result.getText();
                    } else {
                        resultText = "barcode:" + result.getText();
                    }
                }
                String imagePath = "empty";
                boolean takePhoto = Preferences.getInstance(context).getBoolean("take_photo", true);
                boolean storeImages = Preferences.getInstance(context).getBoolean("store_images", true);

                if (takePhoto && storeImages) {
                    try {
                        // Any failure while cropping or saving, such as a result with fewer points
                        // than computeCropRect reads, is caught, and the result is still processed
                        // with imagePath "empty".
                        Rect rect = computeCropRect(result);
                        // The result points come from the decoded scanBitmap, so the rect is in
                        // the coordinates of that rotated copy.
                        ResultImageSaver resultImageSaver = new ResultImageSaver(scanBitmap, rect, resultText, activity);
                        imagePath = resultImageSaver.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // false sends gallery results in normal mode straight to the result screen without
                // an interstitial.
                processResult(resultText, imagePath, false);
            } catch (ChecksumException e) {
                Toast.makeText(context, getResources().getString(R.string.read_error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (FormatException e) {
                Toast.makeText(context, getResources().getString(R.string.invalid_format), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (Exception e) {
                Toast.makeText(context, getResources().getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                try {
                    // Runs on every path once both streams have opened, including early returns
                    // and caught decode errors.
                    imageStream.close();
                    imageStream2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For QR codes the edges come from the first three result points with 100-pixel margins; for
     * other formats all four come from the first point with offsets of 220, 70 and 440. They go to
     * Rect as left maxX, top minY, right maxY, bottom minX. For example, a non-QR point (x 300, y
     * 500) gives Rect(230, 280, 740, 720).
     */
    private Rect computeCropRect(Result result) {
        int minX, minY, maxX, maxY;

        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            minX = (int) result.getResultPoints()[0].getY() + 100;
            minY = (int) result.getResultPoints()[1].getY() - 100;
            maxX = (int) result.getResultPoints()[1].getX() - 100;
            maxY = (int) result.getResultPoints()[2].getX() + 100;

        } else {
            minX = (int) result.getResultPoints()[0].getY() + 220;
            minY = (int) result.getResultPoints()[0].getY() - 220;
            maxX = (int) result.getResultPoints()[0].getX() - 70;
            maxY = (int) result.getResultPoints()[0].getX() + 440;
        }
        return new Rect(maxX, minY, maxY, minX);
    }

    private BinaryBitmap toBinaryBitmap(byte[] arr, int rotate) {
        // Decodes a new bitmap on each call and stores it in scanBitmap, so after the loop
        // scanBitmap matches the last angle tried.
        scanBitmap = BitmapFactory.decodeByteArray(arr, 0, arr.length);

        if (rotate != 0) {
            scanBitmap = rotateBitmap(scanBitmap, rotate);
        }
        // ZXing reads packed ARGB ints row by row; the stride equals the width because the array
        // has no padding.
        int[] intArray = new int[scanBitmap.getWidth()*scanBitmap.getHeight()];
        scanBitmap.getPixels(intArray, 0, scanBitmap.getWidth(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap.getWidth(), scanBitmap.getHeight(), intArray);
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the rotated pixels; for angles that are not multiples of 90 the
        // returned bitmap is larger, so it can hold the rotated corners.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
