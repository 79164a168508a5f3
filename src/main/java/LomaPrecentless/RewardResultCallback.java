package LomaPrecentless;

import android.app.Activity;

/**
 * Result of a rewarded show: whether the reward was earned, when the ad showed and when the reward
 * came.
 */
public interface RewardResultCallback {
    void onRewardResult(boolean rewarded, long shownAt, long rewardedAt, Activity activity);
}
