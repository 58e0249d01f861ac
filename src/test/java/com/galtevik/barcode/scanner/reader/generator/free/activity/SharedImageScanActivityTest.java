/*
 * Checks scanning of an image shared to the app through ACTION_SEND. The share helper writes a
 * bitmap to a PNG in the cache folder and starts SharedImageScanActivity with its file URI. A QR
 * code turned 45 degrees must still decode: it is saved to the scanned history, and ResultActivity
 * opens its URL. A blank image shows a not-found dialog one second later, and OK finishes with
 * nothing started. A third test feeds ResultActivity directly and checks that an ISBN opens a
 * search with the engine chosen in preferences. NATIVE graphics mode makes bitmaps keep real
 * pixels, so the decoder and PNG encoding work on actual image data.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import prefs.Preferences;
import storage.HistoryStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedImageScanActivityTest {

    @Test
    public void aSharedRotatedQrIsSavedAndItsResultScreenOpensTheUrl() throws Exception {
        // QRCodeWriter returns a 400 by 400 BitMatrix, with each set cell one dark pixel of the
        // final image.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com", BarcodeFormat.QR_CODE, 400, 400);
        Bitmap qr = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Every cell is copied into the bitmap, black where the matrix is set and white elsewhere.
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // A 45 degree turn with filtering makes createBitmap return a larger bitmap holding the
        // whole rotated square. Each side is about 400 × (cos 45° + sin 45°) ≈ 566 pixels, so the
        // decoder must find a tilted code.
        Matrix turn = new Matrix();
        turn.postRotate(45);

        SharedImageScanActivity shared = share(Bitmap.createBitmap(qr, 0, 0, 400, 400, turn, true));

        // The sharing activity finishes itself once it has decoded the image and started the
        // result screen.
        assertTrue(shared.isFinishing());
        // The decoded text must be the first entry of the scanned history.
        assertEquals("https://example.com", new HistoryStore(shared, HistoryStore.HistoryType.SCANNED_HISTORY).getResults().get(0));
        Intent intent = shadowOf(shared).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // The format label is shown in words with a space, "QR CODE".
        assertEquals("QR CODE", ((TextView) screen.findViewById(R.id.result_format)).getText().toString());
        assertEquals("https://example.com", ((TextView) screen.findViewById(R.id.result_text)).getText().toString());
        // A non-null bitmap shows that the result screen received an image of the scanned code.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.result_image)).getDrawable()).getBitmap());
        screen.findViewById(R.id.result_open).performClick();
        assertEquals(Uri.parse("https://example.com"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void aSharedImageWithoutACodeShowsTheNotFoundDialogAfterASecondAndOkFinishes() throws Exception {
        Bitmap white = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);

        SharedImageScanActivity shared = share(white);
        // Right after setup no dialog exists yet; it only appears once one second of looper time
        // has passed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the OK button's posted work, which finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(shared.isFinishing());
        assertNull(shadowOf(shared).getNextStartedActivity());
    }

    @Test
    public void theResultScreenSearchesOtherTextWithTheChosenEngine() {
        // The search engine preference is written before the screen is built, because the screen
        // uses it when the open button is pressed.
        Preferences.getInstance(RuntimeEnvironment.getApplication()).putString("search_engine", "DUCKDUCKGO");
        // Every extra is passed as a String, including id, store_images and color, and the values
        // are used as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("id", "1").putExtra("format", "EAN 13").putExtra("result", "isbn:9780201379624")
                .putExtra("image", "empty").putExtra("store_images", "true").putExtra("color", String.valueOf(Color.BLACK));

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // The shown text drops the "isbn:" prefix and keeps only the number.
        assertEquals("9780201379624", ((TextView) screen.findViewById(R.id.result_text)).getText().toString());
        screen.findViewById(R.id.result_open).performClick();
        // The search link is the engine's query address with the shown number as q.
        assertEquals(Uri.parse("https://duckduckgo.com/?q=9780201379624"), shadowOf(screen).getNextStartedActivity().getData());
    }

    /**
     * Writes the image to a new temporary PNG in the app's cache folder and shares it as a file
     * URI. PNG is lossless, so the quality of 100 is ignored and the pixels stay exact.
     */
    private static SharedImageScanActivity share(Bitmap image) throws Exception {
        File file = File.createTempFile("shared", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return Robolectric.buildActivity(SharedImageScanActivity.class, send).setup().get();
    }
}
