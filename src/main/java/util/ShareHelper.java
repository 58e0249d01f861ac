/*
 * Starts screens and produces the picture of a history entry, then shares it. loadImage prefers
 * the stored photo and otherwise calls drawCode, which re-encodes the entry's text with ZXing in
 * its saved format, falling back to QR, and paints set modules in the entry's colour on white.
 * share writes that picture as a PNG in the cache, exposes it through a FileProvider content URI
 * and sends it with the parsed text through a chooser. The string arguments are history fields as
 * HistoryStore keeps them.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.ResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;

/** Opens screens, and draws and shares a code. */
public class ShareHelper {
    private static ShareHelper instance;

    /**
     * Synchronized so concurrent first calls still end up with one instance.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) instance = new ShareHelper();
        return instance;
    }

    public void openActivity(Activity activity, Class<?> target, boolean finish) {
        activity.startActivity(new Intent(activity, target));
        // The new screen starts before this one finishes, so with finish true back does not return
        // here.
        if (finish) activity.finish();
    }

    /** The result screen for one scanned or created code; the arguments are the history fields. */
    public void openResultScreen(Activity activity, String id, String format, String result, String imagePath, String storeImages, String color) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("format", format);
        intent.putExtra("result", result);
        intent.putExtra("image", imagePath);
        intent.putExtra("store_images", storeImages);
        intent.putExtra("color", color);
        activity.startActivity(intent);
    }

    /** The stored photo when there is one, else the code drawn in its colour. */
    public static Bitmap loadImage(String format, String result, String imagePath, String storeImages, String color) {
        // "empty" is what ImageSaver returns when no photo was written; a path whose file is gone
        // also falls back to drawing.
        if ("true".equals(storeImages) && imagePath != null && !imagePath.equals("empty") && new File(imagePath).exists()) {
            return BitmapFactory.decodeFile(imagePath);
        }
        // The colour is a decimal int string, e.g. "-16777216" for opaque black; a non-numeric
        // value throws NumberFormatException.
        return drawCode(format, result, Integer.parseInt(color));
    }

    // The format is stored as shown ("QR CODE"); the app's own prefixes are not part of the code.
    public static Bitmap drawCode(String format, String result, int color) {
        String text = result.startsWith("isbn:") ? result.substring(5)
                : result.startsWith("barcode:") ? result.substring(8) : result;
        BitMatrix matrix;
        try {
            BarcodeFormat barcodeFormat = BarcodeFormat.valueOf(format.replace(" ", "_"));
            // Linear codes are requested at 600x300 and the square 2D formats at 600x600; the
            // matrix's own size is used below.
            boolean linear = barcodeFormat != BarcodeFormat.QR_CODE && barcodeFormat != BarcodeFormat.AZTEC
                    && barcodeFormat != BarcodeFormat.DATA_MATRIX;
            matrix = new MultiFormatWriter().encode(text, barcodeFormat, 600, linear ? 300 : 600);
        } catch (Exception e) {
            try {
                matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600);
            } catch (Exception qrError) {
                throw new IllegalArgumentException(qrError);
            }
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Sends the entry's picture, written under the cache folder "images", with its text. */
    public void share(Activity activity, String id, String format, String result, String imagePath, String storeImages, String color) {
        try {
            Bitmap bitmap = loadImage(format, result, imagePath, storeImages, color);
            File directory = new File(activity.getCacheDir(), "images");
            directory.mkdirs();
            // Named by entry id, so sharing the same entry again overwrites the earlier file.
            File file = new File(directory, id + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match the declared FileProvider and the cache "images" folder
            // must be among its paths, or getUriForFile throws and the error toast shows.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The parsed content is sent, so the "isbn:" and "barcode:" prefixes never reach the
            // receiving app.
            intent.putExtra(Intent.EXTRA_TEXT, AppUtils.parse(result, activity).getContent());
            // Lets the receiving app read the content URI without a storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share)));
        } catch (Exception e) {
            AppUtils.showToast(activity, activity.getString(R.string.message_error));
        }
    }
}
