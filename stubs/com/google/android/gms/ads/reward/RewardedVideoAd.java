// Stand-in for Google Mobile Ads' RewardedVideoAd: a rewarded video, obtained from
// MobileAds.getRewardedVideoAdInstance (which describes how the stand-in behaves).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
