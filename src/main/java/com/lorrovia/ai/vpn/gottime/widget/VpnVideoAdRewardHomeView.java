/*
 * Lets the user earn extra VPN time from a rewarded video ad on the home screen. A tap first needs
 * the VPN to be Connected or Stopping. If a rewarded ad is ready it plays; otherwise ads are
 * preloaded and a reward is requested without a watched video. The result arrives through the
 * CreditViewModel observed in initVM, so the host must call initVM for any time to be credited.
 * The view assumes its context is an AppCompatActivity.
 */
package com.lorrovia.ai.vpn.gottime.widget;

import connection.ConnectionHelper;

import ZaltaLio.RewardedAdGate;

import ZaltaLio.InterstitialAdGate;

import viewmodel.CreditViewModel;

import rewarddata.RewardInfo;

import rewardflow.RewardFlowHelper;

import EvriLix.CloudConfigManager;

import LorveDor.FunnelEvents;

import adcontrol.AdController;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lorrovia.ai.vpn.HomeActivity;
import com.lorrovia.ai.vpn.common.ui.CommonActivity;
import com.lorrovia.ai.vpn.dialog.time.TimeResultDialogFragment;
import com.lorrovia.ai.vpn.dialog.time.TimeUnFinishVideoDialogFragment;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.atomvpn.android.R;
import com.blankj.utilcode.util.ToastUtils;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * home view 用户自定义界面，用于观看看视频广告
 */
public class VpnVideoAdRewardHomeView extends FrameLayout {

    /**
     * Clickable container for the reward action; setClickListenerFromSource also clicks it in
     * code.
     */
    private ViewGroup mLlGetVipReadyStatus;
    private TextView mTvRewardVideoTime;

    public VpnVideoAdRewardHomeView(Context context) {
        this(context, null);
    }

    public VpnVideoAdRewardHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnVideoAdRewardHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other three constructors all chain here. initUI must run before initEvent, because
     * initEvent attaches the listener to the view that initUI finds.
     */
    public VpnVideoAdRewardHomeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
        initEvent();
        initData();
    }

    private void initEvent() {
        mLlGetVipReadyStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any state other than Connected or Stopping ends the tap here. The user sees a
                // toast, and on HomeActivity a connection starts instead of the reward flow.
                if (MMKVStore.INSTANCE.getState() != BaseService.State.Connected && MMKVStore.INSTANCE.getState() != BaseService.State.Stopping) {
                    ToastUtils.showShort("please connected vpn first");
                    if (getContext() instanceof HomeActivity) {
                        ((HomeActivity) getContext()).connect(false, false);
                    }
                    return;
                }

                // While the activity reports busy (a connect or disconnect running), further taps
                // are ignored.
                if (getContext() instanceof HomeActivity) {
                    if (((HomeActivity) getContext()).checkBusy()) {
                        return;
                    }
                    ConnectionHelper.showConnectWarning((HomeActivity) getContext());
                }


                // With no rewarded ad ready, one is preloaded for a later tap and the reward is
                // still requested now, with isWatch false.
                if (RewardedAdGate.isAnyReady()) {
                    showRewardAd();
                } else {
                    RewardedAdGate.preload((Activity) getContext(), "ad_scene_plus_time");
                    requestVideoResultReward(false, (Activity) getContext());

                }
            }
        });
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vpn_time_home_container, this);

        mLlGetVipReadyStatus = findViewById(R.id.ll_get_vip_video);
        mTvRewardVideoTime = findViewById(R.id.tv_get_vip_video_reward);

    }

    private void initData() {

    }

    private void requestVideoResultReward(boolean isWatch, Activity activity) {

        // The delay is 3200 ms when any rewarded or interstitial ad is ready. When neither is
        // ready it becomes 5200 ms, and both kinds are preloaded under the video-result scene.
        long delayedTime = 3200;

        if (!RewardedAdGate.isAnyReady() && !InterstitialAdGate.isAnyReady()) {
            delayedTime = 5200;
            RewardedAdGate.preload(activity, "ad_scene_video_result");
            InterstitialAdGate.preload(activity, "ad_scene_video_result");
        }

        // The loading indicator shown here is dismissed by the observer in initVM when the reward
        // result arrives.
        if (getContext() instanceof CommonActivity) {
            ((CommonActivity) getContext()).showLoading();
        }
        FunnelEvents.INSTANCE.send(5, null);

        // The reward request goes to AdController; its result is expected back through the
        // CreditViewModel that initVM observes.
        AdController.getInstance().requestReward(isWatch, delayedTime);
    }


    public void initVM(CreditViewModel rewardViewModel, LifecycleOwner lifecycleOwner) {
        // Loading is dismissed for every emission, even when the checks below then drop the
        // result.
        rewardViewModel.getRewardData().observe(lifecycleOwner, (result) -> {
            if (getContext() instanceof CommonActivity) {
                ((CommonActivity) getContext()).dismissLoading();
            }

            // Results that arrive while the owner is not RESUMED are dropped: no seconds are added
            // and no dialog is shown.
            if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }

            if (result == null || !result.isSuccess()) {
                return;
            }

            RewardInfo rewardInfo = result.getData();

            AppCompatActivity activity = (AppCompatActivity) getContext();

            // A video reward grants the cloud-configured video seconds, and any other reward
            // grants the normal seconds. The dialog shows the same number that was added.
            if (rewardInfo.isVideo()) {
                RestTimeManager.getInstance().addSeconds(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec());
                TimeResultDialogFragment.showDialog(activity.getSupportFragmentManager(), CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec());
            } else {
                RestTimeManager.getInstance().addSeconds(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec());
                TimeResultDialogFragment.showDialog(activity.getSupportFragmentManager(), CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec());
            }

        });

    }

    /**
     * 播放广告
     */
    private void showRewardAd() {
        AppCompatActivity activity = (AppCompatActivity) getContext();
        if (activity == null) {
            return;
        }

        // start here and finish in the ad callback bracket the time the ad is on screen.
        RewardFlowHelper.start(getContext());

        RewardedAdGate.requestRewardedAd(activity, "ad_scene_plus_time", (isWatch, shownAt, rewardedAt, a) -> {
            // 关闭广告
            RewardFlowHelper.finish(getContext());
            // 请求广告结果; a video closed before its end gets the unfinished-video offer instead
            if (isWatch) {
                // A fully watched ad requests the reward with isWatch true. An ad closed early
                // opens the unfinished-video dialog instead and requests no reward.
                requestVideoResultReward(true, activity);
            } else {
                new TimeUnFinishVideoDialogFragment().show(activity.getSupportFragmentManager(), "");
            }
        }, null);
    }

    /**
     * 记录点击来源，按钮可见时触发点击
     */
    public void setClickListenerFromSource(boolean fromSource) {
        // The source flag is stored even when the button is hidden; in that case no click follows.
        RewardFlowHelper.fromSource = fromSource;
        if (mLlGetVipReadyStatus.getVisibility() == View.VISIBLE) {
            mLlGetVipReadyStatus.performClick();
        }
    }

    public void setVideoText(String videoText) {
        // Sets the label that shows the reward text.
        mTvRewardVideoTime.setText(videoText);
    }
}
