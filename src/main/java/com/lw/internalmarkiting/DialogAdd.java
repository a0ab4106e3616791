/*
 * Fetches one promoted-app record from a remote endpoint, downloads its image, and shows it as a
 * rounded full-screen card dialog, but only if that app's package is not already installed. The
 * constructor stores the context and endpoint in static fields and starts the fetch on a
 * background task. The Volley response fills the static text, package and id fields. The
 * image-load completion callback then sets loaded and calls ShowAdd. Tapping the card or the OK
 * button reports a click and opens the store page for the package. Because all state is static,
 * each new instance overwrites the context and URL that earlier instances use.
 */
package com.lw.internalmarkiting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DialogAdd {

    /**
     * Shared by every instance, and replaced by each construction; ShowAdd casts it to Activity,
     * so it must be an Activity when the dialog is shown.
     */
    private static Context context;
    private static Bitmap image;
    private static String tittleText, discriptionText, imageUrl, pkg, URL;
    /**
     * Set only when an image finishes loading; once true, later constructions skip the fetch, so
     * the dialog is not fetched or shown again in this process.
     */
    private static boolean loaded;
    /**
     * Stays 0.0 if the response lacks "ad_id"; as a double it is appended with a decimal part,
     * e.g. 12 becomes "12.0" in the click URL.
     */
    private static double ad_id;

    public DialogAdd(Context context) {
        DialogAdd.context = context;
        // Must be assigned before loadreq, because loadRequest posts to this static field.
        URL=Constant.getURL(context,R.string.DilogAdURl);
        try {
            loadreq();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every view value from the static fields, so it must run only after loadRequest has
     * filled them and the image has loaded.
     */
    static void ShowAdd() throws Exception {

        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogTheme);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.dilog_add_layout);

        RelativeLayout relativeLayout = dialog.findViewById(R.id.main_layout);
        Button okBt = dialog.findViewById(R.id.ok);
        ImageView imageView = dialog.findViewById(R.id.icon);
        imageView.setImageBitmap(image);
        TextView tittle = dialog.findViewById(R.id.title);
        tittle.setText(tittleText);
        ImageView cancelImageView = dialog.findViewById(R.id.cancel);
        TextView discription = dialog.findViewById(R.id.discription);
        discription.setText(discriptionText);
        // White fill with a white 3px border, giving only the rounded-corner shape.
        customView(relativeLayout, Color.WHITE, Color.WHITE);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPlayStore();

            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPlayStore();

            }
        });
        // Back and outside taps can't close it; only the cancel icon or leaving the activity
        // removes it.
        dialog.setCancelable(false);

        // Card width is 80% of the screen width in pixels, e.g. a 1080 px wide screen gives 864.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        // Showing a dialog on a finishing activity can fail with a window token error, so the show
        // is skipped then.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // The layout params object is the one already edited above; setting it again applies the
        // new width and centring.
        Window window = dialog.getWindow();
        relativeLayout.setLayoutParams(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * The click report and the store launch are separate try blocks, so a failure queuing the
     * report does not stop the launch.
     */
    private static void goToPlayStore() {
        try {
            // report the click for this ad
            String url = "http://ads.example/json/getsmalladv.php?ad_id=" + ad_id;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue queue = RequestProvider.getRequest(context);
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Tries the market: scheme first; if no app handles it, falls back to the web store
            // URL with the same id and tracking parameters.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg + "&utm_medium=online_intern_sad&utm_campaign=android_promo&utm_source=gplay")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg + "&utm_medium=online_intern_sad&utm_campaign=android_promo&utm_source=gplay")));

        }
    }

    /**
     * The corner radius is 30dp converted with the static context, so that context must be set
     * before this is called.
     */
    public static void customView(View v, int solid, int stroke) {
        // initialize a new GradientDrawable
        GradientDrawable gd = new GradientDrawable();

        // set the shape to rectangle
        gd.setShape(GradientDrawable.RECTANGLE);

        // Set the radius then
        float radius = Constant.convertDpToPixel(30, context);
        // Eight values, an x and y radius for each of the four corners.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        // set the fill color
        gd.setColor(solid);

        // Set the border width and color then
        gd.setStroke(3, stroke);


        // setBackground exists only from API 16; older devices use the older setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // finally apply the drawable as background
            v.setBackground(gd);
        } else {
            v.setBackgroundDrawable(gd);
        }

    }

    /**
     * Only instances created before the first successful image load start a fetch.
     */
    private void loadreq() throws Exception {
        if (!loaded) {
            new MyTask().execute();
        }
    }

    /**
     * Runs loadRequest off the main thread; the request itself is queued there and Volley delivers
     * its response on the main thread.
     */
    static class MyTask extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object[] voids) {
            try {
                loadRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private static void loadRequest() throws Exception {

        // May still be null if no caller has created the shared queue yet; the check before
        // queuing covers that.
        RequestQueue queue = RequestProvider.queue;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only the first entry of "application" is used; a missing or empty array
                    // throws, is caught below, and no dialog appears.
                    JSONArray app = response.getJSONArray("application");


                    JSONObject ap = app.getJSONObject(0);
                    imageUrl = ap.getString("image");
                    tittleText = ap.getString("app_name");
                    discriptionText = ap.getString("app_description");
                    // Read before the image load, whose listener may run at once for a cached image.
                    pkg = ap.getString("url");

                    // load the ad image, then show the dialog if the app isn't installed
                    Constant.LoadImageForBigAd(context, imageUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            image = loadedImage;
                            loaded = true;
                            try {
                                // Skips the dialog for an app the user already has.
                                if (!Constant.appInstalledOrNot(pkg, context)) {
                                    ShowAdd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    // Has its own catch, so a missing ad_id leaves the other fields in place; it
                    // is only needed when the user taps, after this has run.
                    try {
                        ad_id = ap.getDouble("ad_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        });
        if (queue == null) {
            queue = RequestProvider.getRequest(context);
        }
        // Clears the whole shared Volley cache, so this request and any later cached ones go to
        // the network.
        queue.getCache().clear();
        queue.cancelAll(jsonObjectRequest);
        // Allows 30 seconds per attempt, with Volley's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

}
