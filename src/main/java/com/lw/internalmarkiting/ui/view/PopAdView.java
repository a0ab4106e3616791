/*
 * An image view that shows a HotApp's image by loading the app's image URL into itself with Glide.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.lw.internalmarkiting.data.model.HotApp;

/**
 * Shows the image of the advertised app.
 */
public class PopAdView extends AppCompatImageView {
    public PopAdView(Context context) {
        this(context, null);
    }

    public PopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateContent(HotApp app) {
        // Glide.with ties the load to the view's context, and loading again into this view
        // replaces the earlier request.
        Glide.with(getContext()).load(app.getImageUrl()).into(this);
    }
}
