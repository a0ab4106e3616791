package com.lw.internalmarkiting.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app of the hot or the random feed, cached in the HotApp table.
 */
@Entity
public class HotApp {

    @PrimaryKey
    @NonNull
    private String packageName = "";
    private String appName;
    private String imageUrl;
    /**
     * True for an app of the random feed, false for a hot app.
     */
    private boolean isRandom;
    private int adId;

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return appName + " (" + packageName + ")";
    }
}
