/*
 * Hosts the app's five-page ViewPager and keeps it in sync with a bottom navigation bar in both
 * directions, adds an exit overlay, and loads ads once consent is gathered. onCreate runs a fixed
 * order: field and ad controller setup, then theme and language before the layout is inflated,
 * then a camera permission check, listeners, ads and startup tasks. The pages are built only once
 * the camera permission is granted, either straight away or in the permission callback. Back
 * presses show a rate dialog or the overlay, and a second press while the overlay is visible
 * exits. onResume handles a dark-mode switch flag, refreshes the current page and reloads ads.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import app.history.ui.CreateMenuFragment;
import app.history.ui.HistoryFragment;
import app.history.ui.ScanFragment;
import app.history.ui.SettingsFragment;
import app.history.ui.TabFragment;

import util.AppUtils;

import ads.AdController;
import ads.ConsentManager;

import prefs.Preferences;

import startup.StartupTasks;

import adapters.MainPagerAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtevik.barcode.scanner.reader.generator.free.R;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * Static reference set in initState to the most recently created MainActivity.
     */
    public static MainActivity instance;

    private Context context;
    private Activity activity;
    private ViewPager pager;

    private ArrayList<Fragment> fragments;
    private BottomNavigationView bottomNav;

    RelativeLayout overlayLayout;
    ImageView menuButton;
    TextView closeButton;
    AdController adManager;
    /**
     * Written by the pager's scroll callback and read when scrolling settles.
     */
    public boolean isOnFirstPage = true;

    /**
     * The pages are created only after the permission is granted, and the listeners below are
     * attached either way.
     */
    private void startCameraFlow() {
        checkCameraPermission();
    }

    private void setupListeners() {
        // Menu items map to fixed page indices that follow the order in setupFragments; for
        // example navigation_home selects page 1. Returning true keeps the tapped item
        // highlighted.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.navigation_scan:{
                        pager.setCurrentItem(0, true);
                        break;
                    }
                    case R.id.navigation_create:{
                        pager.setCurrentItem(2, true);
                        break;
                    }
                    case R.id.navigation_history: {
                        pager.setCurrentItem(3, true);
                        break;
                    }
                    case R.id.navigation_menu: {
                        pager.setCurrentItem(4, true);
                        break;
                    }
                    case R.id.navigation_home: {
                        pager.setCurrentItem(1, true);
                        break;
                    }
                }
                return true;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // True only while the pager rests exactly on the first page
                isOnFirstPage = (position == 0 && positionOffsetPixels == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager is idle and rests on page 0, scanning restarts. This relies on
                // ScanFragment staying first in setupFragments.
                if (state == ViewPager.SCROLL_STATE_IDLE && isOnFirstPage) {
                    ((ScanFragment) fragments.get(0)).resumeScanning();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The reverse mapping keeps the bottom bar in step with swipes. The item listener
                // above then requests the page that is already current.
                switch (position) {
                    case 0:{
                        bottomNav.setSelectedItemId(R.id.navigation_scan);
                        break;
                    }
                    case 1:{
                        bottomNav.setSelectedItemId(R.id.navigation_home);
                        break;
                    }
                    case 2: {
                        bottomNav.setSelectedItemId(R.id.navigation_create);
                        break;
                    }
                    case 3: {
                        bottomNav.setSelectedItemId(R.id.navigation_history);
                        break;
                    }
                    case 4: {
                        bottomNav.setSelectedItemId(R.id.navigation_menu);
                        break;
                    }
                }
            }
        });

        // The menu button dismisses the exit overlay, and the close button ends the activity.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void initState() {
        activity = this;
        context = getApplicationContext();

        fragments = new ArrayList<>();

        instance = this;

        // Created up front so getAdManager and onResume find a controller without having to build
        // one.
        adManager = new AdController(this);
    }

    private void initViews() {
        // Theme and locale both have to be in place before setContentView, or the inflated layout
        // would use the defaults.
        applyTheme();
        applyLanguage();

        setContentView(R.layout.activity_main);

        pager = findViewById(R.id.viewPager_main);
        // A limit of 4 with five pages keeps every page alive from any position, since the
        // farthest page is four steps away.
        pager.setOffscreenPageLimit(4);

        bottomNav = findViewById(R.id.bottomNav);
        overlayLayout = findViewById(R.id.layoutOverlay);
        menuButton = findViewById(R.id.menu);
        closeButton = findViewById(R.id.close_);
    }

    private void initAds() {
        ConsentManager consentManager = new ConsentManager();
        // Banner and interstitial loading waits until the consent flow reports completion.
        consentManager.gatherConsent(this, new ConsentManager.OnInitializedListener() {
            @Override
            public void onComplete() {
                adManager.loadBanner(findViewById(R.id.banner));
                adManager.loadInterstitial();
            }
        });
    }

    private void applyLanguage() {
        String locale = Preferences.getInstance(getApplicationContext()).getString("language");
        String actual;

        // Example: with no stored language, a device set to "de" gets "de" if lang_array lists it,
        // and otherwise gets the array's first entry.
        if (locale == null) {
            // Use the device language if supported, otherwise the first supported one
            actual = getResources().getStringArray(R.array.lang_array)[0];
            locale = Locale.getDefault().getLanguage();

            for (String str : getResources().getStringArray(R.array.lang_array)) {
                if (str.equals(locale)) {
                    actual = str;
                    break;
                }
            }

            locale = actual;
        }

        // An empty value leaves the locale untouched, and any exception is swallowed so startup
        // continues with the current locale.
        if (locale != null && !locale.equals("")) {
            try {
                Locale locale_ = new Locale(locale);

                Locale.setDefault(locale_);

                Configuration config = new Configuration();

                config.setLocale(locale_);

                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
            } catch (Exception ignored) {
            }
        }
    }

    private void applyTheme() {
        // True when the system configuration is in night mode.
        boolean inDark = ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        boolean inDarkApp = Preferences.getInstance(context).getBoolean("dark", false);
        boolean autoMode = Preferences.getInstance(context).getBoolean("auto_mode", true);

        // In auto mode on Android 10 and later the system decides, and the stored "dark" flag is
        // rewritten to match so screens that read it agree. Example: system dark with a stored
        // false stores true and applies the dark theme. Otherwise the stored flag alone decides.
        if (autoMode && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (inDark != inDarkApp) {
                Preferences.getInstance(context).putBoolean("dark", inDark);
            }

            if (!inDark) {
                return;
            }
        }
        else if (!inDarkApp) {
            return;
        }

        setTheme(R.style.AppThemeDark);
    }

    /**
     * This order defines the page indices used by the navigation listeners, the resume-scanning
     * check and onResume.
     */
    private void setupFragments() {
        fragments.add(new ScanFragment());
        fragments.add(new CreateMenuFragment());
        fragments.add(new HistoryFragment());
        fragments.add(new TabFragment());
        fragments.add(new SettingsFragment());

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    private void showOverlay() {
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true and builds the pages when the permission is already held. Otherwise it requests
     * the permission asynchronously with code 445 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkCameraPermission() {
        int perm = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (perm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, 445);

            return false;
        }

        setupFragments();

        return true;
    }
    private void hideOverlay() {
        overlayLayout.setVisibility(View.GONE);
    }
    /**
     * If the controller is null, it is recreated and starts loading an interstitial right away.
     */
    public AdController getAdManager() {
        if (adManager == null) {
            adManager = new AdController(this);
            adManager.loadInterstitial();
        }
        return adManager;
    }

    @Override
    public void onBackPressed() {
        // When the stored rate value is -1, back shows the rate dialog instead. Otherwise the
        // first press shows the overlay and a press while it is visible finishes the activity.
        if (Preferences.getInstance(context).getInt("rate_dialog_value") == -1) {
            AppUtils.showRateDialog(activity);
        }
        else {
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                activity.finish();
            } else {
                showOverlay();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initState();
        initViews();
        startCameraFlow();
        setupListeners();
        initAds();
        StartupTasks.run(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code matches the one used in checkCameraPermission, and permissions and grantResults
        // are read as parallel arrays. A denial shows a toast and leaves the pager without pages.
        if (requestCode == 445) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        setupFragments();
                    }
                    else {
                        AppUtils.showToast(context, getString(R.string.camera_permission_needed_msg));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When "dark_switched" is true, the pager jumps to page 4, the SettingsFragment, and the
        // flag is cleared so the jump happens only once.
        boolean darkSwitched = Preferences.getInstance(getApplicationContext()).getBoolean("dark_switched", false);
        if (darkSwitched){
            pager.setCurrentItem(4,true);
            Preferences.getInstance(context).putBoolean("dark_switched",false);
        }
        // Index 2 holds the HistoryFragment and index 3 the TabFragment, matching the order in
        // setupFragments.
        if (pager.getCurrentItem()==2) {
            ((HistoryFragment) fragments.get(2)).refreshIfChanged();
        }
        else if (pager.getCurrentItem()==3){
            ((TabFragment) fragments.get(3)).refreshTab();
        }
        // Whenever a controller exists, the banner and interstitial are requested again on every
        // resume.
        if (adManager != null) {
            adManager.loadBanner(findViewById(R.id.banner));
            adManager.loadInterstitial();
        }
    }
}
