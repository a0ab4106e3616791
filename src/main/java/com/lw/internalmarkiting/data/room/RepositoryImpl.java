/*
 * Reads and writes hot and random apps through the Room DAO on the calling thread, calling each
 * callback before the method returns. loadHotApps reports every hot app in turn, or a single null
 * when there are none. loadRandom reports one stored random app chosen at random, or null when
 * none is stored.
 */
package com.lw.internalmarkiting.data.room;

import android.content.Context;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

import java.util.List;
import java.util.Random;

public class RepositoryImpl implements Repository {
    private final AppDataBase dataBase;
    private final Context context;

    public RepositoryImpl(Context context) {
        this.context = context;
        dataBase = AppDataBase.getDatabase(context);
    }

    @Override
    public void loadHotApps(LoadHotAppCallback callback) {
        List<HotApp> hotApps = dataBase.hotAppDao().getAllHotAds();
        if (hotApps != null && hotApps.size() > 0) {
            for (HotApp hotApp : hotApps) {
                callback.onAppLoaded(hotApp);
            }
        } else {
            // no hot app in database
            callback.onAppLoaded(null);
        }
    }

    @Override
    public void loadRandom(LoadHotAppCallback callback) {
        List<String> ids = dataBase.hotAppDao().getRandomAppId();
        if (ids != null && ids.size() > 0) {
            Random random = new Random();
            // nextInt(size) gives an index from 0 to size minus 1 (for example 0 to 2 for three
            // ids), and the chosen app's full row is then fetched by its package name.
            HotApp app = dataBase.hotAppDao().getRandom(ids.get(random.nextInt(ids.size())));
            callback.onAppLoaded(app);
        } else {
            callback.onAppLoaded(null);
        }
    }

    @Override
    public void addHotApp(HotApp hotApp) {
        dataBase.hotAppDao().addNewAd(hotApp);

    }

    @Override
    public void getHotAppCount(SingleValueCallback<Integer> callback) {
        final int count = dataBase.hotAppDao().getHotAppCount();
        callback.onValue(count);
    }

}
