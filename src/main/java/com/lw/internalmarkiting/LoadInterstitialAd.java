/*
 * Holds one process-wide InterstitialAd, created on the first construction that has a context and
 * an ad unit string resource id, and keeps it loaded. Each construction, each show attempt and
 * each close requests a new ad unless one is already loaded or loading. The show methods display a
 * ready ad and call the listener when it closes. If no ad is ready, they call the listener at once
 * so the caller can continue. The two listener overloads behave the same.
 */
package com.lw.internalmarkiting;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@Deprecated
public class LoadInterstitialAd {
    static LoadInterstitialAd loadInterstitialAd;
    /**
     * Created once; ids passed later are stored but don't change its ad unit.
     */
    static InterstitialAd mInterstitialAd1;
    static int id;
    public interface InterstitialAdInterface{
        void onAdClosed();
    }
    /**
     * Does not create the ad; the show methods need the two-argument constructor to have run
     * first.
     */
    public LoadInterstitialAd() {
        if (loadInterstitialAd == null) {
            loadInterstitialAd = this;
        }
    }

    public LoadInterstitialAd(Context context, int id) {
        LoadInterstitialAd.id = id;
        if (loadInterstitialAd == null) {
            loadInterstitialAd = this;
        }
        if (mInterstitialAd1 == null) {
            mInterstitialAd1 = new InterstitialAd(context);
            // The id is a string resource holding the ad unit id.
            mInterstitialAd1.setAdUnitId(context.getResources().getString(id));
        }
        LoadAds();
    }

    public static LoadInterstitialAd with() {
        if (loadInterstitialAd == null) {
            loadInterstitialAd = new LoadInterstitialAd();
        }
        return loadInterstitialAd;
    }

    public static LoadInterstitialAd with(Context context, int id) {
        if (loadInterstitialAd == null) {
            loadInterstitialAd = new LoadInterstitialAd(context, id);
        }
        return loadInterstitialAd;
    }

    private void LoadAds() {

        // Skips a request while one is loaded or in flight, so repeated calls don't start
        // duplicate loads.
        if (!mInterstitialAd1.isLoaded() && !mInterstitialAd1.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }
    public  void showIntestinal(final  InterstitialAdInterface interstitialAdInterface){

        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
            // Replaces any listener set by an earlier show.
            mInterstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Starts loading the next ad before notifying the caller.
                    LoadAds();
                    if(interstitialAdInterface!=null){
                        interstitialAdInterface.onAdClosed();
                    }
                    super.onAdClosed();
                }
            });
        }else{
            // No ad ready: requests one and calls the listener immediately, so the caller's flow
            // continues without an ad.
            LoadAds();
            if(interstitialAdInterface!=null){
                interstitialAdInterface.onAdClosed();
            }
        }
    }

    public void showIntestinal() {
        // The cast chooses an overload, since a bare null would match both.
        showIntestinal((OnAdCloseListener) null);
    }

    public void showIntestinal(final OnAdCloseListener onAdCloseListener) {

        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
            mInterstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    LoadAds();
                    if(onAdCloseListener!=null){
                        onAdCloseListener.onAdClosed();
                    }
                    super.onAdClosed();
                }
            });
        }else{
            LoadAds();
            if(onAdCloseListener!=null){
                onAdCloseListener.onAdClosed();
            }
        }
    }

}
