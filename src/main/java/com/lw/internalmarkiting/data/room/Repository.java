/*
 * Local storage contract in which the loaders and the hot-app count hand results to callbacks
 * instead of returning them; addHotApp stores one app.
 */
package com.lw.internalmarkiting.data.room;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

public interface Repository {
    void loadHotApps(LoadHotAppCallback callback);

    void loadRandom(LoadHotAppCallback callback);

    void addHotApp(HotApp app);

    void getHotAppCount(SingleValueCallback<Integer> callback);
}
