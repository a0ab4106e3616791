package com.lw.internalmarkiting.data.webservices;

import com.lw.internalmarkiting.data.model.HotApp;

/**
 * Told of each app of a feed, then once when the feed is done.
 */
public interface DownloadHotAppCallback {
    void onHotAppDownloaded(HotApp hotApp);

    void onComplete();
}
