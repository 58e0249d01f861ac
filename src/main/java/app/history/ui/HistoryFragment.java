/*
 * Shows the saved barcode history in two tabs, scanned and created, each backed by its own
 * HistoryStore, with the visible tab's entries kept in parallel string lists in newest-first order
 * behind a RecyclerView. Switching tabs changes currentStore and reloads the lists, and search
 * narrows those same lists in place. Item actions (delete, favorite, rename, share) write through
 * to the current store and, for favorites, to a separate favorites store. A floating button menu
 * offers clear, import and export as CSV. Import and export first launch a document picker, then
 * onActivityResult opens a stream into a field and calls the same method again to do the reading
 * or writing. onCreate must run before onCreateView, because the stores and context it sets are
 * used when the views are bound.
 */
package app.history.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import adapters.HistoryAdapter;
import ads.AdController;
import prefs.Preferences;
import storage.HistoryStore;
import util.AppUtils;
import utils.ConfirmDialog;
import util.ShareHelper;

public class HistoryFragment extends androidx.fragment.app.Fragment {

    /**
     * These nine lists are parallel, so index i in each one describes the same entry. Every add,
     * remove, reverse or filter must touch all nine in the same way. types, results, titles, dates
     * and favorites are the lists handed to the adapter.
     */
    private ArrayList<String> types;
    private ArrayList<String> results;
    private ArrayList<String> titles;
    private ArrayList<String> dates;
    /**
     * Holds the strings "true" or "false". They are written with String.valueOf and compared with
     * equals("true").
     */
    private ArrayList<String> favorites;

