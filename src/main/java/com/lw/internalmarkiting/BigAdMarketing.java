/*
 * Fetches one promoted entry from a URL built from a string resource, the package name and the
 * device language, downloads its image with Picasso, and on showAd shows it full-screen in a
 * Dialog. Tapping the image calls Constant.goToPlayStore; dismissing can chain to an interstitial
 * from LoadInterstitialAd before the caller's close listener runs. All ad state is static, so
 * every instance shares it. The constructor starts loading through an AsyncTask that queues a
 * Volley POST, and a connectivity receiver keeps requesting until an image has loaded.
 */
package com.lw.internalmarkiting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use Example:
 *
 * Create Object inside <b>onCreate<b/> method!
 * {@link OnInternalBigAdListner}
 *
 *<code>
 *
 *  BigAdMarketing mBigAdMarketing;
 *
 *  <b><>onCreate<b/> <b>{<b/>
 *
 *   mBigAdMarketing=new BigAdMarketing(YourActvity.this,adUnitID);
 *
 *  <b>}<b/>
 *
 *  mBigAdMarketing.showAd(this, new OnInternalBigAdListner() {
 *                          public void onAdClose() {
 *                                  // Do what ever you wont after
 *                                  // Big ad close
 *                                  }
 *                          });
 *
 *
 * </code>
 */
@Deprecated
public class BigAdMarketing{


    /**
     * Built in the constructor; with several instances, the last constructor's value is used.
     */
    static String URL ;

    /**
     * Set by the constructor, adopted from showAd only when null, and cleared when the dialog is
     * dismissed; loadRequest and the image click both use it.
     */
    static Context context;
    /**
     * Destination handed to Constant.goToPlayStore, taken from the response's "url"; empty until a
     * response supplies it.
     */
    static String pkg="";
    /**
     * Taken from the response's "ad_id"; if a response lacks it, the previous value, initially 0,
     * is kept.
     */
    private static double ad_id;
    /**
     * A one-element array so the anonymous Target can store the bitmap it receives.
     */
    final static Bitmap[]image=new Bitmap[]{null};
    /**
     * Set to true only in onBitmapLoaded and never reset, so once an image arrives loadreq stops
     * requesting.
     */
    static boolean loaded;
    /**
     * Held in a static field because Picasso keeps only a weak reference to a Target; without it
     * the target could be collected before the bitmap arrives.
     */
    static Target target;
    static String imageUrl;
    /**
     * Holds the language parameter added to the URL; an English locale, for example, gives
     * "&Lang=en".
     */
    static String lang;
    /**
     * Registered once on the application context, so later instances reuse it instead of adding
     * receivers.
     */
    private static BroadcastReceiver WifiStateChange;
    /**
     * -1 means no interstitial is set up.
     */
    private static int AdUnitId=-1;
    /**
     * Nothing in this code sets it to false, so dismissal always goes through LoadInterstitialAd.
     */
    private boolean showIntestinal=true;

    public BigAdMarketing(final Context context, int adUnitId){

        // Overwrites the shared context used by every instance.
        BigAdMarketing.context =context;

        // The package name fills the resource's format argument.
        URL =context.getResources().getString(R.string.BigAdUrl,context.getPackageName());
        AdUnitId =adUnitId;
        lang="&Lang="+ Locale.getDefault().getLanguage();
        if(URL !=null){

            URL =URL+lang;
        }
        // Sets up the interstitial before any image is requested, so it can load in parallel.
        setShowIntrestial();
        try {

            // Does nothing when an image is already loaded.
            loadreq();

            // Whenever connectivity changes and the device is connected, the ad is requested
            // again. This way a load that failed while offline is retried later. One receiver,
            // on the application, serves every instance.
            if (WifiStateChange==null) context.getApplicationContext().registerReceiver(WifiStateChange=new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only reloads when Constant.IsConected reports a connection; while
                    // disconnected, the broadcast is ignored.
                    if (Constant.IsConected(context)) {

                        // Stops requesting once loaded is true, even though the receiver stays
                        // registered.
                        loadreq();
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Called from MyTask's background thread; Volley calls the listeners below on the main thread.
     */
    private static void loadRequest() {
        // May still be null here; the fallback before the request is added fills it.
        RequestQueue requestQueue=RequestProvider.queue;
        // A POST with no body; all parameters travel in the URL.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, URL , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                        try {

                            // Only the first entry of "application" is used; an empty or missing
                            // array throws, the catch below logs it, and every static field keeps
                            // its earlier value.
                            JSONObject application=response.getJSONArray("application").getJSONObject(0);

                            imageUrl=application.getString("image");
                            // Each response creates a new target and replaces the previous one.
                            BigAdMarketing.target=new Target() {
                                /**
                                 * A failed image is tried again at most twice for each response.
                                 */
                                private int retriesLeft=2;

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    image[0]=bitmap;
                                    // Set after image[0] so that showAd never sees loaded as true
                                    // without a bitmap.
                                    BigAdMarketing.loaded =true;
                                    }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    // The same URL is loaded again into the same target while
                                    // retries are left; a later connectivity change asks anew.
                                    if (retriesLeft-- > 0) Picasso.get().load(imageUrl).into(BigAdMarketing.target);
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            };
                            // The image download starts before "url" is read, so a response
                            // without "url" can still set loaded while pkg keeps its earlier
                            // value.
                            Picasso.get().load(imageUrl).into(BigAdMarketing.target);
                            pkg=application.getString("url");
                            // A separate try lets a missing "ad_id" leave the freshly read pkg in
                            // place.
                            try {
                                ad_id=application.getDouble("ad_id");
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
                // Errors are only logged; the next connectivity change or a new instance asks
                // again.
                error.printStackTrace();
            }
        });



        // Uses the provider's queue, built from the static context, when none existed yet.
        if(requestQueue ==null) requestQueue=RequestProvider.getRequest(context);
        // Clearing the cache makes the POST go out fresh instead of returning a stored response.
        requestQueue.getCache().clear();
        requestQueue.cancelAll(request);

        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);


    }

