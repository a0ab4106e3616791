/*
 * Menu entry that shows a randomly chosen app promotion. The constructor inflates the layout and
 * looks up its child views. loadMenuAd posts a runnable that fetches a random app, shows the
 * container, passes the app to the pop-ad view, sets its name and wires the tap handler.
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
import com.lw.internalmarkiting.ui.utils.AdUtils;

public class RandomMenuAdView extends FrameLayout {
    private Context context;
    private DataManager dataManager;
    private View adContainer;
    private PopAdView popAdView;
    private TextView textViewAppName;
    public RandomMenuAdView(Context context) {
        this(context, null);
    }

    public RandomMenuAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomMenuAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View adView = inflate(getContext(), R.layout.layout_menu_random_ad, null);
        addView(adView);
        this.context = context;
        adContainer = adView.findViewById(R.id.adContainer);
        popAdView = adView.findViewById(R.id.popAdView);
        textViewAppName = adView.findViewById(R.id.textViewAppName);
    }

    /**
     * Posted rather than run directly, so the work runs on the UI thread, and is queued until
     * attachment if the view is not yet attached. Each run replaces the click listener, so a tap
     * acts on the app from the latest completed load.
     */
    private Runnable menuAdLoader = new Runnable() {
        @Override
        public void run() {
            // Created on the first run and reused afterwards, so repeated loads share one
            // DataManager.
            if (dataManager == null) {
                dataManager = new DataManagerImpl(context);
            }
            AdsTask.loadRandom(dataManager, app -> {
                RandomMenuAdView.this.adContainer.setVisibility(VISIBLE);
                RandomMenuAdView.this.popAdView.updateContent(app);
                textViewAppName.setText(app.getAppName());
                adContainer.setOnClickListener((v) -> AdUtils.handleRandomAppClick(context, dataManager, app));
            });
        }
    };
    public void loadMenuAd() {
        post(menuAdLoader);
    }

}
