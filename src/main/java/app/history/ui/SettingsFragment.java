/*
 * Shows the app's settings screen and writes each change straight to the shared Preferences store.
 * The host activity is captured in onCreate, and onCreateView then loads every stored value into
 * its view before any listeners are attached. The listeners store new values as the user changes
 * them. Theme and language changes set dark_switched and restart the host activity. The take photo
 * switch is enabled only while both history saving and image storage are on. The privacy, terms
 * and rate rows are driven by raw touch events, and the hosting MainActivity's AdController is
 * told when the screen is shown and when the search engine changes.
 */
package app.history.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import java.util.Locale;

import prefs.Preferences;
import search.SearchEngine;
import util.AppUtils;
import ads.AdController;

/**
 * Acts as the touch listener for the rate, privacy and terms rows, tinting their icons on press
 * and opening the matching page on release.
 */
public class SettingsFragment extends Fragment implements View.OnTouchListener {

    /**
     * Set once in onCreate and used to build dialogs, to restart the screen and to open pages.
     */
    private Activity activity;
    /**
     * Application context taken from the host activity, used for preference access and colour
     * lookups.
     */
    private Context context;

    private TextView versionText;
    private Chip autoModeChip;
    private Switch darkModeSwitch;
    private Switch saveHistorySwitch;
    private Switch storeImagesSwitch;
    private Switch vibrateSwitch;
    private Switch soundSwitch;
    private Switch copySwitch;
    private Switch autofocusSwitch;
    private Switch inAppBrowserSwitch;
    private Switch openUrlSwitch;
    private Switch bulkModeSwitch;
    private Switch takePhotoSwitch;

    /**
     * Comes from the hosting MainActivity in bindViews. It is told when the screen is shown and
     * after each stored search engine change.
     */
    AdController adHelper;

    private LinearLayout rateLayout;
    private LinearLayout privacyLayout, termsLayout;
    private LinearLayout languageLayout;
    private TextView languageValue;
    private LinearLayout darkModeLayout;
    private LinearLayout searchEngineLayout; private TextView searchEngineValue;

