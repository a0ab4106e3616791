/*
 * Coordinates hot and random app data between the local repository, the web service and download
 * dates kept in preferences. The read methods use stored apps first and fall back to the server,
 * saving each downloaded app locally before passing it on. updateApps refreshes each list from the
 * server, but skips a list whose download date is already today. All four collaborators are built
 * from the same context in the constructor, and the click and preference methods only delegate.
 */
package com.lw.internalmarkiting.data;

import android.content.Context;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.preferences.PrefsHelper;
import com.lw.internalmarkiting.data.preferences.PrefsHelperImpl;
import com.lw.internalmarkiting.data.room.Repository;
import com.lw.internalmarkiting.data.room.RepositoryImpl;
import com.lw.internalmarkiting.data.storage.FileHandler;
import com.lw.internalmarkiting.data.storage.FileHandlerImpl;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;
import com.lw.internalmarkiting.data.webservices.WebService;
import com.lw.internalmarkiting.data.webservices.WebServiceImpl;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

import timber.log.Timber;

public class DataManagerImpl implements DataManager {
    private Repository repository;
    private FileHandler fileHandler;
    private PrefsHelper prefsHelper;
    private WebService webService;

    public DataManagerImpl(Context context) {
        repository = new RepositoryImpl(context);
        fileHandler = new FileHandlerImpl(context);
        prefsHelper = new PrefsHelperImpl(context);
        webService = new WebServiceImpl(context);
    }

    @Override
    public void downloadHotApps(final DownloadHotAppCallback callback) {
        // The callback fires once for each stored hot app, or once with null when none are stored.
        // The outer callback can therefore receive many apps, then onComplete.
        final boolean[] stored = {false};
        repository.loadHotApps(new LoadHotAppCallback() {
            @Override
            public void onAppLoaded(HotApp hotApp) {
                if (hotApp == null) {
                    // no HotApp Loaded ,fetch from server
                    webService.downloadHotApps(new DownloadHotAppCallback() {
                        @Override
                        public void onHotAppDownloaded(HotApp hotApp) {
                            // The app is stored before it is forwarded, so a later call finds it
                            // locally instead of downloading it again.
                            repository.addHotApp(hotApp);
                            callback.onHotAppDownloaded(hotApp);
                        }

                        @Override
                        public void onComplete() {
                            // Completion is forwarded here only on the server path; on the stored
                            // path it is sent after loadHotApps returns.
                            callback.onComplete();
                        }
                    });
                } else {
                    // we have a hot app in local db then return.
                    stored[0] = true;
                    callback.onHotAppDownloaded(hotApp);
                }
            }
        });
        // The stored apps are all passed on once loadHotApps returns.
        if (stored[0]) {
            callback.onComplete();
        }
    }

    @Override
    public void downloadRandomApps(final DownloadHotAppCallback callback) {
        // Unlike downloadHotApps, this method passes on a single stored random app and then
        // completes, rather than every stored app.
        repository.loadRandom(new LoadHotAppCallback() {
            @Override
            public void onAppLoaded(HotApp hotApp) {
                if (hotApp == null) {
                    // no Random App Loaded ,fetch from server
                    webService.downloadRandomApps(new DownloadHotAppCallback() {
                        @Override
                        public void onHotAppDownloaded(HotApp hotApp) {
                            repository.addHotApp(hotApp);
                            callback.onHotAppDownloaded(hotApp);
                        }

                        @Override
                        public void onComplete() {
                            // After the downloaded apps are saved, one random app is picked from
                            // the database and sent as an extra result, followed by completion.
                            // The caller therefore receives every downloaded app plus one chosen
                            // app, or null followed by completion if nothing random was stored.
                            repository.loadRandom(new LoadHotAppCallback() {
                                @Override
                                public void onAppLoaded(HotApp randomHotApp) {
                                    callback.onHotAppDownloaded(randomHotApp);
                                    callback.onComplete();
                                }
                            });
                        }
                    });
                } else {
                    // we have a Random app in local db then return.
                    callback.onHotAppDownloaded(hotApp);
                    callback.onComplete();
                }
            }
        });
    }

    @Override
    public void getHotAppCount(SingleValueCallback<Integer> callback) {
        repository.getHotAppCount(callback);
    }

    @Override
    public void hotAppClick(int adId) {
        webService.hotAppClick(adId);
    }

    @Override
    public void randomAppClick(int adId) {
        webService.randomAppClick(adId);
    }


    @Override
    public void updateApps(final DownloadHotAppCallback callback) {
        // The hot and random lists are checked separately, so one can download while the other is
        // skipped. The date is updated on each received app rather than on completion, so a
        // download that yields no app leaves the date unchanged, and the next call tries again.
        if (!isHotAppDownloadToday()) {
            Timber.i("Download Hot Apps today");
            webService.downloadHotApps(new DownloadHotAppCallback() {
                @Override
                public void onHotAppDownloaded(HotApp hotApp) {
                    repository.addHotApp(hotApp);
                    updateHotAppDownloadDate();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            Timber.i("Hot Apps already downloaded today");
        }

        if (!isRandomAppDownloadToday()) {
            Timber.i("Download Random Apps today");
            webService.downloadRandomApps(new DownloadHotAppCallback() {
                @Override
                public void onHotAppDownloaded(HotApp hotApp) {
                    repository.addHotApp(hotApp);
                    updateRandomDownloadDate();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            Timber.i("Random Apps already downloaded today");
        }
    }

    @Override
    public boolean isHotAppDownloadToday() {
        return prefsHelper.isHotAppDownloadToday();
    }

    @Override
    public void updateHotAppDownloadDate() {
        prefsHelper.updateHotAppDownloadDate();
    }

    @Override
    public boolean isRandomAppDownloadToday() {
        return prefsHelper.isRandomAppDownloadToday();
    }

    @Override
    public void updateRandomDownloadDate() {
        prefsHelper.updateRandomDownloadDate();
    }

}
