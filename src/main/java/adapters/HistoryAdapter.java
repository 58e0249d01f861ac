package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// TODO(issue 4): rows.
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public interface ItemActionListener {
        void onDeleteClick(int position);

        void onFavoriteClick(int position, boolean currentlyFavorite);

        void onEditClick(String text, int position);

        void onItemClick(int position);

        void onShareClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final ArrayList<String> results;

    public HistoryAdapter(Context context, Activity activity, ArrayList<String> types, ArrayList<String> results,
                          ArrayList<String> titles, ArrayList<String> dates, ArrayList<String> favorites, boolean flag) {
        this.results = results;
    }

    public void setItemActionListener(ItemActionListener listener) { }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) { }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
