/*
 * Robolectric tests of the generator screen reached from the create page. open clicks an entry and
 * builds a GenerateActivity from the intent the main screen started; generate fills the fields and
 * presses the button. A generated code is appended to the created history and opens the result
 * screen, while invalid input only toasts and stores nothing. created builds a new store for each
 * read so the checks see what was persisted.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.EditText;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import model.ScanType;
import storage.HistoryStore;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GenerateActivityTest {
    private MainActivity main;

    @Before
    public void openTheMainScreen() {
        main = MainScreen.start(null);
    }

    // Clicks the entry on the create page and starts the generator with the intent it sent.
    private GenerateActivity open(int entry) {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GenerateActivity.class, intent).setup().get();
    }

    private static void generate(GenerateActivity generator, String... values) {
        // Takes at most three values; a fourth would index past the ids array.
        int[] ids = {R.id.generate_field1, R.id.generate_field2, R.id.generate_field3};
        for (int f = 0; f < values.length; f++) ((EditText) generator.findViewById(ids[f])).setText(values[f]);
        generator.findViewById(R.id.generate_button).performClick();
    }

    private HistoryStore created() {
        return new HistoryStore(main, HistoryStore.HistoryType.CREATED_HISTORY);
    }

    @Test
    public void aUrlAWifiNetworkAndAProductEndInTheCreatedHistoryAndTheResultScreen() {
        // Each case holds the create entry, the type the stored result must parse to, the stored
        // type label and the field values; the WiFi name's semicolon checks that it survives into
        // the parsed content.
        Object[][] cases = {
                {R.id.url_create, ScanType.URL, "QR CODE", new String[]{"https://example.com"}},
                {R.id.wifi_create, ScanType.WIFI, "QR CODE", new String[]{"Home;Net", "secret"}},
                {R.id.product_create, ScanType.PRODUCT, "EAN 13", new String[]{"4006381333931"}},
        };
        for (int c = 0; c < cases.length; c++) {
            String[] values = (String[]) cases[c][3];
            GenerateActivity generator = open((Integer) cases[c][0]);
            generate(generator, values);

            // Entries are appended in case order, so position c of each column belongs to case c.
            String result = created().getResults().get(c);
            AppUtils.ParsedCode parsed = AppUtils.parse(result, generator);
            assertEquals(cases[c][1], parsed.getType());
            assertTrue(parsed.getContent(), parsed.getContent().contains(values[0]));
            assertEquals(cases[c][2], created().getTypes().get(c));
            // Generated codes are stored with black as their color.
            assertEquals(Integer.toString(Color.BLACK), created().getColors().get(c));

            Intent shown = shadowOf(generator).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
            // The result screen gets the stored result and the new entry's id.
            assertEquals(result, shown.getStringExtra("result"));
            assertEquals(created().getIds().get(c), shown.getStringExtra("id"));
        }
        assertEquals(3, created().getResults().size());
    }

    @Test
    public void anEmptyRequiredFieldGivesTheMessageAndCreatesNothing() {
        GenerateActivity url = open(R.id.url_create);
        // A URL of only spaces counts as empty.
        generate(url, "  ");
        assertEquals(url.getString(R.string.generate_empty_field), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(url).getNextStartedActivity());

        // Reset so the toast checked next comes from the location screen, not the URL one.
        ShadowToast.reset();
        GenerateActivity location = open(R.id.location_create);
        // One required location field is empty, which must give the same message.
        generate(location, "52.52", "");
        assertEquals(url.getString(R.string.generate_empty_field), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(location).getNextStartedActivity());
        assertTrue(created().getResults().isEmpty());
    }

    @Test
    public void aProductCodeThatIsNotThirteenValidDigitsGivesTheMessageAndCreatesNothing() {
        // 12 digits (ZXing would add a check digit), then 13 with a wrong check digit
        for (String code : new String[]{"400638133393", "4006381333932"}) {
            ShadowToast.reset();
            GenerateActivity generator = open(R.id.product_create);
            generate(generator, code);
            // The code is the failure message, so a failing run names the input that slipped
            // through.
            assertEquals(code, generator.getString(R.string.generate_invalid_product), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(generator).getNextStartedActivity());
        }
        assertTrue(created().getResults().isEmpty());
    }
}
