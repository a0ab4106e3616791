/*
 * A FrameLayout that holds a native ad and takes its background from a NativeTemplateStyle.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The frame in which a loaded native ad is shown.
 */
public class NativeAdTemplateView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public NativeAdTemplateView(Context context) {
        // Creating the view in code passes null attributes on to the two-argument constructor,
        // which layout inflation calls directly.
        this(context, null);
    }

    public NativeAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // A style built without a background colour leaves the frame's current background as it
        // is.
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
