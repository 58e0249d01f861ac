package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import p2.c_2;
import p2.d_2;
import p2.e_2;

public class ConsentManager {
    /**
     * Static, so one flag is shared by every instance and read directly by AdController.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    private c_2 consentInformation;

    public interface OnInitializedListener {
        void onComplete();
    }

    private static void logConsentError(p2.e_2 error) {
        Log.w("GDPR_TAG", String.format("%s: %s", error.a(), error.b()));
    }

    // Initializes the ads SDK only once
    private void initializeAds(Activity activity, OnInitializedListener listener) {
        // getAndSet lets only the first caller through, so the listener fires at most once per
        // process and listeners from later calls are never called.
        if (initialized.getAndSet(true)) {
            return;
        }
        MobileAds.a(activity);
        listener.onComplete();
    }

    private void onConsentInfoUpdated(Activity activity, OnInitializedListener listener, p2.e_2 formError) {
        if (formError != null) {
            Log.w("GDPR_TAG", String.format("%s: %s", formError.a(), formError.b()));
        }

        if (consentInformation.a()) {
            initializeAds(activity, listener);
        }
    }

    private void loadConsentForm(Activity activity, OnInitializedListener listener) {
        p2.f_2.b(activity, error -> onConsentInfoUpdated(activity, listener, error));
    }

    public void gatherConsent(Activity activity, OnInitializedListener listener) {
        d_2 params = new d_2.a_2()
                .b(false)
                .a();
        consentInformation = p2.f_2.a(activity);
        consentInformation.b(activity, params,
                () -> loadConsentForm(activity, listener),
                error -> logConsentError(error));

        // The same check also runs in onConsentInfoUpdated; the flag in initializeAds keeps both
        // paths from initializing twice.
        if (consentInformation.a()) {
            initializeAds(activity, listener);
        }
    }
}
