/*
 * Keeps each feed's last download day in private shared preferences and answers whether that day
 * is today. The hot feed and the random feed each have their own key, and both go through the same
 * isToday and setToday pair.
 */
package com.lw.internalmarkiting.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores each feed's download day as yyyy-MM-dd; a download counts as today's when that day is
 * today's.
 */
public class PrefsHelperImpl implements PrefsHelper {

    private static final String PREFS_NAME = "internal_marketing";
    private static final String HOT_APP_DOWNLOAD_DATE = "hot_app_download_date";
    private static final String RANDOM_APP_DOWNLOAD_DATE = "random_app_download_date";

    private final SharedPreferences preferences;

    public PrefsHelperImpl(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isHotAppDownloadToday() {
        return isToday(HOT_APP_DOWNLOAD_DATE);
    }

    @Override
    public void updateHotAppDownloadDate() {
        setToday(HOT_APP_DOWNLOAD_DATE);
    }

    @Override
    public boolean isRandomAppDownloadToday() {
        return isToday(RANDOM_APP_DOWNLOAD_DATE);
    }

    @Override
    public void updateRandomDownloadDate() {
        setToday(RANDOM_APP_DOWNLOAD_DATE);
    }

    private boolean isToday(String key) {
        // A key that was never written reads as null, which never equals today, so a first run
        // counts as not downloaded today.
        return today().equals(preferences.getString(key, null));
    }

    private void setToday(String key) {
        preferences.edit().putString(key, today()).apply();
    }

    private static String today() {
        // Locale.US keeps the digits ASCII on any device language; the day follows the default
        // time zone, so a zone change can move the day boundary.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
