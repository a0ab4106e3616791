/*
 * Frame layout that, while it is being created, builds a standard-size AdMob banner from the ad
 * unit ID in a string resource, starts loading it and adds it as a child.
 */
package com.lw.internalmarkiting.ui.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lw.internalmarkiting.R;

public class BannerAdContainerView extends FrameLayout {
    public BannerAdContainerView(Context context) {
        this(context, null);
    }

    public BannerAdContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout transition animates child changes. The AdView is added right away while
        // loadAd runs asynchronously, so the banner sits in place before any ad content arrives.
        setLayoutTransition(new LayoutTransition());
        String bannerAdId = context.getString(R.string.banner_ad);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        addView(adView);
    }
}