    /**
     * With the default -1, no interstitial is set up.
     */
    private void setShowIntrestial() {

        if(AdUnitId!=-1)
        {
            LoadInterstitialAd.with(context,AdUnitId);
        }
    }

    private boolean isShowIntestinal() {
        return showIntestinal;
    }

    /**
     * Each call while not loaded starts a new AsyncTask, so several connectivity changes can send
     * several requests.
     */
    private void loadreq(){

        if (!loaded)
        new MyTask().execute();
    }

    /**
     * show Big add
     * You can use any listner <br/> {@link OnAdCloseListener} or  {@link OnInternalBigAdListner}
     */

    public void showAd(Context context1, final OnInternalBigAdListner mListener){

        // A context set earlier is kept; only a null one adopts the caller's.
        if (context==null) context=context1;
        try {
            // Without a loaded image, the dialog is skipped and the flow goes straight to the
            // interstitial or the listener.
            if (loaded ) {

                // The dialog needs a context that can host a window, such as an Activity, so it
                // uses context1 and not the static context.
                final Dialog dialog = new Dialog(context1);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adview_layout);

                // Set after setContentView so the dialog fills the screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Back press also dismisses, which runs the same dismiss listener as the close
                // icon.
                dialog.setCancelable(true);
                ImageView imageView=dialog.findViewById(R.id.singleImgAd);
                imageView.setImageBitmap(image[0]);
                ImageView cancel=dialog.findViewById(R.id.close);
                cancel.setImageResource(R.drawable.ic_cancel_black_24dp);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Uses the static context and the pkg and ad_id from the latest
                            // response.
                            Constant.goToPlayStore(context, pkg, ad_id, 3);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Any way the dialog closes ends here, so mListener runs once per dismissal.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(isShowIntestinal()){
                            // mListener runs from the interstitial's close callback, not right
                            // away.
                            LoadInterstitialAd.with().showIntestinal(new LoadInterstitialAd.InterstitialAdInterface() {
                                @Override
                                public void onAdClosed() {
                                    if(mListener!=null) mListener.onAdClose();
                                }
                            });
                        }else {
                            if(mListener!=null) mListener.onAdClose();
                        }
                        // Clearing it lets the next showAd adopt its caller's context.
                        context=null;
                    }
                });
                dialog.show();

            }else {
                // Same ending as dismissal, without the dialog.
                if(isShowIntestinal() ){
                    LoadInterstitialAd.with().showIntestinal(new LoadInterstitialAd.InterstitialAdInterface() {
                        @Override
                        public void onAdClosed() {
                            if(mListener!=null) mListener.onAdClose();
                        }
                    });
                }else {
                    if(mListener!=null) mListener.onAdClose();
                }
            }
        }catch (Exception e){e.printStackTrace();
        }
    }


    /**
     * show Big add
     * {@link OnAdCloseListener}
     * @param mListener called after ad closed see {@link OnAdCloseListener#onAdClosed()}
     */

    public void showAd(Context context1, final OnAdCloseListener mListener){

        // A context set earlier is kept; only a null one adopts the caller's.
        if (context==null) context=context1;
        try {
            // Same flow as the other overload, except that OnAdCloseListener is passed straight to
            // showIntestinal.
            if (loaded ) {

                final Dialog dialog = new Dialog(context1);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adview_layout);

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(true);
                ImageView imageView=dialog.findViewById(R.id.singleImgAd);
                imageView.setImageBitmap(image[0]);
                ImageView cancel=dialog.findViewById(R.id.close);
                cancel.setImageResource(R.drawable.ic_cancel_black_24dp);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                            Constant.goToPlayStore(context, pkg, ad_id, 3);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Any way the dialog closes ends here, so mListener runs once per dismissal.
                dialog.setOnDismissListener(di->{
                        if(isShowIntestinal()){
                            LoadInterstitialAd.with().showIntestinal(new OnAdCloseListener() {
                                @Override
                                public void onAdClosed() {
                                    if(mListener!=null) mListener.onAdClosed();
                                }
                            });
                        }else {
                            if(mListener!=null) mListener.onAdClosed();
                        }
                        // Clearing it lets the next showAd adopt its caller's context.
                        context=null;
                });
                dialog.show();

            }else {
                if(isShowIntestinal() ){
                    LoadInterstitialAd.with().showIntestinal(new OnAdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if(mListener!=null) mListener.onAdClosed();
                        }
                    });
                }else {
                    if(mListener!=null) mListener.onAdClosed();
                }
            }
        }catch (Exception e){e.printStackTrace();
        }
    }


    /**
     * Runs loadRequest off the main thread; it returns null and has no result step, since the
     * Volley listeners handle the response.
     */
    static class MyTask extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object[] objects) {
            BigAdMarketing.loadRequest();
            return null;
        }

    }

}
