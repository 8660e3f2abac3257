// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubRewardedVideos): no ad network here. A load always succeeds;
// showing a loaded video plays nothing and calls the listener in the SDK's order: started, completed with a reward,
// closed. Each loaded video can be shown once; showing none plays back an error. Callbacks come on the main thread.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MoPubRewardedVideos {

    private static final Set<String> loaded = new HashSet<>();

    private static volatile MoPubRewardedVideoListener listener;

    private MoPubRewardedVideos() {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static synchronized boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void loadRewardedVideo(String adUnitId) {
        post(() -> {
            synchronized (MoPubRewardedVideos.class) {
                loaded.add(adUnitId);
            }
            MoPubRewardedVideoListener current = listener;
            if (current != null) current.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static void showRewardedVideo(String adUnitId) {
        boolean wasLoaded;
        synchronized (MoPubRewardedVideos.class) {
            wasLoaded = loaded.remove(adUnitId);
        }
        post(() -> {
            MoPubRewardedVideoListener current = listener;
            if (current == null) return;
            if (!wasLoaded) {
                current.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }
            current.onRewardedVideoStarted(adUnitId);
            current.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("reward", 1));
            current.onRewardedVideoClosed(adUnitId);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
