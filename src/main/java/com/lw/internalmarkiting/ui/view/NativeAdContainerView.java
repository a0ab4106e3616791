/*
 * Frame layout that requests one native ad as soon as it is created and shows nothing until that
 * ad arrives. When the loader delivers an ad, the listener inflates a template container, styles
 * it, binds the ad and adds the container as a child. If no ad is delivered, no child is added.
 */
package com.lw.internalmarkiting.ui.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lw.internalmarkiting.R;

public class NativeAdContainerView extends FrameLayout {
    public NativeAdContainerView(Context context) {
        this(context, null);
    }

    public NativeAdContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NativeAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Animates the container's appearance, which happens later, when the ad finishes loading
        // asynchronously.
        setLayoutTransition(new LayoutTransition());
        String nativeAdId = context.getString(R.string.native_ad);
        AdLoader adLoader = new AdLoader.Builder(context, nativeAdId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                        @Override
                                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                            // Inflated without a parent, so addView gives the
                                            // container FrameLayout's default match-parent layout
                                            // params instead of those in its root element. Each
                                            // delivered ad adds a new container on top of any
                                            // earlier one.
                                            View container = inflate(getContext(), R.layout.layout_native_ad_container, null);
                                            NativeAdTemplateView template = container.findViewById(R.id.adView);
                                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.TRANSPARENT)).build();
                                            template.setStyles(styles);
                                            template.setNativeAd(unifiedNativeAd);
                                            addView(container);
                                        }
                                    }
                )
                .build();
        // The request carries no extra options. Because init runs from the constructor, simply
        // inflating this view sends an ad request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
