/*
 * Robolectric tests of the scan page with native graphics, so bitmaps, PNG files and ZXing
 * decoding all work on real pixels. Camera frames go through the shadow camera's preview callback
 * and picked images through the fragment's onActivityResult; the tests then check the scanned
 * history, the result screen the page starts, toasts, beeps and how many ads were shown. History
 * is written in the background, so each test calls waitForHistory before reading the store. Ads
 * are counted from log lines, not from any ad object.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainScreen;
import com.galtevik.barcode.scanner.reader.generator.free.activity.ResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prefs.Preferences;
import storage.HistoryStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanFragmentTest {
    private MainActivity main;
    private ScanFragment scan;

    @Before
    public void startMainScreen() {
        main = MainScreen.start(null);
        // The scan page is found by type among the main screen's attached fragments; get() fails
        // the setup if none is a ScanFragment.
        scan = (ScanFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScanFragment).findFirst().get();
    }

    @Test
    public void aQrFrameFromTheCameraIsScannedOnceSavedAndShownWithTheDrawnCodeWhenItsPhotoCannotBeWritten() throws Exception {
        // A gray NV21 frame of the preview size: 640 by 480 luminance bytes plus half as many
        // chroma bytes, 460800 in all; it holds no code, so no screen starts.
        byte[] blank = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(blank, (byte) 128);
        feed(blank);
        assertNull(shadowOf(main).getNextStartedActivity());

        byte[] qr = frame(encode("https://example.com", BarcodeFormat.QR_CODE, 640, 480));
        // The same QR frame is delivered twice, yet the history gets one entry and one result
        // screen starts, so a code is taken only once.
        feed(qr, qr);

        waitForHistory();
        HistoryStore history = new HistoryStore(main, HistoryStore.HistoryType.SCANNED_HISTORY);
        assertEquals(1, history.getResults().size());
        assertEquals("https://example.com", history.getResults().get(0));
        assertEquals("QR CODE", history.getTypes().get(0));
        // Robolectric's YuvImage writes no JPEG, so no photo is kept and the code is drawn instead.
        assertEquals("empty", history.getImageData().get(0));
        assertEquals(0, new File(main.getFilesDir(), "images").list().length);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://example.com", result.getStringExtra("result"));
        // Outside bulk mode one ad is shown for this scan.
        assertEquals(1, adsShown());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        Bitmap shown = shownImage(screen);
        // With no photo kept, the result screen shows the code drawn at 600 by 600.
        assertEquals(600, shown.getWidth());
        assertEquals(600, shown.getHeight());
        assertShared(screen);
    }

    @Test
    public void aPickedIsbnImageIsSavedWithTheIsbnPrefixAndItsCrop() throws Exception {
        // An EAN-13 code starting with 978 is stored with the "isbn:" prefix and its own type
        // label.
        pick(png(encode("9780201379624", BarcodeFormat.EAN_13, 600, 300)));

        waitForHistory();
        HistoryStore history = new HistoryStore(main, HistoryStore.HistoryType.SCANNED_HISTORY);
        assertEquals("isbn:9780201379624", history.getResults().get(0));
        assertEquals("EAN 13", history.getTypes().get(0));
        Bitmap stored = BitmapFactory.decodeFile(history.getImageData().get(0));
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        Bitmap shown = shownImage(screen);
        assertEquals(stored.getWidth(), shown.getWidth());
        assertEquals(stored.getHeight(), shown.getHeight());
        // The kept image is a crop of the 600-wide picked image, narrower than it, and the result
        // screen shows that same crop.
        assertTrue(stored.getWidth() < 600);
        assertShared(screen);
    }

    @Test
    public void twoDimensionalCodesKeepTheirTextAndOtherLinearCodesGetTheBarcodePrefix() throws Exception {
        pick(png(encode("4006381333931", BarcodeFormat.EAN_13, 600, 300)));
        pick(png(encode("9780201379624", BarcodeFormat.CODE_128, 600, 300)));
        pick(png(encode("isbn and more", BarcodeFormat.DATA_MATRIX, 300, 300)));

        waitForHistory();
        ArrayList<String> results = new HistoryStore(main, HistoryStore.HistoryType.SCANNED_HISTORY).getResults();
        // Checked by contains, so the order of the three entries is not tested.
        assertTrue(results.toString(), results.contains("barcode:4006381333931"));
        assertTrue(results.toString(), results.contains("barcode:9780201379624"));
        assertTrue(results.toString(), results.contains("isbn and more"));
    }

    @Test
    public void bulkModeToastsAndBeepsEachScanOpensNoResultScreenAndShowsAnAdOnEveryFourth() throws Exception {
        Preferences.getInstance(main).putBoolean("bulk_mode", true);
        Preferences.getInstance(main).putBoolean("sound", true);
        List<ShadowMediaPlayer> beeps = new ArrayList<>();
        // Every media source reports a 100 ms duration so the shadow players can play to the end,
        // and each player created is collected to count beeps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        byte[] qr = frame(encode("line one\nline two", BarcodeFormat.QR_CODE, 640, 480));

        for (int scans = 1; scans <= 4; scans++) {
            int toasts = ShadowToast.shownToastCount();
            feed(qr);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // Each bulk scan gives exactly one new toast and starts no screen.
            assertEquals("2", ShadowToast.getTextOfLatestToast());
            // The ad count is cumulative, so zero after scans one to three and one after the
            // fourth means an ad only on every fourth scan.
            assertEquals(scans == 4 ? 1 : 0, adsShown());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        // Each beep's player is released once it has played.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, beeps.size());
        for (ShadowMediaPlayer beep : beeps) assertEquals(ShadowMediaPlayer.State.END, beep.getState());
        waitForHistory();
        assertEquals(4, new HistoryStore(main, HistoryStore.HistoryType.SCANNED_HISTORY).getResults().size());
    }

    @Test
    public void aPickedImageThatCannotBeReadOrHoldsNoCodeOnlyToasts() throws Exception {
        // A missing file toasts cant_read and a blank white image toasts no_code_found; neither
        // stores an entry nor starts a screen.
        pick(Uri.fromFile(new File(main.getCacheDir(), "missing.png")));
        assertEquals(main.getString(R.string.cant_read), ShadowToast.getTextOfLatestToast());

        Bitmap white = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        pick(png(white));
        assertEquals(main.getString(R.string.no_code_found), ShadowToast.getTextOfLatestToast());

        waitForHistory();
        assertTrue(new HistoryStore(main, HistoryStore.HistoryType.SCANNED_HISTORY).getResults().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void feed(byte[]... frames) {
        ViewGroup preview = main.findViewById(R.id.cameraPreview);
        // Reads the preview view's private camera field by reflection, then feeds all frames
        // before idling the looper once.
        Camera camera = ReflectionHelpers.getField(preview.getChildAt(0), "camera");
        for (byte[] frame : frames) shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shownImage(ResultActivity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.result_image)).getDrawable()).getBitmap();
    }

    /**
     * Share must start a chooser around a PNG send intent that carries a stream.
     */
    private static void assertShared(ResultActivity screen) {
        screen.findViewById(R.id.result_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private void pick(Uri uri) {
        // Calls the fragment's result handler directly with RESULT_OK and the Uri as data, instead
        // of going through a real picker.
        scan.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int adsShown() {
        // Counts log lines on the ad tag that read exactly "The ad was shown.".
        return (int) ShadowLog.getLogsForTag("Admob_TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    // The history is written on AsyncTask's serial executor: a task queued behind it runs once it is done.
    private static void waitForHistory() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down by a task queued on the same executor as the history write;
        // the test fails if it does not run within ten seconds.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static BitMatrix encode(String text, BarcodeFormat format, int width, int height) throws Exception {
        return new MultiFormatWriter().encode(text, format, width, height);
    }

    // A camera frame in NV21: the luminance plane, then the chroma plane at 128.
    private static byte[] frame(BitMatrix matrix) {
        // For 640 by 480, size is 307200: index i below it maps to x = i % width and y = i /
        // width, so i = 641 is pixel (1, 1); dark modules become 0 and light ones 255.
        int size = matrix.getWidth() * matrix.getHeight();
        byte[] nv21 = new byte[size * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = i >= size ? (byte) 128 : matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? 0 : (byte) 255;
        }
        return nv21;
    }

    private Uri png(BitMatrix matrix) throws Exception {
        // Paints each module black or white pixel by pixel, then writes the bitmap as a PNG into a
        // temp file in the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return png(bitmap);
    }

    private Uri png(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("picked", ".png", main.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
