/*
 * Menu entry that shows a count of hot apps and opens the hot-apps screen when tapped. The
 * constructor inflates the layout and wires up the tap. loadHotApps must be called afterwards to
 * fetch the count. It either shows the entry with the number, or hides it, loads ads and opens the
 * screen when the first ad model arrives.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.DataManagerImpl;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;

public class HotAppsView extends FrameLayout {

    private Context context;
    /**
     * Created lazily by loadHotApps and reused on later calls.
     */
    private DataManager dataManager;
    final TextView textViewHotAppCount;

    public HotAppsView(Context context) {
        this(context, null);
    }

    public HotAppsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotAppsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated without a parent, so its root layout params are ignored and it gets
        // FrameLayout's default params when added.
        View hotAppsView = inflate(getContext(), R.layout.layout_menu_hot_apps, null);
        addView(hotAppsView);
        textViewHotAppCount = hotAppsView.findViewById(R.id.textViewHotAppCount);
        hotAppsView.setOnClickListener((v) -> HotAppsActivity.start(context));
    }

    public void loadHotApps() {
        if (dataManager == null) {
            dataManager = new DataManagerImpl(context);
        }
        // Example: a count of 3 makes the view visible with the text "3". A count of 0 or less
        // hides the view and falls through to loading ads.
        AdsTask.getHotAppCount(dataManager, hotAppCount -> {
            if (hotAppCount > 0) {
                HotAppsView.this.setVisibility(VISIBLE);
                textViewHotAppCount.setText(String.valueOf(hotAppCount));
            } else {
                HotAppsView.this.setVisibility(GONE);
                // The callback runs once for each downloaded app; the screen opens for the first.
                final boolean[] opened = {false};
                AdsTask.loadAds(dataManager, model -> {
                    if (!opened[0]) {
                        opened[0] = true;
                        HotAppsActivity.start(context);
                    }
                });
            }
        });

    }
}
