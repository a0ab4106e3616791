package com.lw.internalmarkiting.ui.utils;

import android.content.Context;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.Common;

public enum AdUtils {
    ;

    /**
     * Reports the click on a random app to the server and opens the app's store page.
     */
    public static void handleRandomAppClick(Context context, DataManager dataManager, HotApp app) {
        AdsTask.randomAppClick(dataManager, app.getAdId());
        Common.openStorePage(context, app.getPackageName());
    }
}
