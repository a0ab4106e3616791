/*
 * An immutable style that is set up through its Builder; its only setting is the main background
 * colour, which stays null if the builder never sets it.
 */
package com.lw.internalmarkiting.ui.view;

import android.graphics.drawable.ColorDrawable;

/**
 * How a NativeAdTemplateView is drawn.
 */
public class NativeTemplateStyle {
    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private ColorDrawable mainBackgroundColor;

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            this.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            // Builds a new style from the builder's current value, so one builder can produce
            // several styles.
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
