package com.lw.internalmarkiting;

/**
 * Told when an ad has closed, or at once when there was no ad to show.
 */
public interface OnAdCloseListener {
    void onAdClosed();
}
