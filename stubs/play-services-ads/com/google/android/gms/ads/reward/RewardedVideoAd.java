// Stand-in for Google Mobile Ads' RewardedVideoAd: only its type is used by the project.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
