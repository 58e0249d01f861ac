/*
 * Shows the favourites store newest first, with delete and share on each row. refreshTab copies
 * the store into nine parallel lists, reverses them together and tells the adapter, which holds
 * five of those lists by reference. onCreateView builds the adapter before the first refresh, and
 * setUserVisibleHint refreshes again whenever the page is shown. Deleting asks for confirmation,
 * removes the entry from the favourites store, clears its favourite mark in the scanned and
 * created histories, and reloads.
 */
package app.history.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import adapters.HistoryAdapter;
import storage.HistoryStore;
import util.ShareHelper;
import utils.ConfirmDialog;

/** The favourites page: the favourites store, newest first, with delete and share. */
public class TabFragment extends Fragment {
    /**
     * Parallel lists: index i in each one belongs to the same favourite. They are final and only
     * refilled, because the adapter keeps references to types, results, titles, dates and
     * favorites.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<String> types = new ArrayList<>();
    private final ArrayList<String> results = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<String> dates = new ArrayList<>();
    private final ArrayList<String> colors = new ArrayList<>();
    private final ArrayList<String> storedImageFlags = new ArrayList<>();
    private final ArrayList<String> favorites = new ArrayList<>();
    private final ArrayList<String> imageData = new ArrayList<>();

    private Activity activity;
    private HistoryStore favoritesStore;
    private HistoryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        activity = getActivity();
        favoritesStore = new HistoryStore(activity, HistoryStore.HistoryType.FAVORITES_HISTORY);
        recyclerView = rootView.findViewById(R.id.favoritesRecyclerView);
        emptyText = rootView.findViewById(R.id.favoritesEmptyText);

        // editable false hides the favourite and edit controls, so only delete, share and row taps
        // reach the listener.
        adapter = new HistoryAdapter(activity, activity, types, results, titles, dates, favorites, false);
        adapter.setItemActionListener(new HistoryAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deletion waits for the confirm button; the position captured here is passed to
                // deleteItem unchanged.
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
            }

            @Override
            public void onEditClick(String text, int position) {
            }

            // Tapping a row does nothing on this page.
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onShareClick(int position) {
                // Reads the same reversed lists the rows show, so the position picks the entry
                // that was tapped.
                ShareHelper.getInstance().share(activity, ids.get(position), types.get(position), results.get(position),
                        imageData.get(position), storedImageFlags.get(position), colors.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshTab();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading each time the page becomes visible picks up any change made to the store while
        // it was hidden.
        if (isVisibleToUser) refreshTab();
    }

    // Reloads the favourites, newest first; before the view exists there is nothing to fill.
    public void refreshTab() {
        if (adapter == null) return;

        // Clearing before addAll keeps the lists from growing with each refresh.
        ids.clear(); types.clear(); results.clear(); titles.clear(); dates.clear(); colors.clear();
        storedImageFlags.clear(); favorites.clear(); imageData.clear();

        ids.addAll(favoritesStore.getIds());
        types.addAll(favoritesStore.getTypes());
        results.addAll(favoritesStore.getResults());
        titles.addAll(favoritesStore.getTitles());
        dates.addAll(favoritesStore.getDates());
        colors.addAll(favoritesStore.getColors());
        storedImageFlags.addAll(favoritesStore.getStoredImageFlags());
        favorites.addAll(favoritesStore.getFavorites());
        imageData.addAll(favoritesStore.getImageData());

        // All nine lists are reversed together so their indices stay aligned; reversing only some
        // would pair one entry's type with another entry's result.
        for (ArrayList<String> list : Arrays.asList(ids, types, results, titles, dates, colors, storedImageFlags, favorites, imageData)) {
            Collections.reverse(list);
        }

        // An empty store shows the message and hides the list; otherwise the list shows and the
        // message is hidden.
        emptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void deleteItem(int position) {
        // The history entry the copy was made from is no longer a favourite, so the history page
        // sees the change when it is shown again.
        String id = ids.get(position);
        // The same id removes the favourites copy and is then used to unmark the entry in both
        // histories.
        favoritesStore.removeItem(id);
        new HistoryStore(activity, HistoryStore.HistoryType.SCANNED_HISTORY).setFavorite(id, "false");
        new HistoryStore(activity, HistoryStore.HistoryType.CREATED_HISTORY).setFavorite(id, "false");
        refreshTab();
    }
}
