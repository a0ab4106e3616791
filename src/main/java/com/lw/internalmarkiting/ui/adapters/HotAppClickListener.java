/*
 * Handles a tap on a hot app: it reports the click with the app's ad id, then opens that app's
 * store page through Common.
 */
package com.lw.internalmarkiting.ui.adapters;

import android.content.Context;
import android.view.View;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.Common;

/**
 * A click on a hot app: reports it to the server and opens the app's store page.
 */
public class HotAppClickListener implements View.OnClickListener {
    private final Context context;
    private final DataManager dataManager;
    private final HotApp hotApp;

    public HotAppClickListener(Context context, DataManager dataManager, HotApp hotApp) {
        this.context = context;
        this.dataManager = dataManager;
        this.hotApp = hotApp;
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the store page opens; both steps use the HotApp given to the
        // constructor, so each listener serves exactly one app.
        AdsTask.hotAppClick(dataManager, hotApp.getAdId());
        Common.openStorePage(context, hotApp.getPackageName());
    }
}
