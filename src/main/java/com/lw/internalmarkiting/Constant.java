/*
 * Static helpers for the marketing screens that keep no state of their own. They read device
 * metrics, the package manager and the connectivity service, or pass link and store actions on to
 * Common, which starts the view or share intent. The only shared object is the image loader, which
 * is set up on first use.
 */
package com.lw.internalmarkiting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lw.internalmarkiting.ui.Common;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Locale;

@Deprecated
public class Constant {

    /**
     * The feed URL of a string resource, formatted with the package name, with the language
     * appended as BigAdMarketing does.
     */
    public static String getURL(Context context, int id) {
        // The resource is formatted with the package name as its one argument, and then the
        // default locale's language code, such as "en", is appended after &Lang=.
        return context.getString(id, context.getPackageName()) + "&Lang=" + Locale.getDefault().getLanguage();
    }

    public static float convertDpToPixel(int dp, Context context) {
        // Unrounded, and using the given context's density: 10 dp at density 2.75 gives 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPixel(int dp) {
        // Uses the system density and rounds to the nearest int, so 10 dp at density 2.75 gives
        // 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void LoadImageForBigAd(Context context, String url, ImageLoadingListener listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is initialised only once, with the application context, so the singleton
        // keeps no activity.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        imageLoader.loadImage(url, listener);
    }

    public static boolean appInstalledOrNot(String pkg, Context context) {
        try {
            // An installed package resolves; a missing one throws NameNotFoundException, which
            // gives false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean IsConected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the advertised app's store page. The ad id and type are not part of the page's link.
     */
    public static void goToPlayStore(Context context, String pkg, double adId, int type) {
        Common.openStorePage(context, pkg);
    }

    public static void showpolicy(Context context) {
        Common.view(context, context.getString(R.string.policy_url));
    }

    public static void Like_Us(Context context) {
        Common.view(context, context.getString(R.string.like_us_url));
    }

    public static void rateus(Context context) {
        Common.rateUs(context);
    }

    public static void Share(Context context) {
        Common.share(context, "");
    }
}
