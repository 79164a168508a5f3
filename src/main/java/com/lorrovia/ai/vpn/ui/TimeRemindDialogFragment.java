/*
 * Shows a dialog about the VPN time left and offers to add more, with a larger bonus shown when a
 * rewarded ad is ready. The static show() dismisses any earlier instance before creating a new
 * one. onCreateView styles the window and preloads an ad. onActivityCreated then wires clicks,
 * positions the window, fills the views and binds the title styler, which onResume and onStop
 * drive. An ad-load listener registered in initViews refreshes the bonus text. It is cleared on
 * the first load, on dismiss and when the view is destroyed.
 */
package com.lorrovia.ai.vpn.ui;

import LanvaVio.AppNavigator;

import ZaltaLio.RewardedAdGate;

import LomaPrecentless.AdLoadStartListener;

import ZalvaRix.AdLoader;

import LorveDor.FunnelEvents;

import timeformat.TimeFormatter;

import EvriLix.CloudConfigManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrovia.ai.vpn.common.bean.CloudConfigResponse;
import com.lorrovia.ai.vpn.common.widget.BaseDialogFragment;
import com.lorrovia.ai.vpn.vip.RestCountdownBinder;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.atomvpn.android.R;

public class TimeRemindDialogFragment extends BaseDialogFragment {

    private LinearLayout llVipGetMoreTime;


    private TextView tvTimeGetIt;
    private View imgTimeGetIt;
    private TextView tvCreditRemindTitle;
    /**
     * Created in bindTitleStyle during onActivityCreated. onResume dereferences it without a null
     * check, so it must be bound before the fragment resumes.
     */
    private RestCountdownBinder titleStyler;

    // Only one reminder dialog is kept on screen at a time.
    private static TimeRemindDialogFragment instance;

    private AdLoadStartListener adStateListener = new AdLoadStartListener() {

        @Override
        public void onLoaded(Context context, AdLoader adInfo, String adShowType, int adExperimentId) {
            // Removes itself on the first loaded ad, so the bonus text refreshes once per
            // registration.
            RewardedAdGate.clearListener(this);
            updateTimeText();
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFailed(Context context, String placementId, String adLabel, int errorCode, String errorMsg, String uuid) {
        }
    };

    private void initListeners() {

        llVipGetMoreTime = getView().findViewById(R.id.ll_vip_get_more_time);
        // Sends a funnel event, starts the VPN if needed, and opens home by one of two routes
        // depending on which bonus was shown. The dialog is then closed.
        getView().findViewById(R.id.rl_get_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FunnelEvents.INSTANCE.send(10, null);

                AppNavigator.startVpnIfNeeded(getContext());

                // Reads the Boolean tag that updateTimeText stores. Unboxing fails if
                // updateTimeText has not run, but initViews calls it before any click can arrive.
                boolean videoReady = (boolean) tvTimeGetIt.getTag();
                if (videoReady) {
                    AppNavigator.launchHomeSrc1002(getActivity());
                } else {
                    AppNavigator.launchHomeSrc1003(getActivity());
                }


                dismiss();
            }
        });


        llVipGetMoreTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
    }


    /**
     * Dismisses and drops the previous instance first, so repeated calls leave only the newest
     * dialog on screen.
     */
    public static void show(FragmentManager fragmentManager) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new TimeRemindDialogFragment();
        instance.show(fragmentManager, TimeRemindDialogFragment.class.getSimpleName());
    }


    /**
     * Does nothing if the dialog or its window is missing. Otherwise it makes the window
     * full-width and as tall as its content.
     */
    private void setupWindow() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // y = -200 lifts the centered dialog 200 px.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;
        params.y = -200;

        window.setAttributes(params);
    }

    /**
     * Passes two color resources to the binder and attaches it to the title view. It needs
     * tvCreditRemindTitle, so it must run after initViews.
     */
    private void bindTitleStyle() {
        titleStyler = new RestCountdownBinder(
                R.color.color_202125,
                R.color.color_FF0000
        );
        titleStyler.bind(this, tvCreditRemindTitle);
    }

    private void initViews() {

        tvTimeGetIt = getView().findViewById(R.id.tv_time_get_it);
        imgTimeGetIt = getView().findViewById(R.id.img_time_get_it);

        tvCreditRemindTitle=getView().findViewById(R.id.tv_credit_remind_title);


        TextView remainingDesc = getView().findViewById(R.id.ll_update_info);
        // Converts to whole seconds by truncation: 90,500 ms gives 90 s.
        int remainingSec = (int) (RestTimeManager.getInstance().getRemainingMillis() / 1000);
          String remainingTime = TimeFormatter.formatDuration(remainingSec);

        // Above one hour (3,600,000 ms) the text shows no time. At exactly one hour or less, the
        // formatted remainder is filled into the string.
        if (RestTimeManager.getInstance().getRemainingMillis() > 60 * 60 * 1000) {
            remainingDesc.setText(getResources().getString(R.string.dialog_vpn_get_time_desc));

        } else {
            remainingDesc.setText(getResources().getString(R.string.dialog_vpn_stop_remind_desc, remainingTime));

        }



        // Fills the bonus text right away, before any ad loads. The listener registered next
        // refreshes it if an ad finishes loading later.
        updateTimeText();
        RewardedAdGate.setListener(adStateListener);
    }

    /**
     * Chooses the video or normal bonus seconds from the cloud config, depending on whether any
     * rewarded ad is ready. The tag records the choice for the click handler, and the icon is
     * shown only in the video case.
     */
    private void updateTimeText() {
        CloudConfigResponse cloudConfig = CloudConfigManager.getInstance().getCloudConfig();
        boolean videoReady = RewardedAdGate.isAnyReady();

        if (videoReady) {
            tvTimeGetIt.setText("+" +
                    TimeFormatter.formatDuration(cloudConfig.getVpnTimeVideoSec()));

            tvTimeGetIt.setTag(true);
            imgTimeGetIt.setVisibility(View.VISIBLE);

        } else {
            tvTimeGetIt.setText("+" +
                    TimeFormatter.formatDuration(cloudConfig.getVpnTimeNormalSec()));

            tvTimeGetIt.setTag(false);
            imgTimeGetIt.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
         // Unregisters the ad listener so ads loaded after closing no longer refresh this dialog.
         RewardedAdGate.clearListener(adStateListener);

    }

    /**
     * Closing with the back key or losing the screen skips dismiss(), so the listener goes with
     * the view too.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RewardedAdGate.clearListener(adStateListener);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All these steps call getView(), which exists only after onCreateView has returned.
        // bindTitleStyle comes last because it uses the title view found in initViews.
        initListeners();

        setupWindow();
        initViews();
        bindTitleStyle();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made transparent and untitled before the layout is returned, because
        // requestFeature must come before the dialog's content is set. Taps outside the dialog do
        // not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Starts loading a rewarded ad under this scene label, so an ad may be ready by the time
        // the listener registers.
        RewardedAdGate.preload(getActivity(), "ad_scene_time_remind");
        return inflater.inflate(R.layout.dialog_time_cot, container);
    }

   @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so a dialog returning to the front shows the styled title again.
        titleStyler.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on every stop, so the title styler refreshes while the dialog is hidden.
        titleStyler.refresh();
    }
}
