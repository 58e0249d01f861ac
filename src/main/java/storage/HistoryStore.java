/*
 * Keeps three separate histories of scanned, created and favourite codes in one SQLite table,
 * where the kind column holds the enum name of the history each row belongs to. All instances
 * share one static open helper, and each instance filters every read, update and delete by its own
 * kind, so stores of different types never see each other's rows. Entries come back one field at a
 * time as parallel lists, so index i of getIds, getTitles and the other getters describes the same
 * entry only while no write happens between those calls.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One history (scanned, created or favourites), kept in SQLite. Every getter returns one field of
 * all entries in the order they were added.
 */
public class HistoryStore {

    public enum HistoryType { SCANNED_HISTORY, CREATED_HISTORY, FAVORITES_HISTORY }

    private static final String TABLE = "history";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Only names the file and schema version; the table is created on the first
            // getReadableDatabase or getWritableDatabase call, not here.
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column is TEXT and there is no key, so id is not unique by itself; an update
            // or delete matches every row with that id in the store's kind.
            db.execSQL("CREATE TABLE history (kind TEXT, id TEXT, type TEXT, result TEXT, title TEXT, date TEXT,"
                    + " color TEXT, store_images TEXT, favorite TEXT, image TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Static, so a store built with a different application context replaces it for every
     * instance, including those made earlier.
     */
    private static Helper helper;
    private static Context helperContext;
    private final String kind;

    public HistoryStore(Context context, HistoryType type) {
        synchronized (HistoryStore.class) {
            // One open database per application; a new application (a new process) opens its own.
            if (helperContext != context.getApplicationContext()) {
                helperContext = context.getApplicationContext();
                helper = new Helper(helperContext);
            }
        }
        // The enum name, e.g. "SCANNED_HISTORY", is what rows are tagged with, so renaming a
        // constant hides rows already saved under the old name.
        kind = type.name();
    }

    public void addItem(String id, String type, String result, String title, String date, String color,
                        String storeImages, String favorite, String imageData) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("id", id);
        values.put("type", type);
        values.put("result", result);
        values.put("title", title);
        values.put("date", date);
        values.put("color", color);
        values.put("store_images", storeImages);
        values.put("favorite", favorite);
        values.put("image", imageData);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    private ArrayList<String> column(String name) {
        ArrayList<String> list = new ArrayList<>();
        // Sorting by rowid, SQLite's own row number, keeps insertion order without a date column;
        // a kind with no rows gives an empty list.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{name}, "kind = ?",
                new String[]{kind}, null, null, "rowid")) {
            while (cursor.moveToNext()) list.add(cursor.getString(0));
        }
        return list;
    }

    public ArrayList<String> getIds() { return column("id"); }

    public ArrayList<String> getTypes() { return column("type"); }

    public ArrayList<String> getResults() { return column("result"); }

    public ArrayList<String> getTitles() { return column("title"); }

    public ArrayList<String> getDates() { return column("date"); }

    public ArrayList<String> getColors() { return column("color"); }

    public ArrayList<String> getStoredImageFlags() { return column("store_images"); }

    public ArrayList<String> getFavorites() { return column("favorite"); }

    public ArrayList<String> getImageData() { return column("image"); }

    private void update(String id, String field, String value) {
        ContentValues values = new ContentValues();
        values.put(field, value);
        // An id that matches nothing updates no row and raises no error.
        helper.getWritableDatabase().update(TABLE, values, "kind = ? AND id = ?", new String[]{kind, id});
    }

    public void setFavorite(String id, String favorite) {
        update(id, "favorite", favorite);
    }

    public void setTitle(String id, String title) {
        update(id, "title", title);
    }

    public void removeItem(String id) {
        helper.getWritableDatabase().delete(TABLE, "kind = ? AND id = ?", new String[]{kind, id});
    }

    public void removeItems(ArrayList<String> ids) {
        // One delete statement per id; an empty list does nothing.
        for (String id : ids) removeItem(id);
    }

    public void clearAll() {
        // Only rows of this store's kind go; the other histories keep theirs.
        helper.getWritableDatabase().delete(TABLE, "kind = ?", new String[]{kind});
    }
}
