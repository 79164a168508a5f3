package com.lorrovia.ai.vpn.dialog;

import LanvaVio.AppNavigator;
import ZaltaLio.RewardedAdGate;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lorrovia.ai.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.atomvpn.android.R;

/**
 *预连接VIP服务器的提示弹窗
 **/
public class PreConnectVipServerDialogFragment extends BaseFullScreenDialogFragment implements android.view.View.OnClickListener {
    private Context context;
    private View rootView;
    private TextView watchAgainDesc;
    private static PreConnectVipServerDialogFragment instance;




    /**
     * One static instance is reused for every call until its screen is destroyed, so the same
     * fragment object is shown each time.
     */
    public static PreConnectVipServerDialogFragment showDialog(FragmentManager fragmentManager) {
        if (instance == null) {
            instance = new PreConnectVipServerDialogFragment();
        }
        instance.show(fragmentManager, PreConnectVipServerDialogFragment.class.getSimpleName());
        return instance;
    }

    /**
     * The shared instance is let go with its screen, so it keeps no dead activity alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void bindClickListeners() {
        rootView.findViewById(R.id.dialog_result_close_btn).setOnClickListener(this);
        watchAgainDesc.setOnClickListener(this);
    }


    /**
     * The string is parsed as HTML, so any markup in the resource is rendered and not shown as
     * text.
     */
    private void bindViews() {
        watchAgainDesc = rootView.findViewById(R.id.dialog_watch_video_now_again_desc);
        TextView preConnectInfo = rootView.findViewById(R.id.tv_vip_pre_connect_info);
        preConnectInfo.setText(Html.fromHtml(getString(R.string.dialog_result_ads_watch_pre_connect_vip)));
    }


    /**
     * bindViews must run first, because bindClickListeners uses the watchAgainDesc it assigns.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        bindClickListeners();
    }

    /**
     * "Watch now" plays the rewarded video. Its result is left for Home, which connects (or says
     * the video was not watched through) when it comes back to the front.
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {

            case R.id.dialog_result_close_btn:
                dismiss();
                break;

            case R.id.dialog_watch_video_now_again_desc:
                RewardedAdGate.requestRewardedAd(getActivity(), "ad_scene_connect_vip_server", (rewarded, shownAt, rewardedAt, activity) -> {
                    AppNavigator.mAutoConnection = rewarded;
                    AppNavigator.mNotifyShowed = true;
                }, null);
                break;
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the first context it sees; later inflations do not replace it.
        if (context == null) {
            context = inflater.getContext();
        }
        rootView = inflater.inflate(R.layout.dialog_pre_connect_vip_video, container);
        return rootView;
    }


}
