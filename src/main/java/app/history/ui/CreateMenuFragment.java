/*
 * Shows the menu of code types that can be generated and starts GenerateActivity with the chosen
 * ScanType under the extra key "type". onCreate captures the host activity. onCreateView inflates
 * the layout, binds the twelve rows and the ad views, then gives each row its own click listener.
 * Every row goes through launchWithAd, which may show an interstitial before the launch. The host
 * must be MainActivity, because its ad manager is obtained by a cast.
 */
package app.history.ui;

import ads.AdController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.GenerateActivity;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;

import model.ScanType;

public class CreateMenuFragment extends Fragment {

    /**
     * Rows of the menu layout, assigned in bindViews; each row maps to exactly one ScanType value
     * in its click handler.
     */
    private LinearLayout textItem, urlItem, wifiItem, contactItem,
            emailItem, phoneItem, smsItem, locationItem,
            eventItem, productItem, aboutItem, feedbackItem;

    private Context context;
    private Activity activity;
    AdController adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, since bindViews and setupClicks both use activity;
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        loadContext();
    }

    private void setupClicks() {
        // One Intent is shared by all twelve listeners; each handler overwrites the same "type"
        // extra just before starting it, so only the row last clicked decides the type sent.
        Intent i = new Intent(activity, GenerateActivity.class);
        textItem.setOnClickListener(v -> onTextClicked(i, v));
        wifiItem.setOnClickListener(v -> onWifiClicked(i, v));
        urlItem.setOnClickListener(v -> onUrlClicked(i, v));
        contactItem.setOnClickListener(v -> onContactClicked(i, v));
        emailItem.setOnClickListener(v -> onEmailClicked(i, v));
        phoneItem.setOnClickListener(v -> onPhoneClicked(i, v));
        smsItem.setOnClickListener(v -> onSmsClicked(i, v));
        locationItem.setOnClickListener(v-> onLocationClicked(i, v));
        eventItem.setOnClickListener(v -> onEventClicked(i, v));
        aboutItem.setOnClickListener(v -> onAboutClicked(i, v));
        productItem.setOnClickListener(v -> onProductClicked(i, v));
        feedbackItem.setOnClickListener(v -> onFeedbackClicked(i, v));
    }


    private void loadContext() {
        activity = getActivity();
        context = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        // bindViews has to come first, because setupClicks calls setOnClickListener on the fields
        // it fills.
        bindViews(root);
        setupClicks();
        return root;
    }

    private void bindViews(View root) {
        textItem = root.findViewById(R.id.text_create);
        wifiItem = root.findViewById(R.id.wifi_create);
        urlItem = root.findViewById(R.id.url_create);
        contactItem = root.findViewById(R.id.contact_create);
        emailItem = root.findViewById(R.id.email_create);
        phoneItem = root.findViewById(R.id.phone_create);
        smsItem = root.findViewById(R.id.sms_create);
        locationItem = root.findViewById(R.id.location_create);
        eventItem = root.findViewById(R.id.event_create);
        aboutItem = root.findViewById(R.id.about_create);
        productItem = root.findViewById(R.id.product_create);
        feedbackItem = root.findViewById(R.id.feedback_create);

        // The cast throws ClassCastException under any other host. The interstitial is loaded here
        // so that launchWithAd has one ready to show later.
        adHelper = ((MainActivity) activity).getAdManager();
        adHelper.loadInterstitial();
        FrameLayout adView = root.findViewById(R.id.adUnitMenu);
        adHelper.loadBanner(adView);
    }

    private void onTextClicked(Intent i, View v) {
        i.putExtra("type", ScanType.TEXT);
        launchWithAd(i);
    }

    private void onWifiClicked(Intent i, View v) {
        i.putExtra("type", ScanType.WIFI);
        launchWithAd(i);
    }

    private void onProductClicked(Intent i, View v) {
        i.putExtra("type", ScanType.PRODUCT);
        launchWithAd(i);
    }

    private void onFeedbackClicked(Intent i, View v) {
        i.putExtra("type", ScanType.FEEDBACK);
        launchWithAd(i);
    }

    private void onUrlClicked(Intent i, View v) {
        i.putExtra("type", ScanType.URL);
        launchWithAd(i);
    }

    private void onContactClicked(Intent i, View v) {
        i.putExtra("type", ScanType.CONTACT);
        launchWithAd(i);
    }

    private void onEmailClicked(Intent i, View v) {
        i.putExtra("type", ScanType.EMAIL);
        launchWithAd(i);
    }

    private void onPhoneClicked(Intent i, View v) {
        i.putExtra("type", ScanType.PHONE);
        launchWithAd(i);
    }

    private void onSmsClicked(Intent i, View v) {
        i.putExtra("type", ScanType.SMS);
        launchWithAd(i);
    }

    private void onLocationClicked(Intent i, View v) {
        i.putExtra("type", ScanType.LOCATION);
        launchWithAd(i);
    }

    private void onEventClicked(Intent i, View v) {
        i.putExtra("type", ScanType.EVENT);
        launchWithAd(i);
    }

    private void onAboutClicked(Intent i, View v) {
        i.putExtra("type", ScanType.ABOUT);
        launchWithAd(i);
    }

    // an interstitial is shown before the generator in about 4 of 10 cases
    private void launchWithAd(Intent i) {
        // Math.random() lies in [0, 1), so rand_int is 0..9. For example, 0.37 gives 3 and shows
        // the ad, while 0.41 gives 4 and starts at once. In the ad case the activity starts only
        // from the ad's callback.
        int rand_int = (int) (Math.random() * 10.0);
        if (rand_int < 4) {
            adHelper.showInterstitialAd(() -> startActivity(i));
        } else {
            startActivity(i);
        }
    }

}
