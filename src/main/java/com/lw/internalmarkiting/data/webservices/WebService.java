/*
 * Feed downloads and updates report their apps through a callback; the two click calls send only
 * an ad id.
 */
package com.lw.internalmarkiting.data.webservices;

/**
 * The calls to the cross-promotion server.
 */
public interface WebService {
    void downloadHotApps(DownloadHotAppCallback callback);

    void downloadRandomApps(DownloadHotAppCallback callback);

    void hotAppClick(int adId);

    void randomAppClick(int adId);

    void updateApps(DownloadHotAppCallback callback);
}
