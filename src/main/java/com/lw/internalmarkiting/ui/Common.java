package com.lw.internalmarkiting.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links out of the app: store pages and sharing.
 */
public enum Common {
    ;

    public static void rateUs(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * Shares text followed by the link to this app's store page.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Lists the publisher's apps, the publisher named as the store's search expects it.
     */
    public static void moreApps(Context context, String publisher) {
        openStore(context, "search?q=pub:" + publisher, "search?q=pub:" + publisher);
    }

    /**
     * The store page of one app.
     */
    public static void openStorePage(Context context, String packageName) {
        openStore(context, "details?id=" + packageName, "apps/details?id=" + packageName);
    }

    /**
     * Opens the store app, or the web store where no app handles market links.
     */
    private static void openStore(Context context, String marketQuery, String webPath) {
        try {
            view(context, "market://" + marketQuery);
        } catch (ActivityNotFoundException e) {
            view(context, "https://play.google.com/store/" + webPath);
        }
    }

    public static void view(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
