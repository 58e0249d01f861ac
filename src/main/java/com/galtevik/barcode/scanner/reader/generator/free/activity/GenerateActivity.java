/*
 * Builds a barcode from a form chosen by the ScanType passed in the "type" extra. onCreate applies
 * the theme and binds the views, then showFields picks the title, hints and input types from the
 * FORMS row at the type's ordinal. On Generate, onGenerateClicked checks the required fields and
 * builds the content with buildContent. It then confirms that ZXing can encode it and that
 * AppUtils.parse reads it back as the same type. Only then does it add the code to the created
 * history and open the result screen.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import model.ScanType;
import prefs.Preferences;
import storage.HistoryStore;
import util.AppUtils;
import util.ShareHelper;

/**
 * The generator: a form for the ScanType under the "type" extra. Generate builds the text that
 * AppUtils.parse reads back as that type, saves it to the created history and opens the result
 * screen. ABOUT shows the app's name and version; FEEDBACK hands a message to an e-mail app.
 */
public class GenerateActivity extends AppCompatActivity {
    /**
     * Input types for the form fields: a class, optionally combined with a variation or flag by
     * bitwise OR.
     */
    private static final int TEXT = InputType.TYPE_CLASS_TEXT;
    private static final int LINES = TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    private static final int URI = TEXT | InputType.TYPE_TEXT_VARIATION_URI;
    private static final int MAIL = TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    private static final int PASSWORD = TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private static final int PHONE = InputType.TYPE_CLASS_PHONE;
    /**
     * Signed decimals, so a negative coordinate such as -33.86 can be typed.
     */
    private static final int DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            | InputType.TYPE_NUMBER_FLAG_SIGNED;
    private static final int DIGITS = InputType.TYPE_CLASS_NUMBER;
    private static final int DATE = InputType.TYPE_CLASS_DATETIME;

    // In ScanType order: the title, then a hint and an input type for each field shown.
    private static final int[][] FORMS = {
            {R.string.create_text, R.string.generate_hint_text, LINES},
            {R.string.create_url, R.string.generate_hint_url, URI},
            {R.string.create_wifi, R.string.generate_hint_network, TEXT, R.string.generate_hint_password, PASSWORD},
            {R.string.create_contact, R.string.generate_hint_name, TEXT, R.string.generate_hint_phone, PHONE,
                    R.string.generate_hint_email, MAIL},
            {R.string.create_email, R.string.generate_hint_to, MAIL, R.string.generate_hint_subject, TEXT,
                    R.string.generate_hint_message, LINES},
            {R.string.create_phone, R.string.generate_hint_phone, PHONE},
            {R.string.create_sms, R.string.generate_hint_phone, PHONE, R.string.generate_hint_message, LINES},
            {R.string.create_location, R.string.generate_hint_latitude, DECIMAL, R.string.generate_hint_longitude, DECIMAL},
            {R.string.create_event, R.string.generate_hint_title, TEXT, R.string.generate_hint_start, DATE,
                    R.string.generate_hint_end, DATE},
            {R.string.create_product, R.string.generate_hint_product, DIGITS},
            {R.string.create_about},
            {R.string.create_feedback, R.string.generate_hint_message, LINES}
    };
    // The Wi-Fi code's T: values, in the order of the security spinner.
    private static final String[] SECURITY = {"WPA", "WEP", "nopass"};

    /**
     * Read once in onCreate; every later step branches on it.
     */
    private ScanType type;
    /**
     * The three form fields in screen order; showFields hides those the type does not use.
     */
    private EditText[] fields;
    private Spinner security;
    private Button generateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView, as in the other screens.
        if (Preferences.getInstance(getApplicationContext()).getBoolean("dark", false)) {
            setTheme(R.style.AppThemeDark);
        }
        setContentView(R.layout.activity_generate);

