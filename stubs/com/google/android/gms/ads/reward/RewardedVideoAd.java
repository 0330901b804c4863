// Stand-in for the ad service's rewarded video (Google Mobile Ads is not served here): a video is
// loaded from loadAd until it is shown; showing it counts as watched to the end and then closed, and
// the listener hears of that through onRewarded and then onRewardedVideoAdClosed, posted to the main
// thread as the service answers later.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onRewardedVideoAdLoaded, which the real service sends once a video is loaded.
     */
    public void loadAd(String adUnitId, com.google.android.gms.ads.AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        final RewardedVideoAdListener watcher = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                watcher.onRewarded(new RewardItem() {
                });
                watcher.onRewardedVideoAdClosed();
            }
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
