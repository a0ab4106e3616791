/*
 * Fetches two ad lists, hot and random, over Volley and hands each parsed HotApp to a
 * DownloadHotAppCallback, and also sends click pings for either list. downloadHotApps and
 * downloadRandomApps each build a POST request, clear the queue's cache, apply a 30 s retry policy
 * and enqueue the request. getFormattedResponse parses the response on an RxJava io thread, and
 * each app goes to onHotAppDownloaded before one onComplete. hotAppClick and randomAppClick append
 * the ad id to a click URL and send a GET through handleClickRequest. updateApps runs both
 * downloads against one callback.
 */
package com.lw.internalmarkiting.data.webservices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lw.internalmarkiting.RequestProvider;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * <p>
 * Web service implementation class. It handles all web services call and callbacks.
 * </p>
 */
public class WebServiceImpl implements WebService {

    /**
     * The per-attempt timeout for both downloads is 30 * 1000 = 30,000 ms, passed to
     * DefaultRetryPolicy as its initial timeout.
     */
    private static final int TIMEOUT = 30 * 1000; // ms

    private Context context;
    /**
     * The constructor fixes these endpoint bases. Each click base ends in an ad id parameter, so
     * the click methods can append the numeric id directly.
     */
    private String RANDOM_AD_URL;
    private String RANDOM_AD_URL_CLICK;
    private String HOT_APPS_URL;
    private String HOT_APPS_URL_CLICK;

    /**
     * Constructor
     *
     * @param context Context
     */
    public WebServiceImpl(Context context) {
        this.context = context;
        RANDOM_AD_URL = "https://ads.example/json/getrandomadv.php?rand=1";
        RANDOM_AD_URL_CLICK = "https://ads.example/json/getrandomadv.php?ad_id=";

        HOT_APPS_URL = "https://ads.example/json/gethotadv.php?hot=1";
        HOT_APPS_URL_CLICK = "https://ads.example/json/gethotadv.php?ad_id=";
    }

    /**
     * Hot Apps downloading
     *
     * @param callback DownloadHotAppCallback
     */
    @Override
    public void downloadHotApps(final DownloadHotAppCallback callback) {
        // The queue comes from RequestProvider for this Context; handleClickRequest takes its
        // queue from the same provider.
        RequestQueue requestQueue = RequestProvider.getRequest(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                HOT_APPS_URL,
                null,
                response -> Observable.create(e -> {
                    // Parsing runs on an io thread, not on the thread Volley delivers the response
                    // on. A JSONException thrown here goes down the Observable's error path, so no
                    // app from this response is passed on and onComplete is not called.
                    List<HotApp> list = getFormattedResponse(response);
                    for (HotApp hotApp : list) {
                        callback.onHotAppDownloaded(hotApp);
                    }
                    // Called once per parsed response, after every app, and also when the array is
                    // empty.
                    callback.onComplete();
                }).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()),
                // A failed request ends the feed with no apps, off the main thread as a response does.
                error -> Observable.create(e -> callback.onComplete()).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()));

        // Clearing drops every cached response in this shared queue before the request is added,
        // not only entries for this URL.
        requestQueue.getCache().clear();
        requestQueue.cancelAll(jsonObjectRequest);
        // Each attempt waits TIMEOUT; Volley's default retry count and backoff multiplier decide
        // how many retries follow and how the timeout grows between them.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Random App downloading
     *
     * @param callback DownloadHotAppCallback
     */
    @Override
    public void downloadRandomApps(final DownloadHotAppCallback callback) {
        RequestQueue requestQueue = RequestProvider.getRequest(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                RANDOM_AD_URL,
                null,
                response -> Observable.create(e -> {
                    List<HotApp> list = getFormattedResponse(response);
                    for (HotApp hotApp : list) {
                        // Only this path flags apps as random; downloadHotApps never calls
                        // setRandom.
                        hotApp.setRandom(true);
                        callback.onHotAppDownloaded(hotApp);
                    }
                    callback.onComplete();
                }).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()),
                // A failed request ends the feed with no apps, off the main thread as a response does.
                error -> Observable.create(e -> callback.onComplete()).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()));

        requestQueue.getCache().clear();
        requestQueue.cancelAll(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * This method format response and parse JSONs
     *
     * @param response JSONObject
     * @return List<HotApp>
     * @throws JSONException
     */
    private List<HotApp> getFormattedResponse(JSONObject response) throws JSONException {
        // The body must hold an "application" array; if that key is missing, the method throws
        // before any app is built.
        JSONArray jsonArray = response.getJSONArray("application");
        Timber.i("Response : %s", jsonArray.toString());
        List<HotApp> list = new ArrayList<>(jsonArray.length());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            HotApp hotApp = new HotApp();
            // Every entry needs string fields image, url and label and an integer ad_id. One bad
            // entry throws and discards all entries parsed before it. The url value is stored as
            // the package name.
            hotApp.setImageUrl(object.getString("image"));
            hotApp.setPackageName(object.getString("url"));
            hotApp.setAppName(object.getString("label"));
            hotApp.setAdId(object.getInt("ad_id"));
            list.add(hotApp);
        }
        Timber.i("Ad list : %s", list.toString());
        return list;
    }

    /**
     * This hit click url of hotApp
     *
     * @param adId Integer
     */
    @Override
    public void hotAppClick(int adId) {
        // For example, adId 42 yields the hot click base followed by "42"; the id is appended as
        // plain text.
        String url = HOT_APPS_URL_CLICK + adId;
        handleClickRequest(url);
    }

    /**
     * This hit click url of random app
     *
     * @param adId Integer
     */
    @Override
    public void randomAppClick(int adId) {
        String url = RANDOM_AD_URL_CLICK + adId;
        handleClickRequest(url);
    }

    /**
     * Handle click request.
     *
     * @param url String
     */
    private void handleClickRequest(String url) {
        Timber.i("App Click : %s", url);
        // Both listeners are empty, so the caller never learns the result. No retry policy is set
        // here, so the request keeps Volley's default one.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, response -> {
            //success
        }, error -> {
            //error
        });
        RequestProvider.getRequest(context).add(strReq);
    }

    /**
     * Update Apps
     *
     * @param callback DownloadHotAppCallback
     */
    @Override
    public void updateApps(DownloadHotAppCallback callback) {
        // The two requests run independently, so the callback may get hot and random apps in
        // either order or interleaved, and it gets onComplete up to twice, once per request.
        downloadHotApps(callback);
        downloadRandomApps(callback);
    }
}