        type = (ScanType) getIntent().getSerializableExtra("type");
        bindViews();
        showFields();
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fields = new EditText[]{findViewById(R.id.generate_field1), findViewById(R.id.generate_field2),
                findViewById(R.id.generate_field3)};
        security = findViewById(R.id.generate_security);
        generateButton = findViewById(R.id.generate_button);
        generateButton.setOnClickListener(v -> onGenerateClicked());
    }

    private void showFields() {
        // Indexed by ordinal, so FORMS must have a row for each ScanType in declaration order.
        // Field f uses indices 2f+1 and 2f+2 of the row and is hidden once 2f+1 reaches the row
        // length. For WIFI (length 5), fields 0 and 1 show and field 2 is hidden; ABOUT (length 1)
        // hides all three.
        int[] form = FORMS[type.ordinal()];
        setTitle(form[0]);
        for (int f = 0; f < fields.length; f++) {
            if (2 * f + 1 < form.length) {
                fields[f].setHint(form[2 * f + 1]);
                fields[f].setInputType(form[2 * f + 2]);
            } else {
                fields[f].setVisibility(View.GONE);
            }
        }
        if (type == ScanType.WIFI) security.setVisibility(View.VISIBLE);
        if (type == ScanType.LOCATION) findViewById(R.id.generate_map).setVisibility(View.VISIBLE);
        if (type == ScanType.FEEDBACK) generateButton.setText(R.string.generate_send);
        if (type == ScanType.ABOUT) {
            TextView info = findViewById(R.id.generate_info);
            // Shows the app name and version with no button, so ABOUT never reaches
            // onGenerateClicked.
            info.setText(getString(R.string.app_name) + "\n" + getString(R.string.settings_version_label) + " " + versionName());
            info.setVisibility(View.VISIBLE);
            generateButton.setVisibility(View.GONE);
        }
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void onGenerateClicked() {
        String[] values = new String[fields.length];
        // Values are trimmed, so a field holding only spaces counts as empty.
        for (int f = 0; f < fields.length; f++) values[f] = fields[f].getText().toString().trim();

        // The first field is always needed; a place also needs its longitude and an event its start.
        if (values[0].isEmpty() || (type == ScanType.LOCATION || type == ScanType.EVENT) && values[1].isEmpty()) {
            AppUtils.showToast(this, getString(R.string.generate_empty_field));
            return;
        }
        // Feedback is mailed, not encoded or stored.
        if (type == ScanType.FEEDBACK) {
            sendFeedback(values[0]);
            return;
        }

        boolean product = type == ScanType.PRODUCT;
        // Products become EAN-13 barcodes; every other type becomes a QR code.
        BarcodeFormat barcodeFormat = product ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE;
        String result = buildContent(values);
        // Read as (product and not 13 digits) or not encodable. For a product the digits
        // themselves are encoded, not the "isbn:" or "barcode:" content, so the check digit is
        // what gets tested; for other types the built content is.
        if (product && !values[0].matches("\\d{13}") || !encodes(product ? values[0] : result, barcodeFormat)) {
            AppUtils.showToast(this, getString(product ? R.string.generate_invalid_product : R.string.invalid_format));
            return;
        }
        // A form filled in wrongly (a bad date, e-mail address or coordinate) would read back as plain text.
        if (type != ScanType.TEXT && AppUtils.parse(result, this).getType() != type) {
            // Reached when AppUtils.parse classifies the built content as a different type. TEXT
            // is exempt because its content is the typed text itself. Nothing is stored in this
            // case.
            AppUtils.showToast(this, getString(R.string.invalid_format));
            return;
        }

        // The same fields as a scan: QR_CODE is stored as "QR CODE", the colour as a decimal string.
        String format = barcodeFormat.toString().replace("_", " ");
        String id = AppUtils.generateId();
        // Color.BLACK is -16777216, stored as that decimal string.
        String color = Integer.toString(Color.BLACK);
        // The store_images setting is copied into the entry as "true" or "false", defaulting to
        // true.
        String storeImages = String.valueOf(Preferences.getInstance(getApplicationContext()).getBoolean("store_images", true));
        // Only the US locale puts the month before the day; every other locale gets day first.
        String pattern = Locale.getDefault().equals(Locale.US) ? "MM.dd.yyyy HH:mm" : "dd.MM.yyyy HH:mm";
        String date = new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());

        // Saved before the result screen opens, so the new code is in the created history whatever
        // the user does next.
        new HistoryStore(this, HistoryStore.HistoryType.CREATED_HISTORY)
                .addItem(id, format, result, "empty", date, color, storeImages, "false", "empty");
        ShareHelper.getInstance().openResultScreen(this, id, format, result, "empty", storeImages, color);
    }

    // EAN-13 refuses a wrong check digit; a QR code refuses a text too long for it.
    private static boolean encodes(String text, BarcodeFormat format) {
        try {
            // Zero width and height ask only for the code's minimum size. The matrix is discarded,
            // since only whether encoding succeeds matters.
            new MultiFormatWriter().encode(text, format, 0, 0);
            return true;
        } catch (WriterException | IllegalArgumentException e) {
            // Either exception means the text cannot be drawn in that format; both are reported as
            // false.
            return false;
        }
    }

    // ZXing's formats for each type; products use the app's own "isbn:" and "barcode:" prefixes.
    private String buildContent(String[] v) {
        switch (type) {
            // Example: network "a;b", the WPA entry selected and password "p" give
            // WIFI:S:a\;b;T:WPA;P:p;;.
            case WIFI:
                return "WIFI:S:" + escape(v[0]) + ";T:" + SECURITY[security.getSelectedItemPosition()]
                        + ";P:" + escape(v[1]) + ";;";
            case CONTACT:
                return "MECARD:N:" + escape(v[0]) + ";TEL:" + escape(v[1]) + ";EMAIL:" + escape(v[2]) + ";;";
            case EMAIL:
                return "MATMSG:TO:" + escape(v[0]) + ";SUB:" + escape(v[1]) + ";BODY:" + escape(v[2]) + ";;";
            // Phone, SMS and location values are not escaped; they are joined as typed.
            case PHONE:
                return "tel:" + v[0];
            case SMS:
                return "smsto:" + v[0] + ":" + v[1];
            case LOCATION:
                return "geo:" + v[0] + "," + v[1];
            case EVENT:
                // DTEND is left out when the end field is empty, since only the start is required.
                return "BEGIN:VEVENT\nSUMMARY:" + v[0] + "\nDTSTART:" + toCalendarDate(v[1])
                        + (v[2].isEmpty() ? "" : "\nDTEND:" + toCalendarDate(v[2])) + "\nEND:VEVENT";
            case PRODUCT:
                // AppUtils.isIsbn picks the prefix; the 13 digits follow it unchanged.
                return (AppUtils.isIsbn(v[0]) ? "isbn:" : "barcode:") + v[0];
            // TEXT and URL keep the first field as typed.
            default:
                return v[0];
        }
    }

    // The separators of the Wi-Fi and DoCoMo formats are escaped with a backslash.
    private static String escape(String value) {
        // A single pass, so backslashes already in the value are doubled and nothing is escaped
        // twice: "a\b:c" becomes "a\\b\:c".
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    // "2025-12-31 18:00" becomes "20251231T180000"; other text stays as typed.
    private static String toCalendarDate(String date) {
        try {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
        } catch (ParseException e) {
            // Text not in the yyyy-MM-dd HH:mm form is passed on unchanged, and the parse check in
            // onGenerateClicked then decides whether it is accepted.
            return date;
        }
    }

    private void sendFeedback(String message) {
        // ACTION_SENDTO with a mailto: address offers only apps that handle mailto links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.generate_feedback_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.create_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without such an app a toast explains the problem instead of the screen crashing.
            AppUtils.showToast(this, getString(R.string.generate_no_email_app));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just closes this screen, returning to the one that opened it.
        finish();
        return true;
    }
}
