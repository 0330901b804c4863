// Stand-in for the ad service's reward of a watched video (Google Mobile Ads is not served here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
