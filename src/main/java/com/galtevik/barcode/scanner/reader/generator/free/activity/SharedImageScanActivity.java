/*
 * Decodes a barcode from an image shared to the app with ACTION_SEND. onCreate sets the context
 * fields and the layout, then decodeSharedImage reads the image twice, once to learn its width and
 * once downsampled. It tries ZXing at eight rotations, prefixes the text by format and may save a
 * cropped image. saveAndShowResult then gives feedback, writes history and hands off to the result
 * screen or a toast. Decode failures and exceptions schedule a delayed not-found dialog whose OK
 * button finishes the activity. scannedImage, scanResult and barcodeFormat are set during decoding
 * and read by the later steps.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import util.AppUtils;
import util.ResultImageSaver;
import util.ShareHelper;
import storage.HistoryStore;
import prefs.Preferences;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class SharedImageScanActivity extends AppCompatActivity
{
    private Activity activity;
    private Context context;
    /**
     * Replaced on every toBinaryBitmap call, so after the loop it holds the rotated copy that
     * decoded. The result points used for cropping refer to that copy, and that copy is what gets
     * saved.
     */
    private Bitmap scannedImage;
    private ImageView imagePreview;
    /**
     * Set once a decode succeeds; copyToClipboard reads it, so it must be set before
     * saveAndShowResult runs.
     */
    private String scanResult;
    /**
     * Set from the decode result; computeCropRect and saveAndShowResult both depend on it.
     */
    private BarcodeFormat barcodeFormat;

    /**
     * 结束当前活动，然后打开结果屏幕
     *
     * @param id 结果Id
     * @param last_format 结果格式
     * @param code_data 结果内容
     * @param imgUri 图片路径
     * @param storeImages 是否保存图片
     * @param color 颜色
     */
    private void finishAndOpen
    (
            String id,
            String last_format,
            String code_data,
            String imgUri,
            String storeImages,
            String color
    )
    {
        // finish only marks the activity to close, so openResult still runs with this activity as
        // its context.
        finish();
        openResult(id, last_format, code_data, imgUri, storeImages, color);
    }

    private void openResult
    (
            String id,
            String last_format,
            String code_data,
            String imgUri,
            String storeImages,
            String color
    )
    {
        boolean openURL = Preferences.
                getInstance(context).getBoolean("open_url", false);

        boolean bulkMode = Preferences.
                getInstance(context).getBoolean("bulk_mode", false);

        // In bulk mode the parsed content appears only as a short toast, and no result screen
        // opens.
        if( bulkMode )
        {
            String textToCopy = AppUtils.toDisplayString(AppUtils.parse(code_data, activity).getContent());
            Toast.makeText(context, textToCopy, Toast.LENGTH_SHORT).show();

            return;
        }

            ShareHelper.getInstance().openResultScreen
            (
                    activity,
                    id,
                    last_format,
                    code_data,
                    imgUri,
                    storeImages,
                    color
            );
    }

    private void scheduleErrorDialog()
    {
        // The no-argument Handler binds to the current thread's Looper; decoding runs from
        // onCreate on the main thread, so the dialog is posted there after one second.
        Handler h = new Handler();
        h.postDelayed(this::showNotFoundDialog, 1000);
    }

    private void decodeSharedImage()
    {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try
        {
            // Any other action, or a missing MIME type, does nothing: no decode runs and no dialog
            // is shown.
            if (Intent.ACTION_SEND.equals(action) && type != null)
            {
                if (type.startsWith("image/")) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                    InputStream inputStream1, inputStream2;

                    try
                    {
                        // Two streams are opened because the first is used up by the full-size
                        // decode that only supplies the width, and a content stream cannot be
                        // rewound.
                        inputStream1 = activity.getContentResolver().openInputStream(imageUri);
                        inputStream2 = activity.getContentResolver().openInputStream(imageUri);

                    } catch (FileNotFoundException e)
                    {
                        scheduleErrorDialog();
                        e.printStackTrace();
                        return;
                    }

                    try
                    {
                        Bitmap temp_bitmap_QR = BitmapFactory.decodeStream(inputStream1);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Integer division, so a width of 2000 gives 4 and a width under 500 gives
                        // 0, which BitmapFactory treats as 1. A value that is not a power of two,
                        // such as 3 from a width of 1500, is rounded down to 2 by the decoder.
                        options.inSampleSize = temp_bitmap_QR.getWidth() / 500;

                        scannedImage = BitmapFactory.decodeStream(inputStream2, null, options);
                        ByteArrayOutputStream qr_image_bytes = new ByteArrayOutputStream();
                        // Lossless PNG bytes are decoded again for each attempt, so every rotation
                        // starts from the same unrotated, downsampled image.
                        scannedImage.compress(Bitmap.CompressFormat.PNG, 100, qr_image_bytes);
                        byte[] image_bytes_QR = qr_image_bytes.toByteArray();
                        Reader qrCodeReader = new MultiFormatReader();
                        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

                        Result result = null;

                        // Eight steps of 45 degrees try the angles 0, 45, 90 and so on up to 315.
                        int attempts = 8;
                        int rotation = 45;

                        for (int i = 0; i < attempts; i++)
                        {
                            BinaryBitmap binaryBitmap = toBinaryBitmap(image_bytes_QR, i * rotation);

                            try
                            {
                                // Only NotFoundException is caught here. Checksum or format errors
                                // from the reader leave the loop and reach the outer catch, which
                                // also schedules the dialog.
                                result = qrCodeReader.decode(binaryBitmap, hints);
                                break;
                            }
                            catch (NotFoundException ignored)
                            {
                                // After the last failed angle the dialog is scheduled and the
                                // method returns; the finally block still closes both streams.
                                if (i == attempts - 1) {
                                    scheduleErrorDialog();
                                    return;
                                }
                            }
                        }

                        // result is non-null here because the loop either broke after a decode or
                        // returned.
                        barcodeFormat = result.getBarcodeFormat();

                        // The 2D formats keep the raw text. An EAN-13 that passes the ISBN check
                        // is prefixed "isbn:", and every other format is prefixed "barcode:".
                        if(barcodeFormat == BarcodeFormat.AZTEC ||
                           barcodeFormat == BarcodeFormat.PDF_417||
                           barcodeFormat == BarcodeFormat.DATA_MATRIX ||
                           barcodeFormat == BarcodeFormat.QR_CODE)
                        {
                            scanResult = result.getText();
                        }
                        else if(barcodeFormat == BarcodeFormat.EAN_13 && AppUtils.isIsbn(result.getText()))
                        {
                            scanResult = "isbn:" + result.getText();
                        }
                        else
                        {
                            scanResult = "barcode:" + result.getText();
                        }
                        // "empty" stands for no saved image. It stays when photo or image storing
                        // is off, or when the save throws.
                        String qrImageUrl = "empty";

                        boolean takePhoto = Preferences.
                                getInstance(context).getBoolean("take_photo", true);
                         boolean storeImages = Preferences.
                                getInstance(context).getBoolean("store_images", true);

                        if (takePhoto && storeImages)
                        {
                            // A crop or save failure is caught here on its own, so the result is
                            // still stored and shown.
                            try
                            {
                                Rect bounds = computeCropRect(result);
                                qrImageUrl = new ResultImageSaver(scannedImage, bounds, scanResult, activity).save();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        saveAndShowResult(scanResult, qrImageUrl);

                    } catch (Exception e)
                    {
                        scheduleErrorDialog();
                        e.printStackTrace();
                    } finally
                    {
                        inputStream1.close();
                        inputStream2.close();
                    }
                }
            }
        } catch (Exception e)
        {
            // A missing stream extra or a denied read also ends in the not-found dialog.
            scheduleErrorDialog();
            e.printStackTrace();
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngleDegree)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);

        // The filter flag smooths the resampling. At angles that are not multiples of 90 the
        // output is the rotated bounding box, so a 100 by 100 input at 45 degrees comes out about
        // 142 by 142.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void saveAndShowResult(String code_data, String qrImageUrl)
    {
        boolean copy = Preferences
                .getInstance(context).getBoolean("copy", false);
        boolean ring = Preferences
                .getInstance(context).getBoolean("sound", false);
        boolean vibrate = Preferences
                .getInstance(context).getBoolean("vibrate", true);
        boolean saveHistory = Preferences
                .getInstance(context).getBoolean("save_history", true);

        // Feedback and the clipboard copy happen before history is written and before the handoff.
        vibrateDevice(vibrate);
        playBeep(ring);
        copyToClipboard(copy);

        // The same preference that gated saving, turned into the string "true" or "false" for the
        // history store and the result screen.
        String storeImages = String.valueOf(Preferences.getInstance(activity.getApplicationContext()).getBoolean("store_images", true));
        // Stored as the decimal form of the ARGB int, which for black is "-16777216".
        String color = Integer.toString(Color.BLACK);
        // Underscores become spaces, so QR_CODE is stored as "QR CODE" and EAN_13 as "EAN 13".
        String last_format = barcodeFormat.toString().replace("_", " ");
        String uniID = AppUtils.generateId();

        if (saveHistory)
        {
             final String pattern = "dd.MM.yyyy HH:mm";
             SimpleDateFormat sdf = new SimpleDateFormat(pattern);
             String dateStr = sdf.format(Calendar.getInstance().getTime());

             // Only the exact US locale swaps to a month-first pattern; every other locale keeps
             // day first.
             Locale locale = Locale.getDefault();
             // Translate to US format
             if(locale.equals(Locale.US))
             {
                  final String us_pattern = "MM.dd.yyyy HH:mm";
                  SimpleDateFormat usSdf = new SimpleDateFormat(us_pattern);
                  dateStr = usSdf.format(Calendar.getInstance().getTime());
             }
             
                  // Store result in the scan history
                  HistoryStore scanStore =
                          new HistoryStore(context, HistoryStore.HistoryType.SCANNED_HISTORY);

                  scanStore.addItem(
                          uniID,
                          last_format,
                          code_data,
                          "empty",
                          dateStr,
                          color,
                          storeImages,
                          "false",
                          qrImageUrl
                  );
        }

        // This is reached from onCreate on the main thread, so runOnUiThread runs the handoff at
        // once.
        runOnUiThread(() -> finishAndOpen(uniID, last_format, code_data, qrImageUrl, storeImages, color));
    }

    private void playBeep(boolean ring)
    {
        if (ring)
        {
            MediaPlayer mp = MediaPlayer.create(activity, R.raw.beep);
            // Releases the player once the sound ends, so each beep creates and frees its own
            // player.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    private void vibrateDevice(boolean vibrate)
    {
        // The service is fetched even when vibration is off; when it is on, the buzz lasts 100 ms.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrate)
        {
            v.vibrate(100);
        }
    }

    private BinaryBitmap toBinaryBitmap(byte[] imageBytes, int rotationAngleDegree)
    {
        // Decodes fresh from the PNG bytes on every call, so angles are absolute and do not add up
        // across attempts.
        scannedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        if (rotationAngleDegree != 0)
        {
            scannedImage = rotateBitmap(scannedImage, rotationAngleDegree);
        }

        // Holds one ARGB pixel per entry, row by row; RGBLuminanceSource turns these into grey
        // levels for the binarizer.
        int[] intArray = new int[scannedImage.getWidth() * scannedImage.getHeight()];

        // 将像素数据复制到int数组
        scannedImage.getPixels(intArray, 0, scannedImage.getWidth(), 0, 0, scannedImage.getWidth(), scannedImage.getHeight());

        RGBLuminanceSource source = new RGBLuminanceSource(scannedImage.getWidth(), scannedImage.getHeight(), intArray);
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    private void copyToClipboard(boolean copy)
    {
        if (copy)
        {
            // Copies the parsed content rather than the raw text with its "isbn:" or "barcode:"
            // prefix.
            String result = AppUtils.parse(scanResult, activity).getContent();

            AppUtils.copyToClipboard(context, result);
        }
    }

    /**
     * Builds the crop box from the decode's result points, in the coordinates of the rotated
     * scannedImage.
     */
    private Rect computeCropRect(Result result)
    {
        int top;
        int down;
        int left;
        int right;

        if(barcodeFormat == BarcodeFormat.QR_CODE)
        {
            // For QR codes, point 0's y sets the bottom, point 1 sets the top and left, and point
            // 2's x sets the right, each pushed out by 100. Points (50,400), (50,50) and (400,50)
            // give Rect(-50, -50, 500, 500), since nothing is clamped here.
            int marginXQR = 100;
            int marginYQR = 100;
            
            down  = (int) result.getResultPoints()[0].getY() + marginYQR;
            top   = (int) result.getResultPoints()[1].getY() - marginYQR;
            left  = (int) result.getResultPoints()[1].getX() - marginXQR;
            right = (int) result.getResultPoints()[2].getX() + marginXQR;
        }
        else
        {
            // Other formats use point 0 only, with an uneven box: 70 before and 440 after in x,
            // 220 either side in y. A point with x 300 and y 400 gives Rect(230, 180, 740, 620).
            int marginXBar = 70;
            int marginYBar = 220;
            
            down  = (int) result.getResultPoints()[0].getY() + marginYBar;
            top   = (int) result.getResultPoints()[0].getY() - marginYBar;
            left  = (int) result.getResultPoints()[0].getX() - marginXBar;
            right = (int) result.getResultPoints()[0].getX() + 440;
        }

       return new Rect(left, top, right, down);
    }

    private void initContext()
    {
        // Must run before decodeSharedImage, which reads both activity and context.
        activity = this;
        context = getApplicationContext();
    }

    private void setupUi()
    {
        // setTheme is called before setContentView so that the inflated views pick up the dark
        // theme.
        if (Preferences.getInstance(getApplicationContext()).getBoolean("dark", false))
        {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_shared_image_scan);

        Toolbar toolbar = findViewById(R.id.toolbar_share_image);
        setSupportActionBar(toolbar);

        // The action bar exists here because the toolbar was just set as the support action bar.
        getSupportActionBar().setTitle(getString(R.string.nav_menu_scan));

        imagePreview = findViewById(R.id.image_preview_view);
    }

    private void showNotFoundDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 设置对话框消息
        builder.setMessage(getResources().getString(R.string.dialog_msg_qr_not_found))
                .setCancelable(false)
                // 添加操作按钮
                .setPositiveButton(getResources().getString(R.string.dialog_bt_ok), new FinishOnClickListener(this));

        // 创建警报对话框
        AlertDialog alertDialog = builder.create();

        // 显示警报对话框
        runOnUiThread(alertDialog::show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initContext();
        setupUi();

        // Decoding runs on the main thread inside onCreate, so it finishes before the screen first
        // draws.
        decodeSharedImage();
    }
}
