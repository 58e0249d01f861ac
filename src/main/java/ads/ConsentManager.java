/*
 * Gathers the user's ad consent through the User Messaging Platform and starts the Mobile Ads SDK
 * once consent allows ad requests. gatherConsent asks for a consent info update, and on success
 * loads and shows the form if one is required. The form callback and an immediate check both call
 * initializeAds. The static initialized flag is read by the ad classes, which skip loading and
 * showing until it is set.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentManager {
    /**
     * Set before MobileAds.initialize runs, so the ad classes treat ads as usable as soon as
     * start-up begins.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    private ConsentInformation consentInformation;

    public interface OnInitializedListener {
        void onComplete();
    }

    private static void logConsentError(FormError error) {
        Log.w("GDPR_TAG", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }

    // Initializes the ads SDK only once
    private void initializeAds(Activity activity, OnInitializedListener listener) {
        // getAndSet is atomic, so when both the immediate check and the form callback get here,
        // the second returns and the listener runs only once.
        if (initialized.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(activity);
        listener.onComplete();
    }

    private void onConsentInfoUpdated(Activity activity, OnInitializedListener listener, FormError formError) {
        // A form error is only logged, because consent stored earlier may still allow ads, so the
        // check below still runs.
        if (formError != null) {
            Log.w("GDPR_TAG", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        if (consentInformation.canRequestAds()) {
            initializeAds(activity, listener);
        }
    }

    private void loadConsentForm(Activity activity, OnInitializedListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> onConsentInfoUpdated(activity, listener, error));
    }

    public void gatherConsent(Activity activity, OnInitializedListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> loadConsentForm(activity, listener),
                error -> logConsentError(error));

        // Consent kept from an earlier session may already allow ads, so the SDK starts here
        // without waiting for the asynchronous update.
        if (consentInformation.canRequestAds()) {
            initializeAds(activity, listener);
        }
    }
}
