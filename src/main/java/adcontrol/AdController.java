package adcontrol;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.shadowsocks.utils.NetworkStatus;

import ZaltaLio.InterstitialAdGate;

import credit.CreditInfo;
import result.TaskResult;
import rewarddata.RewardInfo;

/**
 * Answers add-time requests after their delay (the time given for ads to load), on the main thread:
 * the scene's interstitial is shown on the screen in front, and the answer comes from what happened.
 * The results are shared by every screen's view model.
 */
public class AdController {
    private static final AdController INSTANCE = new AdController();

    public final MutableLiveData<TaskResult<RewardInfo>> rewardData = new ResultLiveData<>();
    public final MutableLiveData<TaskResult<CreditInfo>> addTimeResult = new ResultLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdController getInstance() {
        return INSTANCE;
    }

    /**
     * The video-result interstitial follows. A watched video earns video time whether or not it
     * could show; without one, normal time needs the interstitial shown.
     */
    public void requestReward(boolean isWatch, long delay) {
        handler.postDelayed(() -> showAd("ad_scene_video_result", code ->
                rewardData.setValue(new TaskResult<>(isWatch ? 0 : code, new RewardInfo(isWatch)))), delay);
    }

    /**
     * Normal time for the add-time interstitial. The wait before the next request is what is left of
     * the gap between two interstitials.
     */
    public void requestAddTime(long delay) {
        handler.postDelayed(() -> showAd("ad_scene_add_time", code -> addTimeResult.setValue(new TaskResult<>(code,
                new CreditInfo((int) ((InterstitialAdGate.getShowWaitMillis() + 999) / 1000))))), delay);
    }

    /**
     * Answers 0 once the interstitial has been shown and closed, -17 without a network, 8 when no
     * interstitial is ready (or no screen is in front) and 7 when the gap since the last one has
     * not passed.
     */
    private void showAd(String scene, Consumer<Integer> answer) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !NetworkStatus.isOnline(activity)) {
            answer.accept(-17);
        } else if (activity == null || !InterstitialAdGate.isAnyReady()) {
            answer.accept(8);
        } else if (!InterstitialAdGate.isShowIntervalOver()) {
            answer.accept(7);
        } else {
            InterstitialAdGate.show(activity, scene, new EvvaRa.EventTracker() {
                @Override
                public void onAdOpened(String os, String url, String data) {
                }

                @Override
                public void onAdClosed(String os, String url, String data) {
                    answer.accept(0);
                }

                @Override
                public void onAdClicked(String api, String url, String msg) {
                }
            });
        }
    }

    /** Results go only to screens that were observing when they came: a screen opened later doesn't get an old one. */
    private static class ResultLiveData<T> extends MutableLiveData<T> {
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final T old = getValue();
            super.observe(owner, new Observer<T>() {
                private boolean first = true;

                @Override
                public void onChanged(T value) {
                    boolean stale = first && value == old;
                    first = false;
                    if (!stale) observer.onChanged(value);
                }
            });
        }
    }
}
