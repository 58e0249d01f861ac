package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class AdController {
    private final Activity activity;
    private final InterstitialAdManager interstitialManager;

    public AdController(Activity activity) {
        this.activity = activity;
        this.interstitialManager = new InterstitialAdManager(activity);
    }

    public void loadInterstitial() {
        // Nothing is requested until the consent flow has set the shared flag, so calls made
        // earlier load nothing and are not retried here.
        if (ConsentManager.initialized.get()) {
            interstitialManager.loadAd();
        }
    }

    public void loadBanner(final FrameLayout adContainer) {
        if (ConsentManager.initialized.get()) {
            interstitialManager.loadBanner(adContainer, null);
        } else {
            // Before initialization the container stays hidden; only the load callback in
            // InterstitialAdManager.loadBanner makes it visible again.
            adContainer.setVisibility(View.GONE);
        }
    }

    // The settings page gets an interstitial ready for a later change of search engine.
    public void onSettingsShown() {
        loadInterstitial();
    }

    public void onSearchEngineChanged() {
        showInterstitial();
    }

    public void showInterstitial() {
        showInterstitialAd(null);
    }

    public void showInterstitialAd(final OnAdClosedListener listener) {
        // Before consent a non-null listener is called at once so the caller's flow continues.
        // After it, the manager shows a loaded ad, or requests a new one and calls the listener.
        if (ConsentManager.initialized.get()) {
            interstitialManager.showAd(listener);
        } else if (listener != null) {
            listener.onAdClosed();
        }
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public interface BannerListener {
    }
}
