/*
 * Shows a non-cancelable dialog that credits a fixed 600 seconds to the remaining time and
 * displays the video reward amount read from cloud config. Setup runs in onActivityCreated, which
 * binds the views and then fills them. Because updateViews also adds the time, each run of that
 * setup credits another 600 seconds. The close icon may show an interstitial before dismissing,
 * and the main button opens the home screen before dismissing.
 */
package com.lorrovia.ai.vpn.dialog.time;

import ZaltaLio.InterstitialAdGate;

import PelveLor.AdsManager;

import timeformat.TimeFormatter;

import LanvaVio.AppNavigator;

import EvriLix.CloudConfigManager;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovia.ai.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.atomvpn.android.R;

public class TimeUnFinishVideoDialogFragment extends BaseFullScreenDialogFragment
        implements View.OnClickListener {
    private TextView titleText;
    private TextView descText;
    private TextView timeText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_get_time_video_un_finish, container);
    }

    private void updateViews() {
        int videoSec = CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec();
        // The 600 shown here must match the 600 passed to addSeconds below, so the title shows
        // what is actually credited.
        titleText.setText("+" + TimeFormatter.formatSeconds(600));
        timeText.setText("+"+TimeFormatter.formatSeconds(videoSec));
        // The string resource is parsed as HTML, with the formatted video seconds substituted into
        // its placeholder.
        descText.setText(Html.fromHtml(getContext().getResources().getString(R.string.dialog_credit_tips_body, TimeFormatter.formatSeconds(videoSec))));
        // This is a side effect of rendering, so every call to updateViews adds 600 seconds to the
        // remaining time.
        RestTimeManager.getInstance().addSeconds(600L);
    }

    private void initViews() {
        titleText = getView().findViewById(R.id.tv_get_time_sec_title);
        descText = getView().findViewById(R.id.tv_un_finish_desc);
        timeText = getView().findViewById(R.id.tv_un_finish_time_btn);
        getView().findViewById(R.id.iv_un_finish_close).setOnClickListener(this);
        getView().findViewById(R.id.rl_un_finish_btn).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound first because updateViews writes into the fields assigned here.
        initViews();
        updateViews();
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_un_finish_close: {
                // The interstitial is requested while the fragment is still attached, so
                // getActivity still returns the host.
                if (AdsManager.isEnabled()) InterstitialAdGate.show(getActivity(), "ad_scenes_un_finish", null);
                dismiss();
                break;
            }
            case R.id.rl_un_finish_btn: {
                // Navigation runs before dismiss, so getActivity still returns the host activity.
                AppNavigator.launchHomeSrc1002(getActivity());
                dismiss();
                break;
            }
        }
    }
}
