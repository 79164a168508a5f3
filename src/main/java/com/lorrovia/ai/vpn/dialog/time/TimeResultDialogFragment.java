/*
 * Shows a full-screen dialog that reports the seconds of time just granted and the new remaining
 * total. On its button it dismisses itself and picks which reward and interstitial flows to run.
 * showDialog is the entry point and keeps one static instance, dismissing any earlier one first.
 * The seconds field is set before show, so updateViews can read it once the view exists. An
 * interstitial for the add-time scene is preloaded as soon as the view is created.
 */
package com.lorrovia.ai.vpn.dialog.time;

import ZaltaLio.InterstitialAdGate;

import PelveLor.AdsManager;

import timeformat.TimeFormatter;

import reward.RewardAds;

import EvriLix.CloudConfigManager;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler;
import com.lorrovia.ai.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.atomvpn.android.R;

public class TimeResultDialogFragment extends BaseFullScreenDialogFragment
        implements View.OnClickListener {
    private TextView pointButton;
    private TextView timeText;
    private TextView rewardDescText;
    private long seconds;

    /**
     * Holds the dialog most recently shown so the next showDialog call can dismiss it before
     * creating a new one.
     */
    private static TimeResultDialogFragment instance;

    public static TimeResultDialogFragment showDialog(FragmentManager fragmentManager,
                                                      long seconds) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new TimeResultDialogFragment();
        // Set before show so it is already in place when onViewCreated calls updateViews.
        instance.seconds = seconds;
        instance.show(fragmentManager, TimeResultDialogFragment.class.getSimpleName());
        // Back presses and outside taps then do nothing, so only the point button closes the
        // dialog.
        instance.setCancelable(false);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_get_time_result, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before updateViews, which writes into the TextView fields that initViews
        // assigns.
        initViews();
        updateViews();
        InterstitialAdGate.preload(BaseApplication.Companion.getContext(), "ad_scene_add_time");
    }

    private void updateViews() {
        timeText.setText("+"+ TimeFormatter.formatSeconds((int) seconds));
        long remaining = RestTimeManager.getInstance().getRemainingMillis();
        // Integer division drops partial seconds, for example 125999 ms becomes 125 s.
        int totalSec = (int) (remaining / 1000L);
        String totalText = TimeFormatter.formatDuration(totalSec);
        String desc = getResources().getString(R.string.dialog_vpn_get_result_time_desc, totalText);
        // The resource text is parsed as HTML, so markup around the substituted total is rendered
        // rather than shown literally.
        rewardDescText.setText(Html.fromHtml(desc));
    }

    private void initViews() {
        pointButton = getView().findViewById(R.id.tv_point_btn);
        timeText = getView().findViewById(R.id.tv_get_time);
        rewardDescText = getView().findViewById(R.id.tv_vip_reward_desc);
        pointButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_point_btn: {
                // The dialog is dismissed first, then the branches compare seconds for exact
                // equality. The normal amount always gets a free reward plus an interstitial. The
                // video amount gets a video reward, with the interstitial only when ads are
                // enabled. Any other amount gets no reward and an interstitial only for
                // non-organic installs. If both config values are equal, the first branch wins.
                dismiss();
                if (seconds == CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec()) {
                    RewardAds.showFreeReward(getContext());
                    InterstitialAdGate.show(getActivity(), "ad_scenes_get_free", null);
                } else if (seconds == CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec()) {
                    RewardAds.showVideoReward(getContext());
                    if (AdsManager.isEnabled()) InterstitialAdGate.show(getActivity(), "ad_scenes_get_video", null);
                } else if (!InstallAttributionHandler.INSTANCE.isOrganicInstall()) {
                    InterstitialAdGate.show(getActivity(), "ad_scenes_get_free", null);
                }
                break;
            }
        }
    }

}
