/*
 * Shows history entries from parallel string lists in a RecyclerView, where index i of each list
 * describes the same entry. onCreateViewHolder inflates a row, and Holder looks up its views once.
 * onBindViewHolder fills those views from the lists and wires each button to the
 * ItemActionListener given by setItemActionListener. Clicks report the row's current adapter
 * position. The listener looks the entry up in its own lists by that position, so its lists must
 * stay in the same order as the adapter's.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import java.util.ArrayList;

import util.AppUtils;

/**
 * One row per history entry. The lists are the caller's own and are read at bind time, so the
 * caller refills them in place and calls notifyDataSetChanged. With editable false (the
 * favourites page) the rows offer no edit and no favourite toggle.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    /**
     * Callbacks for the row actions; each gets the position the row holds when it is tapped, not
     * when it was bound.
     */
    public interface ItemActionListener {
        void onDeleteClick(int position);

        /**
         * currentlyFavorite is the value read from the favourites list when the row was last
         * bound.
         */
        void onFavoriteClick(int position, boolean currentlyFavorite);

        /**
         * text is what the title view shows, which is the parsed result when the entry has no
         * usable title.
         */
        void onEditClick(String text, int position);

        void onItemClick(int position);

        void onShareClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView type, title, date, edit, delete, share;
        final ImageView favorite;

        Holder(View view) {
            super(view);
            type = view.findViewById(R.id.historyItemType);
            title = view.findViewById(R.id.historyItemTitle);
            date = view.findViewById(R.id.historyItemDate);
            favorite = view.findViewById(R.id.historyItemFavorite);
            edit = view.findViewById(R.id.historyItemEdit);
            delete = view.findViewById(R.id.historyItemDelete);
            share = view.findViewById(R.id.historyItemShare);
        }
    }

    /**
     * Used to inflate rows and as the context for AppUtils.parse.
     */
    private final Activity activity;
    private final ArrayList<String> types;
    private final ArrayList<String> results;
    private final ArrayList<String> titles;
    private final ArrayList<String> dates;
    private final ArrayList<String> favorites;
    /**
     * False hides the favourite icon and the edit button on every row.
     */
    private final boolean editable;
    private ItemActionListener listener;

    public HistoryAdapter(Context context, Activity activity, ArrayList<String> types, ArrayList<String> results,
                          ArrayList<String> titles, ArrayList<String> dates, ArrayList<String> favorites, boolean flag) {
        this.activity = activity;
        this.types = types;
        this.results = results;
        this.titles = titles;
        this.dates = dates;
        this.favorites = favorites;
        this.editable = flag;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // "empty" is the title stored for entries that never got one, and a cleared title is a
        // single space: both show the parsed result instead.
        String title = titles.get(position);
        boolean hasTitle = title != null && !title.trim().isEmpty() && !title.equals("empty");
        // Only the exact string "true" marks a favourite; null or any other text shows the off
        // icon.
        boolean favorite = "true".equals(favorites.get(position));

        holder.type.setText(types.get(position));
        holder.title.setText(hasTitle ? title : AppUtils.parse(results.get(position), activity).getContent());
        holder.date.setText(dates.get(position));
        holder.favorite.setImageResource(favorite ? R.drawable.favorite_on : R.drawable.favorite_off);
        // GONE rather than INVISIBLE, so the hidden controls take no space in the row.
        holder.favorite.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.edit.setVisibility(editable ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind because a Holder is reused for other positions.
        // The position is read at click time, so a row that has moved reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavoriteClick(holder.getAdapterPosition(), favorite);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick(holder.title.getText().toString(), holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(holder.getAdapterPosition());
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from results alone, so every other list must hold at least as many items
        // or binding a row fails.
        return results.size();
    }
}