    private ImageView rateIcon, privacyIcon, termsIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, when the fragment is already attached, so getActivity returns the host
        // activity here.
        initContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131492923, container, false);

        // bindViews must run before setListeners. Its setChecked calls would otherwise fire the
        // listeners, rewriting preferences, and the dark mode listener would finish and restart
        // the activity while the screen is still being built.
        bindViews(view);
        setListeners();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before onCreateView has bound the icons. The icons are then null,
        // and the catch below absorbs the exception and only logs it.
        if (isVisibleToUser) {
            try {
                // Resets the privacy and terms icons to the same colour onTouch applies on
                // release, so a row left highlighted is cleared when the page becomes visible
                // again.
                privacyIcon.setColorFilter(ContextCompat.getColor(context, 2131100385));
                termsIcon.setColorFilter(ContextCompat.getColor(context, 2131100385));
            } catch (Exception e) {
                Log.e("Error", "NullPointer");
            }
        }
    }

    // #Context
    private void initContext() {
        activity = getActivity();
        // The application context outlives the activity, which this screen finishes and recreates
        // on theme or language changes.
        context = activity.getApplicationContext();
    }

    // #Init
    private void bindViews(View view) {
        versionText = view.findViewById(2131296359);
        // The version label is a string resource followed by a fixed literal.
        String version = getResources().getString(2131821003) + " 1.4.6";
        versionText.setText(version);
        autoModeChip = view.findViewById(2131296958);
        darkModeSwitch = view.findViewById(2131296898);
        saveHistorySwitch = view.findViewById(2131296900);
        storeImagesSwitch = view.findViewById(2131296902);
        vibrateSwitch = view.findViewById(2131296904);
        soundSwitch = view.findViewById(2131296901);
        copySwitch = view.findViewById(2131296897);
        autofocusSwitch = view.findViewById(2131296895);
        inAppBrowserSwitch = view.findViewById(2131296899);
        openUrlSwitch = view.findViewById(2131296894);
        bulkModeSwitch = view.findViewById(2131296896);
        takePhotoSwitch = view.findViewById(2131296903);
        rateLayout = view.findViewById(2131296778);
        privacyLayout = view.findViewById(2131296789);
        termsLayout = view.findViewById(2131296846);
        languageLayout = view.findViewById(2131296615);
        languageValue = view.findViewById(2131296616);
        darkModeLayout = view.findViewById(2131296959);
        searchEngineLayout = view.findViewById(2131296833);
        searchEngineValue = view.findViewById(2131296834);
        rateIcon = view.findViewById(2131296779);
        privacyIcon = view.findViewById(2131296788);
        termsIcon = view.findViewById(2131296848);

        // The two arrays are parallel, so keys[i] is the language code whose display name is
        // pairs[i]. The language dialog relies on the same index match.
        String[] pairs = getResources().getStringArray(2130903042);
        String[] keys = getResources().getStringArray(2130903041);
        String languageCode = Preferences.getInstance(context).getString("language");
        // With no stored code, the device's default language code is looked up instead.
        if (languageCode == null || languageCode.equals("")) languageCode = Locale.getDefault().getLanguage();
        // If the code is not found in keys, the first name is shown. For example, code "xx" with
        // no match leaves pairs[0], while a match at index 3 shows pairs[3].
        String languageName = pairs[0];
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(languageCode)) {
                languageName = pairs[i];
                break;
            }
        }
        languageValue.setText(languageName);

        String engineName = Preferences.getInstance(context).getString("search_engine");
        // The stored name is turned into a SearchEngine whose localized display name fills the
        // label.
        SearchEngine engine = SearchEngine.fromName(engineName);
        String engineDisplayName = engine.getDisplayName(context);
        searchEngineValue.setText(engineDisplayName);

        // Each key has its own default for when nothing is stored. Auto mode, history, images,
        // vibrate, autofocus and take photo default to on, and the rest default to off.
        autoModeChip.setChecked(Preferences.getInstance(context).getBoolean("auto_mode", true));
        darkModeSwitch.setChecked(Preferences.getInstance(context).getBoolean("dark", false));
        saveHistorySwitch.setChecked(Preferences.getInstance(context).getBoolean("save_history", true));
        storeImagesSwitch.setChecked(Preferences.getInstance(context).getBoolean("store_images", true));
        vibrateSwitch.setChecked(Preferences.getInstance(context).getBoolean("vibrate", true));
        soundSwitch.setChecked(Preferences.getInstance(context).getBoolean("sound", false));
        copySwitch.setChecked(Preferences.getInstance(context).getBoolean("copy", false));
        autofocusSwitch.setChecked(Preferences.getInstance(context).getBoolean("autofocus", true));
        inAppBrowserSwitch.setChecked(Preferences.getInstance(context).getBoolean("in_app_browser", false));
        openUrlSwitch.setChecked(Preferences.getInstance(context).getBoolean("open_url", false));
        bulkModeSwitch.setChecked(Preferences.getInstance(context).getBoolean("bulk_mode", false));
        takePhotoSwitch.setChecked(Preferences.getInstance(context).getBoolean("take_photo", true));
        // With image storage or history saving off at startup, the take photo switch starts
        // dimmed and unclickable.
        if (!Preferences.getInstance(context).getBoolean("store_images", true)
                || !Preferences.getInstance(context).getBoolean("save_history", true)) {
            takePhotoSwitch.setClickable(false);
            takePhotoSwitch.setAlpha(0.3f);
        }
        // System-driven theme detection depends on API 29 (Android 10) and up, so older devices
        // hide the chip. On newer devices, a checked chip dims and locks the manual dark switch
        // and its row.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            autoModeChip.setVisibility(View.VISIBLE);
            if (autoModeChip.isChecked()) {
                darkModeSwitch.setAlpha(0.3f);
                darkModeSwitch.setClickable(false);
                darkModeLayout.setEnabled(false);
            }
        } else {
            autoModeChip.setVisibility(View.GONE);
        }
        // Applies the dark-theme colours to every switch once, and each listener then retints only
        // its own switch after a change.
        tintSwitches(new Switch[]{darkModeSwitch, saveHistorySwitch, storeImagesSwitch, vibrateSwitch, soundSwitch, copySwitch, autofocusSwitch, inAppBrowserSwitch, openUrlSwitch, bulkModeSwitch, takePhotoSwitch});

        // The cast requires the host to be MainActivity and throws ClassCastException under any
        // other activity.
        adHelper = ((MainActivity)activity).getAdManager();
        adHelper.onSettingsShown();
    }

    // #Listeners
    private void setListeners() {
        darkModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch's listener stores the new theme and sets dark_switched before the
                // activity is finished and restarted, so the new instance starts with the new value.
                darkModeSwitch.toggle();
            }
        });
        autoModeChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                // The chip state is stored before any restart below, so the recreated screen reads
                // the new value.
                Preferences.getInstance(context).putBoolean("auto_mode", checked);
                if (checked) {
                    darkModeSwitch.setAlpha(0.3f);
                    darkModeSwitch.setClickable(false);
                    darkModeLayout.setEnabled(false);

                    // Reads night mode from the current configuration's uiMode bits. It is true
                    // only when the masked value is UI_MODE_NIGHT_YES.
                    boolean isDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    // A restart happens only when the stored theme disagrees with the system. For
                    // example, with the system in night mode and dark stored as false, dark
                    // becomes true and the activity is recreated, while a match changes nothing.
                    if (Preferences.getInstance(context).getBoolean("dark", false) != isDark) {
                        Preferences.getInstance(context).putBoolean("dark", isDark);
                        Preferences.getInstance(context).putBoolean("dark_switched", true);
                        activity.finish();
                        startActivity(new Intent(activity, activity.getClass()));
                        // Still runs on this instance after finish() has been requested, because
                        // finishing does not stop the current callback.
                        tintSwitches(new Switch[]{darkModeSwitch});
                    }
                } else {
                    // Turning auto mode off only unlocks the dark switch. The stored dark value
                    // stays whatever auto mode last set.
                    darkModeSwitch.setAlpha(1);
                    darkModeSwitch.setClickable(true);
                    darkModeLayout.setEnabled(true);
                }
            }
        });
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886082);
                // The dialog lists the names array, so the chosen index, which, is later looked up
                // in the keys array at the same position.
                builder.setItems(getResources().getStringArray(2130903042), (dialog, which) -> select(dialog, which));
                builder.setNegativeButton(activity.getResources().getString(2131820629), (dialog, which) -> cancel(dialog, which));
                builder.create().show();
            }
            private void select(DialogInterface dialog, int which) {
                String[] keys = getResources().getStringArray(2130903041);
                String select_code = "en";
                // An index past the end of keys falls back to the code "en".
                if (keys.length > which) select_code = keys[which];
                Preferences.getInstance(context).putString("language", select_code);
                // Sets the same dark_switched flag that theme changes set before they restart the
                // activity.
                Preferences.getInstance(context).putBoolean("dark_switched", true);
                // Restarts the host by finishing it and starting a fresh instance of the same
                // activity class.
                activity.finish();
                startActivity(new Intent(activity, activity.getClass()));
            }
            private void cancel(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        searchEngineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886082);
                String[] items = SearchEngine.getDisplayNames(context);
                // The items array is captured, so the chosen index maps back to the exact display
                // name shown in the list.
                builder.setItems(items, (dialog, which) -> select(items, dialog, which));
                builder.setNegativeButton(activity.getResources().getString(2131820629), (dialog, which) -> cancel(dialog, which));
                builder.create().show();
            }
            private void select(String[] items, DialogInterface dialog, int which) {
                String displayName = items[which];
                SearchEngine engine = SearchEngine.fromDisplayName(context, displayName);
                // Choosing OTHER stores nothing yet. The engine changes only if the custom URL
                // dialog is confirmed with a usable URL.
                if (engine == SearchEngine.OTHER) {
                    showCustomSearchDialog();
                } else {
                    // Choosing a named engine clears any saved custom URL before storing the enum
                    // name, so only the OTHER choice keeps a URL.
                    Preferences.getInstance(context).putString("search_engine_other_url", null);
                    Preferences.getInstance(context).putString("search_engine", engine.name());
                    searchEngineValue.setText(engine.getDisplayName(context));
                    // The AdController is told only after the new engine has been stored and the
                    // label updated.
                    adHelper.onSearchEngineChanged();
                }
            }
            private void cancel(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Fires both on a direct toggle and on a row click. Every change restarts the activity
        // with the new theme stored.
        darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("dark", checked);
                Preferences.getInstance(context).putBoolean("dark_switched", true);
                activity.finish();
                startActivity(new Intent(activity, activity.getClass()));
                tintSwitches(new Switch[]{darkModeSwitch});
            }
        });
        saveHistorySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("save_history", checked);
                tintSwitches(new Switch[]{saveHistorySwitch});
                // The save_history and store_images listeners both call updateTakePhotoState after
                // storing, so turning either one off disables and clears take photo.
                updateTakePhotoState();
            }
        });
        storeImagesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("store_images", checked);
                tintSwitches(new Switch[]{storeImagesSwitch});
                updateTakePhotoState();
            }
        });
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("vibrate", checked);
                tintSwitches(new Switch[]{vibrateSwitch});
            }
        });
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("sound", checked);
                tintSwitches(new Switch[]{soundSwitch});
            }
        });
        copySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("copy", checked);
                tintSwitches(new Switch[]{copySwitch});
            }
        });
        autofocusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("autofocus", checked);
                tintSwitches(new Switch[]{autofocusSwitch});
            }
        });
        inAppBrowserSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("in_app_browser", checked);
                tintSwitches(new Switch[]{inAppBrowserSwitch});
            }
        });
        openUrlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("open_url", checked);
                tintSwitches(new Switch[]{openUrlSwitch});
            }
        });
        bulkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("bulk_mode", checked);
                tintSwitches(new Switch[]{bulkModeSwitch});
            }
        });
        takePhotoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                Preferences.getInstance(context).putBoolean("take_photo", checked);
                tintSwitches(new Switch[]{takePhotoSwitch});
            }
        });
        // onTouch returns true for every event, so these three rows act on ACTION_UP in onTouch
        // rather than through normal click handling.
        rateLayout.setOnTouchListener(this);
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        privacyLayout.setOnTouchListener(this);
        termsLayout.setOnTouchListener(this);
    }

    // #Touch listeners
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On press, the icon of the touched row is tinted with one of two colours, chosen by the
        // stored dark setting. The rows are told apart by the same view ids that bindViews used to
        // find them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (Preferences.getInstance(context).getBoolean("dark", false)) {
                if (view.getId() == 2131296789) {
                    privacyIcon.setColorFilter(ContextCompat.getColor(context, 2131099775));
                } else if (view.getId() == 2131296846) {
                    termsIcon.setColorFilter(ContextCompat.getColor(context, 2131099775));
                } else if (view.getId() == 2131296778) {
                    rateIcon.setColorFilter(ContextCompat.getColor(context, 2131099775));
                }
            } else {
                if (view.getId() == 2131296789) {
                    privacyIcon.setColorFilter(ContextCompat.getColor(context, 2131099705));
                } else if (view.getId() == 2131296846) {
                    termsIcon.setColorFilter(ContextCompat.getColor(context, 2131099705));
                } else if (view.getId() == 2131296778) {
                    rateIcon.setColorFilter(ContextCompat.getColor(context, 2131099705));
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == 2131296789) {
                privacyIcon.setColorFilter(ContextCompat.getColor(context, 2131100385));
                AppUtils.openPrivacyPolicy(activity);
            } else if (view.getId() == 2131296846) {
                termsIcon.setColorFilter(ContextCompat.getColor(context, 2131100385));
                AppUtils.openTermsOfService(activity);
            } else if (view.getId() == 2131296778) {
                rateIcon.setColorFilter(ContextCompat.getColor(context, 2131100385));
                AppUtils.openRateApp(activity);
            }
        }
        return true;
    }

    // #Others
    /**
     * @custom Save a user provided search URL
     */
    private void saveCustomSearchEngine(EditText urlET, DialogInterface dialog, int which) {
        String url = urlET.getText().toString().trim();
        if (!url.isEmpty() && !url.equals("https://")) {
            // The engine name and the URL are stored together, so OTHER is never stored without a
            // URL from this path.
            Preferences.getInstance(context).putString("search_engine", SearchEngine.OTHER.name());
            Preferences.getInstance(context).putString("search_engine_other_url", url);
            // With a custom engine, the label shows the URL itself instead of an engine display
            // name.
            searchEngineValue.setText(url);
            adHelper.onSearchEngineChanged();
        }
    }

    /**
     * @custom Cancel the dialog
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Taking photos needs both history and stored images
    private void updateTakePhotoState() {
        // Take photo is usable only while both switches are on. If either is off, it is dimmed,
        // made unclickable and forced off.
        if (storeImagesSwitch.isChecked() && saveHistorySwitch.isChecked()) {
            takePhotoSwitch.setClickable(true);
            takePhotoSwitch.setAlpha(1.0f);
        } else {
            takePhotoSwitch.setClickable(false);
            // Unchecking fires the take photo listener, which also stores false and retints the
            // switch. The next line then writes the same false directly.
            takePhotoSwitch.setChecked(false);
            Preferences.getInstance(context).putBoolean("take_photo", false);
            takePhotoSwitch.setAlpha(0.3f);
        }
    }

    // Switch colours are only adjusted in dark mode
    private void tintSwitches(Switch[] switches) {
        // A null array is ignored. Otherwise, every given switch is recoloured from its checked
        // state.
        if (switches == null) return;
        // Nothing is recoloured unless the stored dark setting is true.
        if (Preferences.getInstance(context).getBoolean("dark", false)) {
            for (Switch s : switches) {
                if (s.isChecked()) {
                    // SRC_IN replaces each drawable's colour while keeping its shape. Checked and
                    // unchecked switches each get their own pair of track and thumb colours.
                    s.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, 2131100481), PorterDuff.Mode.SRC_IN);
                    s.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, 2131100475), PorterDuff.Mode.SRC_IN);
                } else {
                    s.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, 2131100479), PorterDuff.Mode.SRC_IN);
                    s.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, 2131100473), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /**
     * @custom Ask for a custom search URL
     */
    private void showCustomSearchDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(activity, 2131886082);
        // The dialog's own layout supplies the URL field, which is found by id below.
        View view = getLayoutInflater().inflate(2131492996, null);
        b.setView(view);

        final EditText url = view.findViewById(2131296486);
        url.setText(Preferences.getInstance(context).getStringOrDefault("search_engine_other_url", "https://"));

        // The positive button passes the field to saveCustomSearchEngine, which reads and checks
        // the text only when the button is pressed.
        b.setPositiveButton(activity.getResources().getString(2131820875), (dialog, which) -> saveCustomSearchEngine(url, dialog, which));

        // The negative button just cancels the dialog, leaving every stored search setting as it
        // was.
        b.setNegativeButton(activity.getResources().getString(2131820629), (dialog, which) -> dismissDialog(dialog, which));
        b.show();
    }

}
