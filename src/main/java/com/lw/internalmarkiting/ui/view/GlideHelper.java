/*
 * Static helpers that use Glide to load an image from a URL string or a drawable resource into an
 * ImageView, with an optional CallBack that reports the result. The enum has no constants, so it
 * cannot be instantiated and only holds these methods.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public enum GlideHelper {
    ;

    /**
     * Outcome hook for the two listener variants of load: onSuccess when Glide has a drawable
     * ready, onFailed when the load fails.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * The listener is called without a null check, so it must not be null. Both hooks return false
     * so Glide still does its default work: on success the drawable is set into the view, and on
     * failure any error placeholder is shown.
     */
    public static void load(Context context, String url, ImageView imageView, CallBack listener) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same flow as the URL variant, but the model is a drawable resource ID, so the image comes
     * from the app's own resources.
     */
    public static void load(Context context, @DrawableRes int imageResId, ImageView imageView, CallBack listener) {
        Glide.with(context)
                .load(imageResId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads the resource without reporting success or failure to the caller.
     */
    public static void load(Context context, @DrawableRes int imageResId, ImageView imageView) {
        Glide.with(context)
                .load(imageResId)
                .into(imageView);
    }
}
