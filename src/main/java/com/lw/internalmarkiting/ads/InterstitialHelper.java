/*
 * Keeps one shared interstitial ad for the whole app: init creates it once and starts loading, and
 * showAd displays it only when it has finished loading, reloading it after it closes. When no ad
 * is ready, showAd starts a load and calls the listener at once, as if an ad had closed. init must
 * run before showAd, because both use the shared ad without a null check.
 */
package com.lw.internalmarkiting.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lw.internalmarkiting.OnAdCloseListener;
import com.lw.internalmarkiting.R;

public enum InterstitialHelper {

    ;

    private static InterstitialAd interstitialAd = null;

    public static void init(Context context) {
        String interstitialID = context.getString(R.string.interstitial_ad);
        // Creates the ad object once and reuses it on later init calls. The ad unit id can be set
        // only once, so it is set with the new object.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialID);
        }
        loadAd();
    }

    private static void loadAd() {
        if (!interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
        }
    }

    public static void showAd() {
        showAd(null);
    }

    /**
     * The listener runs after the ad closes when one was ready, or immediately when none was, so
     * callers can continue in both cases.
     */
    public static void showAd(OnAdCloseListener listener) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                    if (listener != null)
                        listener.onAdClosed();
                }
            });
            interstitialAd.show();
        } else {
            loadAd();
            if (listener != null)
                listener.onAdClosed();
        }
    }
}