    private HistoryAdapter adapter;
    private RecyclerView recyclerView;
    private FloatingActionButton toggleFab;
    private FloatingActionButton clearAllFab;
    private FloatingActionButton exportFab;
    private FloatingActionButton importFab;
    private ImageView overlayImage;
    private TextView scannedTab;
    private TextView createdTab;
    private TextView emptyText;
    /**
     * 1 while the import, export and clear buttons and the overlay are shown, and 0 when they are
     * collapsed. updateVisibility resets it to 0.
     */
    private int fabsExpanded = 0;
    /**
     * 0 for the scanned tab and 1 for the created tab. It picks the export file name and the tab
     * name shown in the import and export dialogs.
     */
    private int currentTab = 0;
    /**
     * Each stream carries a document that onActivityResult opened into the second pass of
     * exportCsv or importCsv. A non-null value is what selects that second pass, so both must be
     * set back to null after use.
     */
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private Context context;
    private Activity activity;
    private HistoryStore scannedStore;
    private HistoryStore createdStore;
    /**
     * Points at scannedStore or createdStore. Every read and write for the visible tab goes
     * through it.
     */
    private HistoryStore currentStore;
    private ArrayList<String> colors;
    /**
     * storedImageFlags, imageData, ids and colors are not passed to the adapter. They are used for
     * search, sharing, export and the favorites copy, but they must still stay aligned with the
     * other lists.
     */
    private ArrayList<String> storedImageFlags;
    private ArrayList<String> imageData;
    private ArrayList<String> ids;
    SearchView searchView;
    ConstraintLayout searchContainer;
    AdController adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so that activity, context and both stores exist before onCreateView binds
        // views and builds the adapter.
        initStores();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // The order matters: bindViews finds the views that initList configures, and setListeners
        // registers on the adapter that initList creates.
        bindViews(rootView);
        initList();
        setListeners();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the data when the page becomes visible. When the page is hidden, a focused
        // search box loses its focus and its query text.
        if (isVisibleToUser) {
            refreshIfChanged();
        } else if (searchView != null && searchView.hasFocus()) {
            searchView.clearFocus();
            searchView.setQuery("", false);
        }
    }

    // Reload the lists when the stored history differs from the shown one
    public void refreshIfChanged() {
        // results is still null until initList has run in onCreateView, so there is nothing to
        // compare yet.
        if (results == null) return;

        // Получи свежие данные из currentStore
        ArrayList<String> newResults = currentStore.getResults();
        ArrayList<String> newFavorites = currentStore.getFavorites();
        ArrayList<String> newDates = currentStore.getDates();
        ArrayList<String> newColors = currentStore.getColors();

        // The store returns entries oldest first, while the shown lists are newest first, so these
        // three are reversed before the element-by-element comparison. newResults is only used for
        // its size, so it keeps the store order.
        Collections.reverse(newFavorites);
        Collections.reverse(newDates);
        Collections.reverse(newColors);

        // New entries, or changed favorites, colors or dates
        if (results.size() < newResults.size() ||
                !favorites.equals(newFavorites)||
                !colors.equals(newColors)||
                !dates.equals(newDates)) {
            reloadLists();  // перезагрузка данных во внутренние listы
            updateVisibility();  // обновление RecyclerView и видимости
        }
    }

    private void initStores() {
        // getActivity() must be non-null here, which holds once the fragment is attached. The
        // application context is kept rather than the activity context.
        activity = getActivity();
        context = activity.getApplicationContext();
        scannedStore = new HistoryStore(context, HistoryStore.HistoryType.SCANNED_HISTORY);
        createdStore = new HistoryStore(context, HistoryStore.HistoryType.CREATED_HISTORY);
        // The scanned store is the default, matching currentTab's initial 0.
        currentStore = scannedStore;
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyText = rootView.findViewById(R.id.emptyTextView);
        toggleFab = rootView.findViewById(R.id.toggleActionsFab);
        clearAllFab = rootView.findViewById(R.id.clearAllFab);
        exportFab = rootView.findViewById(R.id.exportFab);
        importFab = rootView.findViewById(R.id.importFab);
        scannedTab = rootView.findViewById(R.id.scannedTab);
        createdTab = rootView.findViewById(R.id.createdTab);
        overlayImage = rootView.findViewById(R.id.overlay_image);
        searchView = rootView.findViewById(R.id.historySearchView);
        searchContainer = rootView.findViewById(R.id.history_search_container);

        // Requires the host to be MainActivity. The interstitial is loaded up front so that
        // onShareClick can show it.
        adHelper=((MainActivity)activity).getAdManager();
        adHelper.loadInterstitial();
        adHelper.loadBanner(rootView.findViewById(R.id.bannerAdContainer));
    }

    private void initList() {
        // Initialize ArrayLists
        ids = new ArrayList<>();
        types = new ArrayList<>();
        results = new ArrayList<>();
        titles = new ArrayList<>();
        dates = new ArrayList<>();
        colors = new ArrayList<>();
        storedImageFlags =new ArrayList<>();
        favorites =new ArrayList<>();
        imageData=new ArrayList<>();

        // After this point the lists are only changed in place (cleared, refilled or edited) and
        // never reassigned. Each change is followed by updateVisibility, which calls
        // notifyDataSetChanged.
        adapter = new HistoryAdapter(context, activity, types, results, titles, dates, favorites, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The secondary buttons start hidden to match fabsExpanded being 0.
        exportFab.hide();
        importFab.hide();
        clearAllFab.hide();
        // The lists are still empty here, so the empty text shows and the search box is hidden
        // until a reload, such as refreshIfChanged or a tab click, fills them.
        updateVisibility();
    }

    private void setListeners() {
        adapter.setItemActionListener(new HistoryAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // The position is captured when the row is clicked and is used unchanged when the
                // user confirms.
                ConfirmDialog.show(activity,
                        null,
                        getString(R.string.confirm_delete_item_text),
                        getString(R.string.confirm_yes_text),
                        getString(R.string.confirm_no_text),
                        true,
                        new ConfirmDialog.OnConfirmListener() {@Override public void onConfirm() { deleteItem(position); }
                        });
            }

            @Override
            public void onFavoriteClick(int position, boolean currentlyFavorite) {
                // The new state is written in three places: the in-memory list, the current store
                // by id, and the favorites store through persistItem, which adds a copy of the
                // entry or removes it by id.
                boolean toggled = !currentlyFavorite;
                String idToToggle = ids.get(position);
                favorites.set(position, String.valueOf(toggled));

                //Обновляем выбранную избранное
                currentStore.setFavorite(idToToggle,String.valueOf(toggled));
                persistItem(position, toggled);
                updateVisibility();
            }
            @Override
            public void onEditClick(String text, int position) {
                try {
                    // Pre-filled with the row's current text so that the user edits rather than
                    // retypes.
                    EditText input = new EditText(activity);
                    input.setText(text);

                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.history_item_edit_title)
                            .setView(input)
                            .setPositiveButton(R.string.dialog_save, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    String newText = input.getText().toString();
                                    // An empty title is stored as one space. The search treats a
                                    // title that trims to empty as missing, so such an entry is
                                    // searched by its result content instead.
                                    if (newText.isEmpty()) newText = " ";

                                    String idToEdit = ids.get(position);

                                    titles.set(position, newText);
                                    currentStore.setTitle(idToEdit,newText);

                                    // The favorites store holds its own copy of each favorite
                                    // under the same id, so a rename is mirrored there only when
                                    // this entry is marked "true".
                                    if(favorites.get(position).equals("true")){
                                        //Обновляем выбранную в избранное избран
                                        HistoryStore favoritesStore = new HistoryStore(context, HistoryStore.HistoryType.FAVORITES_HISTORY);
                                        favoritesStore.setTitle(idToEdit, newText);
                                    }

                                    updateVisibility();
                                }
                            })
                            .setNegativeButton(R.string.dialog_cancel, null)
                            .create()
                            .show();
                } catch (Exception e) {
                    // Any failure while building or showing the dialog only shows an error toast.
                    AppUtils.showToast(context, getString(R.string.message_error_edit));
                }
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onShareClick(int position) {
                // All values are read before the ad is shown. The share therefore uses this row's
                // data even if the lists change while the ad is on screen.
                String id=ids.get(position);
                String resultData=results.get(position);
                String imageDataVal = imageData.get(position);
                String storeImages= storedImageFlags.get(position);
                String color=colors.get(position);
                String codeType=types.get(position);
                adHelper.showInterstitialAd(new AdController.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // Sharing starts from the ad-closed callback, after the interstitial has
                        // been dismissed.
                        ShareHelper.getInstance().share(activity,id, codeType, resultData,imageDataVal,storeImages,color);
                    }
                });

            }
        });

        scannedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab highlight colors follow the "dark" preference; see activeTabColor.
                scannedTab.setBackgroundColor(activeTabColor());
                createdTab.setBackgroundColor(inactiveTabColor());

                currentTab = 0;
                currentStore = scannedStore;
                // The search is cleared before reloading so that the new tab shows its whole store
                // rather than a filtered view.
                searchView.clearFocus();
                searchView.setQuery("", false);

                reloadLists();
                Log.d("EEE3_arraylist",String.valueOf(results.size()));
                Log.d("EEE3_arrayIsStoreImag",String.valueOf(storedImageFlags.size()));
                Log.d("EEE3_arrayImageDataList",String.valueOf(imageData.size()));
                updateVisibility();
            }
        });

        createdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the scanned tab handler, pointing currentStore at createdStore and
                // currentTab at 1.
                scannedTab.setBackgroundColor(inactiveTabColor());
                createdTab.setBackgroundColor(activeTabColor());

                currentTab = 1;
                currentStore = createdStore;
                searchView.clearFocus();
                searchView.setQuery("", false);

                reloadLists();
                Log.d("EEE3_arraylist",String.valueOf(results.size()));
                Log.d("EEE3_arrayIsStoreImag",String.valueOf(storedImageFlags.size()));
                Log.d("EEE3_arrayImageDataList",String.valueOf(imageData.size()));
                updateVisibility();
            }
        });

        toggleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while expanded collapses the menu; otherwise the menu expands and the icon
                // changes to the clear icon.
                if (fabsExpanded == 1) {
                    fabsExpanded = 0;

                    toggleFab.setImageResource(R.drawable.ic_add_24dp);
                    overlayImage.setVisibility(View.GONE);

                    importFab.hide();
                    exportFab.hide();
                    clearAllFab.hide();

                } else {

                    fabsExpanded = 1;

                    toggleFab.setImageResource(R.drawable.ic_clear_24dp);
                    overlayImage.setVisibility(View.VISIBLE);

                    importFab.show();
                    // Import is always offered. Export and clear all appear only when the list has
                    // entries.
                    if (!results.isEmpty()) {
                        exportFab.show();
                        clearAllFab.show();
                    }
                }
            }
        });

        overlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the dimmed overlay collapses the menu exactly as the toggle button does.
                fabsExpanded = 0;

                toggleFab.setImageResource(R.drawable.ic_add_24dp);
                overlayImage.setVisibility(View.GONE);

                importFab.hide();
                exportFab.hide();
                clearAllFab.hide();

            }
        });

        clearAllFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing happens only after the user confirms; clearAllItems then empties both
                // the shown lists and the current store.
                ConfirmDialog.show(activity,
                        null,
                        getString(R.string.confirm_clear_history_text),
                        getString(R.string.confirm_yes_text),
                        getString(R.string.confirm_no_text),

                        true, new ConfirmDialog.OnConfirmListener() {@Override public void onConfirm() { clearAllItems(); }
                        });
            }
        });

        importFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the prompt as the import title, the quoted name of the current tab, then
                // the history import text. The import targets whichever store is current when
                // importCsv finally saves.
                String message = getString(R.string.confirm_import_title) + " \"" + (currentTab == 0 ? getString(R.string.history_scans_title) : getString(R.string.history_creations_title)) + "\" " + getString(R.string.confirm_history_import_title);

                ConfirmDialog.show(activity,
                        null,
                        message,
                        getString(R.string.confirm_yes_text),
                        getString(R.string.confirm_no_text),
                        true,new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                importCsv();
                            }
                        });
            }
        });

        exportFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = getString(R.string.confirm_export_title) + " \"" + (currentTab == 0 ? getString(R.string.history_scans_title) : getString(R.string.history_creations_title)) + "\"";

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(message);
                // Item 0 (save) maps to request 234, which creates a document through the system
                // picker. Item 1 (share) maps to request 237, which writes a cache file and opens
                // a share chooser.
                builder.setItems(new String[]{
                        getString(R.string.dialog_save),
                        getString(R.string.action_share)
                }, (dialogInterface, i) -> onExportOptionSelected(dialogInterface, i));
                builder.setNegativeButton(activity.getResources().getString(R.string.dialog_cancel), (dialogInterface, i) -> cancelDialog( dialogInterface, i));

                builder.create().show();
            }

            private static void cancelDialog(DialogInterface dialog, int which) {
                dialog.cancel();
            }

            private void onExportOptionSelected(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    exportCsv(234);
                } else if (i == 1) {
                    exportCsv(237);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // A blank or null query restores the full list from the store.
                if (query == null || query.trim().isEmpty()) {
                    reloadLists(); // восстанавливаем полный список
                    updateVisibility();
                    return false;
                }
                // Filtering always starts from the full store rather than the previous result. For
                // example, narrowing from "ab" back to "a" widens the list again.
                reloadLists();
                query = AppUtils.normalize(query).toLowerCase();
                List<String> filteredIds = new ArrayList<>();
                List<String> filteredTypes = new ArrayList<>();
                List<String> filteredResults = new ArrayList<>();
                List<String> filteredTitles = new ArrayList<>();
                List<String> filteredDates = new ArrayList<>();
                List<String> filteredColors = new ArrayList<>();
                List<String> filteredStoredImageFlags = new ArrayList<>();
                List<String> filteredFavorites = new ArrayList<>();
                List<String> filteredImageData = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    String id = ids.get(i);
                    String type=types.get(i);
                    String result = results.get(i);
                    String title = titles.get(i);
                    String date = dates.get(i);
                    String color = colors.get(i);
                    String isStored = storedImageFlags.get(i);
                    String isFavorite = favorites.get(i);
                    String imgData = imageData.get(i);


                    // "empty" is the title that importCsv writes when the CSV has no title column,
                    // so it counts as no title here.
                    boolean hasTitle = title != null && !title.trim().isEmpty() && !title.equals("empty");

                    // Only one field besides the date is searched. An entry with a title is
                    // matched on the title, and an entry without one is matched on its parsed
                    // result content. For example, an entry titled "Home" whose result is "wifi"
                    // is not found by the query "wifi".
                    String titleText = hasTitle ? title.toLowerCase() : "";
                    String resultSafe = hasTitle ? "" : AppUtils.parse(result, activity).getContent();

                    String rodTitle = AppUtils.normalize(titleText).toLowerCase();
                    String resPure = AppUtils.normalize(resultSafe).toLowerCase();

                    // The date is matched raw against the normalized, lowercased query, so a part
                    // of the date string such as its digits can find entries.
                    if (resPure.toLowerCase().contains(query.toLowerCase()) || date.contains(query)||rodTitle.contains(query.toLowerCase())) {
                        filteredIds.add(id);
                        filteredTypes.add(type);
                        filteredResults.add(result);
                        filteredTitles.add(title);
                        filteredDates.add(date);
                        filteredColors.add(color);
                        filteredStoredImageFlags.add(isStored);
                        filteredFavorites.add(isFavorite);
                        filteredImageData.add(imgData);
                    }
                }

                // The filtered values are copied back into the same list objects, which keeps the
                // lists the adapter was given and keeps all nine aligned.
                ids.clear();
                types.clear();
                results.clear();
                titles.clear();
                dates.clear();
                colors.clear();
                storedImageFlags.clear();
                favorites.clear();
                imageData.clear();
                ids.addAll(filteredIds);
                types.addAll(filteredTypes);
                results.addAll(filteredResults);
                titles.addAll(filteredTitles);
                dates.addAll(filteredDates);
                colors.addAll(filteredColors);
                storedImageFlags.addAll(filteredStoredImageFlags);
                favorites.addAll(filteredFavorites);
                imageData.addAll(filteredImageData);

                updateVisibility();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returns true without doing anything else; all filtering happens as the text
                // changes.
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list can scroll no further down.
                // Together with dy > 0, the button hides only while the user scrolls down at the
                // bottom, and any other scroll shows it again.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    // At the bottom while scrolling down: hide the button
                    toggleFab.hide();
                } else {
                    // Otherwise show it
                    toggleFab.show();
                }
            }
        });
    }

    /**
     * Switches between the empty state and the list, and always leaves the toggle button collapsed
     * with its add icon. Only the empty branch also hides the action buttons and the overlay.
     */
    private void updateVisibility() {
        if (results.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            toggleFab.setVisibility(View.VISIBLE);
            toggleFab.setImageResource(R.drawable.ic_add_24dp);

            fabsExpanded = 0;
            clearAllFab.hide();
            exportFab.hide();
            importFab.hide();
            overlayImage.setVisibility(View.GONE);

            // When the lists are empty because a search matched nothing, the query is non-empty,
            // so the search box stays visible and the query can still be edited.
            if(searchView.getQuery().length()==0){
                searchContainer.setVisibility(View.GONE);
            }
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            toggleFab.setVisibility(View.VISIBLE);
            toggleFab.setImageResource(R.drawable.ic_add_24dp);

            fabsExpanded = 0;
            searchContainer.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Clears all nine lists, refills them from currentStore in store order, then reverses each one
     * so that the newest entry comes first. For example, store order a, b, c is shown as c, b, a.
     * The lists stay parallel only if the store's getters return lists of equal length.
     */
    private void reloadLists() {
        ids.clear(); types.clear(); results.clear(); titles.clear(); dates.clear(); colors.clear();
        storedImageFlags.clear(); favorites.clear();imageData.clear();

        ids.addAll(currentStore.getIds());
        types.addAll(currentStore.getTypes());
        results.addAll(currentStore.getResults());
        titles.addAll(currentStore.getTitles());
        dates.addAll(currentStore.getDates());
        colors.addAll(currentStore.getColors());
        storedImageFlags.addAll(currentStore.getStoredImageFlags());
        favorites.addAll(currentStore.getFavorites());
        imageData.addAll(currentStore.getImageData());

        Collections.reverse(ids);
        Collections.reverse(types);
        Collections.reverse(results);
        Collections.reverse(titles);
        Collections.reverse(dates);
        Collections.reverse(colors);
        Collections.reverse(storedImageFlags);
        Collections.reverse(favorites);
        Collections.reverse(imageData);

        Log.d("1ARRRR0",String.valueOf(ids.size()));
        Log.d("1ARRRRT",String.valueOf(types.size()));
        Log.d("1ARRRR1",String.valueOf(results.size()));
        Log.d("1ARRRR2",String.valueOf(titles.size()));
        Log.d("1ARRRR3",String.valueOf(dates.size()));
        Log.d("1ARRRR4",String.valueOf(colors.size()));
        Log.d("1ARRRR5",String.valueOf(storedImageFlags.size()));
        Log.d("1ARRRR6",String.valueOf(favorites.size()));
        Log.d("1ARRRR7",String.valueOf(imageData.size()));
    }

    /**
     * Opens a fresh favorites store on each call. When adding, the entry is copied field by field
     * from the shown lists with its favorite flag fixed to "true". When removing, position -5 acts
     * as a flag that removes every id currently in ids, and any other position removes that single
     * id.
     */
    private void persistItem(int position, boolean isFavorite) {
        HistoryStore favoritesStore = new HistoryStore(context, HistoryStore.HistoryType.FAVORITES_HISTORY);

        if (isFavorite) {
            // Save the favorite
            favoritesStore.addItem(ids.get(position),types.get(position), results.get(position),
                    titles.get(position), dates.get(position),colors.get(position),
                    storedImageFlags.get(position),
                    "true",imageData.get(position));
        } else {
            if (position == -5) {
                // Remove all listed items
                favoritesStore.removeItems(ids);
            } else {
                // Remove one
                favoritesStore.removeItem(ids.get(position));
            }
        }
    }

    private void deleteItem(int position) {
        // Removes the entry from the favorites store whether or not it was a favorite.
        persistItem(position, false);

        //Обновляем выбранный currentStore также
        currentStore.removeItem(ids.get(position));

        ids.remove(position);
        types.remove(position);
        results.remove(position);
        titles.remove(position);
        dates.remove(position);
        colors.remove(position);
        storedImageFlags.remove(position);
        favorites.remove(position);
        imageData.remove(position);

        updateVisibility();
    }

    private void clearAllItems() {
        // Must run before the lists are cleared, since it removes the listed ids from the
        // favorites store. The lists are refilled first, so entries hidden by a search go too.
        reloadLists();
        persistAllItems();
        // Only the current tab's store is emptied; the other tab's store is untouched.
        currentStore.clearAll();

        ids.clear();
        types.clear();
        results.clear();
        titles.clear();
        dates.clear();
        colors.clear();
        storedImageFlags.clear();
        favorites.clear();
        imageData.clear();

        updateVisibility();
    }

    private void persistAllItems() {
        // -5 is the marker that persistItem treats as "remove every listed id".
        persistItem(-5, false);
    }

    private void importCsv() {
        // Import takes two passes. With no stream the picker is started under request 345, and
        // onActivityResult opens the chosen file and calls this method again to read it.
        if (inputStream == null) {
            // Asks for any text file. The chosen document comes back in onActivityResult under
            // request 345.
            Intent intent = new Intent();
            intent.setType("text/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select CSV file"), 345);

        } else {
            try {
                // Reads the whole file and appends "\n" after every line, so the collected text
                // always ends with a newline.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }

                String csvString = stringBuilder.toString();

                final String SEPARATOR = "\"\"";
                // The header row is the text up to the first newline, split on commas, so column
                // names must match "id", "date", "title", "result", "type" and "color" exactly. A
                // file with no newline makes substring throw, which leads to the error toast.
                int firstNewLine = stringBuilder.indexOf("\n");

                // Get headers...
                String h = stringBuilder.substring(0, firstNewLine);
                List<String> headers = Arrays.asList(h.split(","));

                // Get data...
                String dataString = stringBuilder.substring(h.length() + 2, csvString.length() - 2);
                // Both the quote-comma-quote between cells and the quote-newline-quote between
                // rows become "", so splitting yields one flat array of cells. In the example
                // above it yields 1 and x.
                dataString = dataString.replace("\",\"",SEPARATOR);
                dataString = dataString.replace("\"\n\"",SEPARATOR);
                String[] data = dataString.split(SEPARATOR);
                int idIndex = headers.indexOf("id");
                int dateIndex = headers.indexOf("date");
                int titleIndex = headers.indexOf("title");
                int resultIndex = headers.indexOf("result");
                int typeIndex = headers.indexOf("type");
                int colorIndex = headers.indexOf("color");

                // A result column is required. Without one, the thrown exception reaches the catch
                // below, which closes the stream and shows the error toast.
                if(resultIndex==-1){
                    throw new Exception();
                }else{
                    ArrayList<String> resultsArray = new ArrayList<>();
                    ArrayList<String> datesArray = new ArrayList<>();
                    ArrayList<String> titlesArray = new ArrayList<>();
                    ArrayList<String> idsArray = new ArrayList<>();
                    ArrayList<String> typesArray = new ArrayList<>();
                    ArrayList<String> colorsArray = new ArrayList<>();

                    // The flat cell array is cut into rows of headers.size() cells. For example, 6
                    // headers and 12 cells give two rows.
                    for (int i = 0; i < data.length; i += headers.size()) {
                        String[] line_s = Arrays.copyOfRange(data, i, i + headers.size());

                        resultsArray.add(line_s[resultIndex]);
                        // Rows without an id column get a new id from AppUtils.generateId.
                        idsArray.add(idIndex != -1 ? line_s[idIndex] : AppUtils.generateId());
                        if (dateIndex == -1) {
                            SimpleDateFormat df;
                            // Without a date column, each row gets the current time, formatted
                            // month first for the US default locale and day first otherwise.
                            if (Locale.getDefault().equals(Locale.US)) {
                                df = new SimpleDateFormat("MM.dd.yyyy HH:mm");
                            } else{
                                df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                            }

                            Calendar cal = Calendar.getInstance();
                            datesArray.add(df.format(cal.getTime()));
                        }else{
                            datesArray.add(line_s[dateIndex]);
                        }

                        // Missing columns fall back to the title "empty", the type "QR CODE" and a
                        // fixed color value.
                        titlesArray.add(titleIndex != -1 ? line_s[titleIndex] : "empty");
                        typesArray.add(typeIndex != -1 ? line_s[typeIndex] : "QR CODE");
                        colorsArray.add(colorIndex != -1 ? line_s[colorIndex] : "-16777216");
                    }

                    // The stream is closed and cleared before saving, so the next import opens the
                    // picker again.
                    inputStream.close();
                    inputStream=null;
                    saveImported(idsArray,datesArray,titlesArray,resultsArray,typesArray,colorsArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // The stream is also cleared on failure, so a failed import does not leave
                    // importCsv stuck on its second pass.
                    if (inputStream != null) inputStream.close();
                    inputStream = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AppUtils.showToast(context, getString(R.string.message_error));
            }
        }
    }

    private void saveImported(ArrayList<String> importedIds, ArrayList<String> importedDates, ArrayList<String> importedTitles,
                              ArrayList<String> importedResults, ArrayList<String> importedTypes, ArrayList<String> importedColors) {
        try {
            for (int i = 0; i < importedIds.size(); i++) {
                // Following the argument order used in persistItem, each imported row gets a
                // stored-image flag of "true", a favorite flag of "false" and "empty" image data.
                // Rows are added in file order.
                currentStore.addItem(importedIds.get(i), importedTypes.get(i), importedResults.get(i), importedTitles.get(i),
                        importedDates.get(i), importedColors.get(i), "true", "false", "empty");
            }
            AppUtils.showToast(context, getString(R.string.message_file_saved_text));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(context, getString(R.string.message_error));
        }
        // Runs whether or not saving succeeded, so rows added before a failure still appear.
        reloadLists();
        updateVisibility();
    }

    // 237 shares the CSV, any other code saves it to a document chosen by the user
    private void exportCsv(int requestCode) {
        // The file name follows the tab, so a later import can be matched to the right list by the
        // user.
        String filename = currentTab == 1 ? "created_history.csv" : "scanned_history.csv";

        if (requestCode == 237) {
            try {
                // Create a file and generate a URI
                File directory = new File(activity.getCacheDir(), "images");
                directory.mkdirs();
                File csvFile = new File(directory, filename);
                // The field is set here because writeCsv writes to, closes and clears the
                // outputStream field.
                outputStream = new FileOutputStream(csvFile);

                // Fill the csv file with content ...
                writeCsv();

                // Share the file ...
                Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", csvFile);

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/csv");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The chooser receives a content URI rather than a file path.
                activity.startActivity(Intent.createChooser(intent,  getString(R.string.action_share)));
            } catch (Exception e) {
                AppUtils.showToast(context,getString(R.string.message_error));
            }

        } else {
            // Check if outputStream is already in use ... If not, it allows the user to choose the directory
            // and launch the startActivityForResult method and onActivityResult will write the CSV
            if (outputStream == null) {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/csv");
                intent.putExtra(Intent.EXTRA_TITLE, filename);
                // Request 234 returns to onActivityResult, which opens the chosen document as
                // outputStream and calls this method again.
                startActivityForResult(intent, 234);
            } else {
                // Second pass, reached from onActivityResult after it opened the chosen document.
                // writeCsv closes and clears the stream, so the next save asks for a document again.
                try {
                    writeCsv();
                    AppUtils.showToast(context,getString(R.string.message_file_saved_text));
                } catch (Exception e) {
                    AppUtils.showToast(context,getString(R.string.message_error));
                }
            }
        }
    }

    /**
     * Writes the lists as they are currently shown, so an active search exports only the matching
     * entries. The copies are reversed back to store order (oldest first), so a re-import adds the
     * rows in their original order. Double quotes inside titles and results become apostrophes,
     * because importCsv splits cells on quote-comma-quote and rows on quote-newline-quote.
     */
    private void writeCsv() throws IOException {
        StringBuilder data = new StringBuilder();
        ArrayList<String> ids_t=(ArrayList<String>) ids.clone();
        ArrayList<String> dates_t=(ArrayList<String>) dates.clone();
        ArrayList<String> titles_t=(ArrayList<String>) titles.clone();
        ArrayList<String> results_t=(ArrayList<String>) results.clone();
        ArrayList<String> types_t=(ArrayList<String>) types.clone();
        ArrayList<String> colors_t=(ArrayList<String>) colors.clone();

        Collections.reverse(ids_t);
        Collections.reverse(dates_t);
        Collections.reverse(titles_t);
        Collections.reverse(results_t);
        Collections.reverse(types_t);
        Collections.reverse(colors_t);
        for (int i = 0; i < titles_t.size(); i++) {
            String line = "\"" +
                    ids_t.get(i) + "\",\"" +
                    dates_t.get(i) + "\",\"" +
                    titles_t.get(i).replaceAll("\"","'") + "\",\"" +
                    results_t.get(i).replaceAll("\"","'") + "\",\"" +
                    types_t.get(i) + "\",\"" +
                    colors_t.get(i) + "\"\n";

            data.append(line);
        }
        // Header row followed by the data rows
        String csv = "id,date,title,result,type,color\n" + data.toString().trim();

        try {
            // The finally block closes and clears the stream even if the write fails, and the
            // exception still reaches the caller.
            outputStream.write(csv.getBytes());
        } finally {
            // Close the stream and set it to NULL to get a new outputStream instance...
            outputStream.close();
            outputStream = null;
        }
    }

    private int activeTabColor() {
        // Returns the dark-mode variant when the "dark" preference is true, and the normal color
        // otherwise; inactiveTabColor follows the same rule.
        int c = context.getResources().getColor(R.color.active_tab);

        if (Preferences.getInstance(context).getBoolean("dark", false)) {
            c = context.getResources().getColor(R.color.active_tab_dark_mode);
        }

        return c;
    }

    private int inactiveTabColor() {
        int c = context.getResources().getColor(R.color.inactive_tab);

        if (Preferences.getInstance(context).getBoolean("dark", false)) {
            c = context.getResources().getColor(R.color.inactive_tab_dark_mode);
        }

        return c;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK continues, so a cancelled picker leaves both streams null and the next
        // tap starts over. Each branch opens the chosen document into its field and calls the
        // matching method again, which then takes its second pass.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                outputStream = context.getContentResolver().openOutputStream(uri);
                exportCsv(234);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(context,getString(R.string.message_error));
            }
        }
        if (requestCode == 345 && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                inputStream = context.getContentResolver().openInputStream(uri);
                importCsv();
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(context,getString(R.string.message_error));
            }
        }
    }

}
