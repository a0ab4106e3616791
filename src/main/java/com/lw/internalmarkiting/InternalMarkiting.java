/*
 * Exposes a Builder that keeps a context and an ad unit resource id in static fields and forwards
 * each call to the ad classes or to Constant helpers. Each build call creates a new Builder and
 * overwrites those statics. The load methods return the first Builder ever created, not
 * necessarily the one they were called on. showDilogAd and loadSmallAd both construct DialogAdd,
 * which fetches and, if possible, shows the dialog.
 */
package com.lw.internalmarkiting;

import android.content.Context;

@Deprecated
public class InternalMarkiting {

    public static class Builder {
        /**
         * Set once by the first constructor and never replaced.
         */
        private static Builder instanc;
        static Context context;
        static int id;

        private Builder(Context context, int id) {
            if (instanc == null) {
                instanc = this;
            }
            Builder.id = id;
            Builder.context = context;

        }

        /**
         * Leaves id as set by any earlier build, so interstitial and big-ad calls use the last id
         * given, or 0 if none was.
         */
        Builder(Context context) {
            if (instanc == null) {
                instanc = this;
            }
            Builder.context = context;
        }

        public static Builder build(Context context, int id) {
            return new Builder(context, id);
        }

        public static Builder build(Context context) {
            return new Builder(context);
        }

        public void showDilogAd() {
            new DialogAdd(context);
        }
        public Builder loadInterstitialAd() {
            new LoadInterstitialAd(context, id);
            return instanc;
        }
        public Builder loadSmallAd() {
            new DialogAdd(context);
            return instanc;
        }
        public Builder loadBigAd() {
            new BigAdMarketing(context, id);
            return instanc;
        }
        /**
         * The new LoadInterstitialAd reuses the shared InterstitialAd and requests a load before
         * showing.
         */
        public void showIntrestial(OnAdCloseListener adCloseListener) {
            new LoadInterstitialAd(context, id).showIntestinal(adCloseListener);
        }
        public void showBigAd(OnAdCloseListener adCloseListener) {
            new BigAdMarketing(context, id).showAd(context,adCloseListener);
        }

        public void showPolicy() {
            Constant.showpolicy(context);
        }
        public void likeUs() {
            Constant.Like_Us(context);
        }

        public void rateUs() {
            Constant.rateus(context);
        }

        public void share() {
            Constant.Share(context);
        }
        public static int dpToPixl(int dp) {
            return Constant.convertDpToPixel(dp);
        }
    }
}
