/*
 * Loads and shows one interstitial ad at a time, and fills caller-supplied containers with banner
 * ads. The interstitialAd field is the shared state. loadAd sets it from the load callback or
 * clears it on failure, and isLoaded reports it. showAd clears it once the ad appears and asks for
 * a new one after dismissal or a failed show. With no ad ready, showAd starts a load and calls the
 * listener at once, so callers never wait. loadBanner makes the container visible only after a
 * banner loads.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

class InterstitialAdManager {
    private final Activity activity;
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Converts the width from pixels to density-independent units for the adaptive size. For
     * example, 1080 px at density 2.75 gives 392 after truncation, and the SDK picks the height
     * for the current orientation.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public void loadAd() {
        // Loading is asynchronous, so the field keeps its old value until one of the callbacks
        // below runs.
        String adUnitId = activity.getString(2131820738);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.i("Admob_TAG", "onAdLoaded");
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("Admob_TAG", "onAdFailedToLoad: " + adError.getMessage());
                // Clearing on failure makes isLoaded false, so the next showAd starts another
                // load.
                interstitialAd = null;
            }
        });
    }

    public void loadBanner(final FrameLayout adContainer, final AdController.BannerListener listener) {
        String adUnitId = activity.getString(2131820615);
        BaseAdView adManagerAdView = new AdManagerAdView(activity.getApplicationContext());

        // The main banner gets a square size slightly narrower than the screen width
        if (adContainer == activity.findViewById(R.id.bannerMain)) {
            float density = activity.getResources().getDisplayMetrics().density;
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // For example, 1080 px at density 2.75 gives 392, minus 25 is 367, so the ad is
            // requested at 367 by 367.
            int adWidth = (int) (screenWidth / density) - 25;
            adManagerAdView.setAdSize(new AdSize(adWidth, adWidth));
        } else {
            adManagerAdView.setAdSize(getAdSize(activity));
        }

        adManagerAdView.setAdUnitId(adUnitId);
        // The container is made visible only in onAdLoaded, so after a failed load it keeps
        // whatever visibility the caller gave it.
        adContainer.addView(adManagerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adManagerAdView.loadAd(adRequest);
        adManagerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.i(getClass().getSimpleName(), "banner ad load failed: " + adError.getMessage());
            }
        });
    }

    public void showAd(final AdController.OnAdClosedListener listener) {
        if (isLoaded()) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("Admob_TAG", "The ad was dismissed.");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // The caller's flow resumes first, then the next ad is requested so a later
                    // showAd can find one ready.
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("Admob_TAG", "The ad failed to show.");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing here makes isLoaded false while the ad is on screen, so another
                    // showAd call starts a load instead of reusing this ad.
                    interstitialAd = null;
                    Log.d("Admob_TAG", "The ad was shown.");
                }
            });
            interstitialAd.show(activity);
        } else {
            // With nothing loaded, a load starts for a later call and the caller continues at
            // once.
            loadAd();
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
