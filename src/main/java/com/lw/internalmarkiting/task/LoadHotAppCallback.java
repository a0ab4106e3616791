/*
 * Receives one loaded HotApp through its single method.
 */
package com.lw.internalmarkiting.task;

import com.lw.internalmarkiting.data.model.HotApp;

public interface LoadHotAppCallback {
    void onAppLoaded(HotApp hotApp);
}
