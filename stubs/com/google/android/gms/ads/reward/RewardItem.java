// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what a rewarded
// ad hands to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
