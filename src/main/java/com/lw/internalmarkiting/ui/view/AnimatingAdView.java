/*
 * Image view that plays a zoom-in animation as soon as it is constructed and then switches between
 * zoom-in and zoom-out with no end. Both animations are loaded once in the constructor, and each
 * one's end listener holds the other, so every cycle reuses the same two objects and the view
 * needs no further calls to keep moving.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.lw.internalmarkiting.R;

public class AnimatingAdView extends AppCompatImageView {
    public AnimatingAdView(Context context) {
        this(context, null);
    }

    public AnimatingAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each startAnimation call replaces whatever animation the view currently has, so the
     * listeners below simply hand the view back and forth between the two loaded objects. This
     * class has no condition that stops the alternation.
     */
    public AnimatingAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Animation zoomin = AnimationUtils.loadAnimation(context, R.anim.zoomin);
        final Animation zoomout = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        startAnimation(zoomin);
        // Each animation starts the other when it ends, so the view keeps pulsing
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(zoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(zoomin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
