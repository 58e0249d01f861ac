/*
 * Turns the text of a scanned or created code into a display type and text, and gathers small
 * actions the screens share: clipboard, toasts, accent-free search text, and opening web pages,
 * the settings page, the store page and a rating prompt. parse strips the app's own "isbn:" and
 * "barcode:" prefixes before handing the rest to ZXing's ResultParser, whose result type
 * toScanType maps onto ScanType. openUrl reads the in_app_browser preference to choose between the
 * app's browser screen and a view intent, and the privacy and terms helpers go through it.
 * showRateDialog works with StartupTasks through the shared rate_dialog_value preference.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.InAppBrowserActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.text.Normalizer;
import java.util.UUID;

import model.ScanType;
import prefs.Preferences;

/** Small helpers shared by the screens: parsing, clipboard, toasts and opening pages. */
public class AppUtils {

    /** What a scanned or created text holds, and the text to show for it. */
    public static class ParsedCode {
        private final ScanType type;
        private final String content;

        /**
         * Package-private, so outside util a ParsedCode only comes from parse.
         */
        ParsedCode(ScanType type, String content) {
            this.type = type;
            this.content = content;
        }

        public ScanType getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    // An ISBN is an EAN-13 of the book land prefixes 978 or 979.
    public static boolean isIsbn(String code) {
        // Only the shape is tested: exactly 13 digits starting 978 or 979, so "9781234567897"
        // passes, while the same number with hyphens or an "isbn:" prefix does not.
        return code != null && code.matches("97[89]\\d{10}");
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * "isbn:" and "barcode:" are the app's own prefixes for linear codes; every other text is
     * read by ZXing's parsers (URL, Wi-Fi, contact, e-mail, phone, SMS, geo, event, product).
     */
    public static ParsedCode parse(String text, Context context) {
        // An "isbn:" text skips ZXing and is a product at once: "isbn:9781234567897" gives PRODUCT
        // with "9781234567897".
        if (text.startsWith("isbn:")) return new ParsedCode(ScanType.PRODUCT, text.substring(5));
        BarcodeFormat format = BarcodeFormat.QR_CODE;
        if (text.startsWith("barcode:")) {
            text = text.substring(8);
            // Declaring EAN-13 lets ZXing's product and ISBN parsers claim an all-digit text, so
            // "barcode:4006381333931" comes back as PRODUCT; under the default QR format the same
            // digits would be plain text.
            format = BarcodeFormat.EAN_13;
        }
        ParsedResult parsed = ResultParser.parseResult(new Result(text, null, null, format));
        // For results with several fields, such as contacts, the display text puts each field on
        // its own line.
        return new ParsedCode(toScanType(parsed), parsed.getDisplayResult());
    }

    private static ScanType toScanType(ParsedResult parsed) {
        switch (parsed.getType()) {
            case URI: return ScanType.URL;
            case WIFI: return ScanType.WIFI;
            case ADDRESSBOOK: return ScanType.CONTACT;
            case EMAIL_ADDRESS: return ScanType.EMAIL;
            case TEL: return ScanType.PHONE;
            case SMS: return ScanType.SMS;
            case GEO: return ScanType.LOCATION;
            case CALENDAR: return ScanType.EVENT;
            case PRODUCT:
            case ISBN: return ScanType.PRODUCT;
            // Every other parsed type, plain text included, is shown as TEXT.
            default: return ScanType.TEXT;
        }
    }

    // One line for a toast: the parsed lines joined by commas.
    public static String toDisplayString(String content) {
        // Trimming first keeps an outer break from leaving a stray comma: " Name\n  Street \n"
        // becomes "Name, Street".
        return content.trim().replaceAll("\\s*\\n\\s*", ", ");
    }

    public static int countSegments(String content) {
        // Blank lines inside still count, so "a\n\nb" gives 3; a blank or whitespace-only text
        // gives 0 rather than the 1 that split would return.
        return content.trim().isEmpty() ? 0 : content.trim().split("\\n").length;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        showToast(context, context.getString(R.string.copied_to_clipboard));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Accents are dropped, so "cafe" finds "Café".
    public static String normalize(String text) {
        // NFD splits "é" into "e" plus a combining accent, and deleting every mark character
        // (\p{M}) leaves the bare letter.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    public static void openUrl(Context context, String url) {
        Intent intent;
        // With the preference never set, the outside browser is used.
        if (Preferences.getInstance(context).getBoolean("in_app_browser", false)) {
            intent = new Intent(context, InAppBrowserActivity.class);
            intent.putExtra("currentURL_", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Starting an activity from a context that is not an activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The settings page is the main pager's last page.
    public static void openSettings(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        // Index 4 is the fifth page; true animates the scroll.
        pager.setCurrentItem(4, true);
    }

    public static void openPrivacyPolicy(Activity activity) {
        openUrl(activity, activity.getString(R.string.privacy_policy_url));
    }

    public static void openTermsOfService(Activity activity) {
        openUrl(activity, activity.getString(R.string.terms_of_service_url));
    }

    public static void openRateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.store_page_url) + activity.getPackageName())));
    }

    // Rating or postponing both start the launch count again.
    public static void showRateDialog(Activity activity) {
        Preferences prefs = Preferences.getInstance(activity.getApplicationContext());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, (dialog, which) -> {
                    // Resetting to 0 leaves the -1 state that StartupTasks sets, so the prompt
                    // returns five launches later; closing the dialog without a button keeps -1.
                    prefs.putInt("rate_dialog_value", 0);
                    openRateApp(activity);
                })
                .setNegativeButton(R.string.rate_dialog_later, (dialog, which) -> prefs.putInt("rate_dialog_value", 0))
                .show();
    }
}
