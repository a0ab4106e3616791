package com.lw.internalmarkiting;

/**
 * Told when the big ad, and the interstitial after it, have closed.
 */
public interface OnInternalBigAdListner {
    void onAdClose();
}
