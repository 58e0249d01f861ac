package ads;

import R0.d_2;
import R0.g_2;
import R0.h_2;
import R0.i_2;
import R0.k_2;
import R0.l_2;
import R0.m_2;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

class InterstitialAdManager {
    private final Activity activity;
    private e1.a_2 interstitialAd;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    private h_2 getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density gives the width in dp, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return h_2.a(activity.getApplicationContext(), adWidth);
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public void loadAd() {
        String adUnitId = activity.getString(2131820738);
        g_2 adRequest = new g_2.a_2().g();
        e1.a_2.b(activity, adUnitId, adRequest, new e1.b_2() {
            public void onAdLoaded(e1.a_2 ad) {
                Log.i("Admob_TAG", "onAdLoaded");
                // isLoaded only checks this reference, so any non-null ad counts as ready.
                interstitialAd = ad;
            }

            @Override
            public void a(m_2 adError) {
                Log.i("Admob_TAG", "onAdFailedToLoad: " + adError.c());
                // Clearing the reference keeps isLoaded false after a failed load.
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                onAdLoaded((e1.a_2) ad);
            }
        });
    }

    public void loadBanner(final FrameLayout adContainer, final AdController.BannerListener listener) {
        String adUnitId = activity.getString(2131820615);
        k_2 adManagerAdView = new i_2(activity.getApplicationContext());

        // The main banner gets a square size slightly narrower than the screen width
        if (adContainer == activity.findViewById(R.id.bannerMain)) {
            float density = activity.getResources().getDisplayMetrics().density;
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // The cast truncates before subtracting, e.g. 1080 px at density 3.0 gives 360 - 25 =
            // 335, a 335 x 335 square.
            int adWidth = (int) (screenWidth / density) - 25;
            adManagerAdView.setAdSize(new h_2(adWidth, adWidth));
        } else {
            adManagerAdView.setAdSize(getAdSize(activity));
        }

        adManagerAdView.setAdUnitId(adUnitId);
        adContainer.addView(adManagerAdView);

        g_2 adRequest = new g_2.a_2().g();
        adManagerAdView.b(adRequest);
        adManagerAdView.setAdListener(new d_2() {
            @Override
            public void h() {
                super.h();
                // Visibility changes only here; the error callback leaves the container as it was.
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void e(m_2 adError) {
                super.e(adError);
                Log.i(getClass().getSimpleName(), "banner ad load failed: " + adError.c());
            }
        });
    }

    public void showAd(final AdController.OnAdClosedListener listener) {
        if (isLoaded()) {
            // The callback is attached before the show call below so no event from that call is
            // missed.
            interstitialAd.c(new l_2() {
                @Override
                public void b() {
                    Log.d("Admob_TAG", "The ad was dismissed.");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // The listener runs before the next ad is requested, on both dismissal and
                    // failure.
                    loadAd();
                }

                @Override
                public void c(R0.b_2 adError) {
                    Log.d("Admob_TAG", "The ad failed to show.");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    loadAd();
                }

                @Override
                public void e() {
                    // Dropping the reference once shown makes a later showAd request a new ad
                    // instead of reusing this one.
                    interstitialAd = null;
                    Log.d("Admob_TAG", "The ad was shown.");
                }
            });
            interstitialAd.e(activity);
        } else {
            // With nothing loaded, a load starts and the listener is notified immediately without
            // waiting for it.
            loadAd();
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
