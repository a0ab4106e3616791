/*
 * Static helpers that wrap DataManager calls in RxJava Observables: the DataManager call starts on
 * an io thread and results reach callers on the Android main thread. The load methods turn each
 * HotApp given to a DownloadHotAppCallback into an onNext that ends in
 * LoadHotAppCallback.onAppLoaded, and getHotAppCount does the same for a count. The click methods
 * call DataManager on io, then emit the marker value 1 only so success can be logged. updateApps
 * triggers DataManager.updateApps and ignores what it delivers. Every method returns void, so a
 * caller cannot dispose these subscriptions.
 */
package com.lw.internalmarkiting.task;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * <p>
 * Ads task to handle all ads process operations
 * </p>
 */
public class AdsTask {

    /**
     * Load hot apps
     *
     * @param dataManager DataManager
     * @param callback    LoadHotAppCallback
     */
    public static void loadAds(DataManager dataManager, final LoadHotAppCallback callback) {
        // Because of subscribeOn, subscribe runs on an io thread, but it only registers the
        // callback. Apps are emitted from whatever thread DataManager later calls
        // onHotAppDownloaded on, and observeOn moves each one to the main thread.
        Observable.create(new ObservableOnSubscribe<HotApp>() {
            @Override
            public void subscribe(final ObservableEmitter<HotApp> e) {
                dataManager.downloadHotApps(new DownloadHotAppCallback() {
                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {
                        e.onNext(hotApp);
                    }

                    // This method is empty, so the stream never signals completion and the
                    // observer stays subscribed after the last app.
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotApp>() {
                    // Runs on the main thread once per app, so callers may update views directly.
                    @Override
                    public void onNext(HotApp hotApp) {
                        callback.onAppLoaded(hotApp);
                    }

                    // Errors raised while subscribing, such as DataManager throwing, end the
                    // stream with only a stack trace; LoadHotAppCallback has no error method to
                    // receive them.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Load random ads
     *
     * @param dataManager DataManager
     * @param callback    LoadHotAppCallback
     */
    public static void loadRandom(DataManager dataManager, final LoadHotAppCallback callback) {
        // Same threading and never-completing stream as loadAds, but it asks DataManager for the
        // random list.
        Observable.create(new ObservableOnSubscribe<HotApp>() {
            @Override
            public void subscribe(final ObservableEmitter<HotApp> e) {
                dataManager.downloadRandomApps(new DownloadHotAppCallback() {
                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {
                        e.onNext(hotApp);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotApp>() {
                    @Override
                    public void onNext(HotApp hotApp) {
                        callback.onAppLoaded(hotApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Get app count
     *
     * @param dataManager   DataManager
     * @param singleCallback SingleValueCallback<Integer>
     */
    public static void getHotAppCount(final DataManager dataManager, final SingleValueCallback<Integer> singleCallback) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) {
                Timber.i("Get app count");
                // The io thread only registers this callback; the count is emitted from whichever
                // thread DataManager calls onValue on.
                dataManager.getHotAppCount(new SingleValueCallback<Integer>() {
                    @Override
                    public void onValue(Integer value) {
                        Timber.i("Count : %s", value);
                        // Every value reported is forwarded, so repeated onValue calls reach
                        // singleCallback repeatedly, each on the main thread.
                        e.onNext(value);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        singleCallback.onValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Randomized app click update
     *
     * @param dataManager DataManager
     * @param id          Integer
     */
    public static void randomAppClick(DataManager dataManager, int id) {
        // The click call runs on io; the Integer stream only carries a success signal back to the
        // main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                dataManager.randomAppClick(id);
                // 1 is emitted only after dataManager.randomAppClick returns. If that call throws,
                // subscribe passes the exception to the observer's onError and nothing is logged
                // as success.
                e.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        Timber.i("Click Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Hot app click update
     *
     * @param dataManager DataManager
     * @param id          Integer
     */
    public static void hotAppClick(DataManager dataManager, int id) {
        // Same pattern as randomAppClick, applied to a hot-list click.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                dataManager.hotAppClick(id);
                e.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        Timber.i("Click Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Update apps
     *
     * @param dataManager DataManager
     */
    public static void updateApps(DataManager dataManager) {
        // Both callback methods are empty and the observer is a bare BaseObserver, so any apps
        // delivered here are dropped; only the effects of dataManager.updateApps matter.
        Observable.create(new ObservableOnSubscribe<HotApp>() {
            @Override
            public void subscribe(final ObservableEmitter<HotApp> e) {
                dataManager.updateApps(new DownloadHotAppCallback() {
                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>());
    }
}
