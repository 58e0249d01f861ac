/*
 * Robolectric tests of the history and favourites pages of the main screen. Each test seeds the
 * history stores directly, opens a main activity on a pager page, then works rows, dialogs, the
 * search field and the action buttons, and checks both the shown rows and the stores. The fields
 * controller and main are replaced on every open call, so the helpers always act on the newest
 * screen. Each helper that clicks or answers idles the main looper afterwards, so dialogs and list
 * updates posted by a click have run before anything is asserted.
 */
package app.history.ui;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import storage.HistoryStore;
import storage.HistoryStore.HistoryType;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Runs before each test so that every main screen opened later finds a back-facing camera at
     * index 0 and the CAMERA permission already granted.
     */
    @Before
    public void grantCameraAndDeclareBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Builds a new store on the application context for every call, so a read after an action sees
     * what was persisted, and seeding needs no open screen.
     */
    private static HistoryStore store(HistoryType type) {
        return new HistoryStore(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Adds a scanned QR entry whose date text ends with the id, so id "2" gives a date ending in
     * "10:02", which the first test reads back; a title of "empty" means no title, and the row
     * then shows the result.
     */
    private static void scan(String id, String result, String title) {
        store(HistoryType.SCANNED_HISTORY).addItem(id, "QR CODE", result, title, "01.02.2024 10:0" + id,
                "-16777216", "false", "false", "empty");
    }

    // A new main screen, which reads the stores afresh, shown on the given page.
    private void open(int page) {
        // setup() runs the activity through create, start and resume; a new activity is needed
        // whenever a test must see what a previous screen saved.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        page(page);
    }

    /**
     * Jumps to the page without smooth scrolling, then idles so the page's posted work is done;
     * page 2 holds the history list and page 3 the favourites list.
     */
    private void page(int page) {
        ((ViewPager) main.findViewById(R.id.viewPager_main)).setCurrentItem(page, false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list gets no layout pass on its own here, so it is measured and laid out at a fixed 480
     * by 2000 to bind its rows; only rows fitting in that height come back, which the short lists
     * in these tests stay within.
     */
    private List<View> rows(int listId) {
        RecyclerView list = main.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Titles of the bound rows, top to bottom, which is the order the assertions compare against.
     */
    private List<String> shown(int listId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(listId)) titles.add(text(row, R.id.historyItemTitle));
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(int viewId) {
        main.findViewById(viewId).performClick();
        idle();
    }

    private void clickInRow(int listId, int row, int viewId) {
        rows(listId).get(row).findViewById(viewId).performClick();
        idle();
    }

    /**
     * Presses a button of the newest dialog, with DialogInterface.BUTTON_POSITIVE meaning yes and
     * BUTTON_NEGATIVE meaning no.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    // Answers the picker the fragment started with the given file.
    private void pick(String action, File file) {
        // Takes the next activity started for a result and checks its action; if no picker was
        // started the intent lookup fails and so does the test.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // Delivers RESULT_OK with the file's Uri as data, as a picker returning that document
        // would.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    @Test
    public void scansAreListedNewestFirstAndAResumeShowsNewOnes() {
        scan("1", "first", "empty");
        scan("2", "second", "empty");
        open(2);

        // Ids 1 then 2 were added, and the list shows id 2 first, so the newest entry is on top.
        assertEquals(asList("second", "first"), shown(R.id.recyclerView));
        View newest = rows(R.id.recyclerView).get(0);
        assertEquals("QR CODE", text(newest, R.id.historyItemType));
        assertEquals("01.02.2024 10:02", text(newest, R.id.historyItemDate));

        scan("3", "third", "empty");
        // Pausing and resuming the same activity must reload the store, so the entry added while
        // it was open shows on top.
        controller.pause().resume();
        idle();
        assertEquals(asList("third", "second", "first"), shown(R.id.recyclerView));

        // The created tab reads its own store, which nothing seeded, so it shows the empty text.
        click(R.id.createdTab);
        assertTrue(shown(R.id.recyclerView).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyTextView).getVisibility());
    }

    @Test
    public void searchMatchesTheTitleOrElseTheParsedResultIgnoringAccents() {
        scan("1", "https://example.com", "Café Menu");
        scan("2", "Crème brûlée", "empty");
        scan("3", "plain note", " ");
        open(2);
        SearchView search = main.findViewById(R.id.historySearchView);

        // "cafe" finds "Café Menu", so matching ignores accents; the next query in capitals finds
        // a lowercase title, so it ignores case as well.
        search.setQuery("cafe", false);
        assertEquals(singletonList("Café Menu"), shown(R.id.recyclerView));
        search.setQuery("BRÛLÉE", false);
        assertEquals(singletonList("Crème brûlée"), shown(R.id.recyclerView));
        // A cleared title counts as none, so the result is searched.
        search.setQuery("note", false);
        assertEquals(singletonList("plain note"), shown(R.id.recyclerView));
        // An entry with a title is not found by its result.
        search.setQuery("example", false);
        assertTrue(shown(R.id.recyclerView).isEmpty());

        search.setQuery("", false);
        // An empty query shows every entry again.
        assertEquals(3, shown(R.id.recyclerView).size());
    }

    @Test
    public void anEditedFavouriteSurvivesAReloadShowsOnTheFavouritesPageAndCanBeRemovedThere() {
        scan("1", "first", "empty");
        open(2);
        // The star is tapped before the edit, so the renamed entry is already a favourite when the
        // title is saved.
        clickInRow(R.id.recyclerView, 0, R.id.historyItemFavorite);
        clickInRow(R.id.recyclerView, 0, R.id.historyItemEdit);
        // The edit dialog's custom container holds the input as its first child, prefilled with
        // the shown text, here the result because the title is "empty".
        EditText input = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals("first", input.getText().toString());
        input.setText("Groceries");
        answer(DialogInterface.BUTTON_POSITIVE);
        page(3);
        assertEquals(singletonList("Groceries"), shown(R.id.favoritesRecyclerView));

        // A fresh activity reloads both stores, proving the new title and the star state were
        // persisted and not only drawn.
        open(2);
        assertEquals(singletonList("Groceries"), shown(R.id.recyclerView));
        ImageView star = rows(R.id.recyclerView).get(0).findViewById(R.id.historyItemFavorite);
        assertEquals(R.drawable.favorite_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        page(3);

        // Deleting on the favourites page removes only the favourite: the history row stays, and
        // its star switches back to the off drawable.
        clickInRow(R.id.favoritesRecyclerView, 0, R.id.historyItemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(store(HistoryType.FAVORITES_HISTORY).getIds().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.favoritesEmptyText).getVisibility());
        page(2);
        star = rows(R.id.recyclerView).get(0).findViewById(R.id.historyItemFavorite);
        assertEquals(R.drawable.favorite_off, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAndClearAllEmptyTheStoresOnlyAfterYes() {
        scan("1", "first", "empty");
        scan("2", "second", "empty");
        scan("3", "third", "empty");
        // Marks id 1 as a favourite so the clear-all check below can show the favourites store is
        // emptied as well.
        store(HistoryType.FAVORITES_HISTORY).addItem("1", "QR CODE", "first", "empty", "d", "0", "false", "true", "empty");
        open(2);

        // Row 0 is the newest entry, id 3; answering no must leave all three ids, answering yes
        // removes only id 3.
        clickInRow(R.id.recyclerView, 0, R.id.historyItemDelete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, store(HistoryType.SCANNED_HISTORY).getIds().size());
        clickInRow(R.id.recyclerView, 0, R.id.historyItemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(asList("1", "2"), store(HistoryType.SCANNED_HISTORY).getIds());
        assertEquals(asList("second", "first"), shown(R.id.recyclerView));

        // Clear all empties the whole tab, also the favourite that a search hides.
        ((SearchView) main.findViewById(R.id.historySearchView)).setQuery("second", false);
        // The action buttons are reached by first toggling the action button.
        click(R.id.toggleActionsFab);
        click(R.id.clearAllFab);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(store(HistoryType.SCANNED_HISTORY).getIds().isEmpty());
        assertTrue(store(HistoryType.FAVORITES_HISTORY).getIds().isEmpty());
        assertTrue(shown(R.id.recyclerView).isEmpty());
    }

    @Test
    public void shareSendsTheEntryAfterTheInterstitial() {
        scan("1", "https://example.com", "empty");
        open(2);
        clickInRow(R.id.recyclerView, 0, R.id.historyItemShare);

        // The started activity carries the send intent in EXTRA_INTENT, with the entry's result as
        // the shared text.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anExportedCsvImportedIntoTheOtherTabGivesTheSameRows() {
        // A title holding a comma checks that the CSV keeps it within one field on the way out and
        // in.
        scan("1", "first", "Lunch, Monday");
        scan("2", "https://example.com", "empty");
        open(2);
        File csv = new File(main.getFilesDir(), "history.csv");

        click(R.id.toggleActionsFab);
        click(R.id.exportFab);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        pick(Intent.ACTION_CREATE_DOCUMENT, csv);

        click(R.id.createdTab);
        click(R.id.toggleActionsFab);
        click(R.id.importFab);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Import asks for a yes first, then opens a chooser; the exported file is handed back to
        // the created tab.
        pick(Intent.ACTION_CHOOSER, csv);

        HistoryStore scanned = store(HistoryType.SCANNED_HISTORY);
        HistoryStore created = store(HistoryType.CREATED_HISTORY);
        // Every column read back must match, so the round trip loses and reorders nothing.
        assertEquals(scanned.getIds(), created.getIds());
        assertEquals(scanned.getDates(), created.getDates());
        assertEquals(scanned.getTitles(), created.getTitles());
        assertEquals(scanned.getResults(), created.getResults());
        assertEquals(scanned.getTypes(), created.getTypes());
        assertEquals(scanned.getColors(), created.getColors());
        // The untitled entry shows its result and sits on top as the newer one; the comma title
        // arrives whole.
        assertEquals(asList("https://example.com", "Lunch, Monday"), shown(R.id.recyclerView));
    }

    @Test
    public void aCsvWithoutResultFailsAndOneWithOnlyResultTakesTheDefaults() throws Exception {
        File csv = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.csv");
        // A file with id and title but no result column must fail with the error toast and store
        // nothing.
        Files.write(csv.toPath(), "id,title\n\"1\",\"Lunch\"".getBytes());
        open(2);
        click(R.id.toggleActionsFab);
        click(R.id.importFab);
        answer(DialogInterface.BUTTON_POSITIVE);
        pick(Intent.ACTION_CHOOSER, csv);
        assertEquals(main.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
        assertTrue(store(HistoryType.SCANNED_HISTORY).getIds().isEmpty());

        Files.write(csv.toPath(), "result\n\"plain note\"".getBytes());
        // The action buttons are still showing, so import is pressed without toggling again.
        click(R.id.importFab);
        answer(DialogInterface.BUTTON_POSITIVE);
        pick(Intent.ACTION_CHOOSER, csv);
        HistoryStore scanned = store(HistoryType.SCANNED_HISTORY);
        assertEquals(singletonList("plain note"), scanned.getResults());
        // Columns missing from the file take defaults: title "empty", type "QR CODE", the same
        // color text the scan helper uses, and the current time as a day.month.year hour:minute
        // date.
        assertEquals(singletonList("empty"), scanned.getTitles());
        assertEquals(singletonList("QR CODE"), scanned.getTypes());
        assertEquals(singletonList("-16777216"), scanned.getColors());
        assertTrue(scanned.getDates().get(0).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
    }
}
