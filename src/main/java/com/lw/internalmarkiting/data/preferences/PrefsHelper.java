package com.lw.internalmarkiting.data.preferences;

/**
 * Remembers the day on which each feed was last downloaded.
 */
public interface PrefsHelper {
    boolean isHotAppDownloadToday();

    void updateHotAppDownloadDate();

    boolean isRandomAppDownloadToday();

    void updateRandomDownloadDate();
}
