/*
 * Asks the user to watch a rewarded video before using a VIP server. A tap on the watch button
 * runs the watched listener at once if an ad is ready. Otherwise the button is disabled and a
 * loading view replaces the default button, while waitForAd and incrementRetry call each other
 * through a one-second Handler delay. When the count runs out, tryShowVideo restores the buttons
 * and either runs the listener or shows a toast saying the video is still loading.
 */
package com.lorrovia.ai.vpn.dialog;

import ZaltaLio.RewardedAdGate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrovia.ai.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.atomvpn.android.R;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Dialog whose watched listener runs only after RewardedAdGate.isAnyReady() returns
 * true; the close button just dismisses it.
 */
public class VipServerDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    private View loadingView;
    private View watchAgainView;
    private View defaultButton;
    private Runnable onVideoWatchedListener;
    /**
     * Counts the one-second waits of the current attempt; it is reset to 0 on each watch tap, and
     * the wait ends when it reaches 6.
     */
    private int retryCount = 0;


    /**
     * Disabling the watch button keeps a second tap from starting another wait loop while one is
     * already counting.
     */
    private void showLoadingState() {
        watchAgainView.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        defaultButton.setVisibility(View.GONE);
    }

    private void showLoadedState() {
        watchAgainView.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        defaultButton.setVisibility(View.VISIBLE);
    }

    /**
     * Checks again each second, counting the checks; once retryCount reaches 6, this calls
     * tryShowVideo.
     */
    private void waitForAd()  {
        if (retryCount >= 6) {
            tryShowVideo();
            return;
        }
        // The Handler is bound to the calling thread's looper, here the UI thread of the click.
        // Tracing from 0: each post adds one (1, 2, ... 6), so tryShowVideo runs about six seconds
        // after the tap, and ad readiness is checked only then.
        new Handler().postDelayed(() -> incrementRetry(), 1000);
    }

    private void incrementRetry() {
        retryCount = retryCount + 1;
        waitForAd();
    }

    private void tryShowVideo() {
        // The buttons are restored before the check, so if no ad is ready the dialog stays open
        // with the watch button enabled again for another try.
        showLoadedState();
        if (RewardedAdGate.isAnyReady()) {
            dismissAllowingStateLoss();
            if (onVideoWatchedListener != null) {
                onVideoWatchedListener.run();
            }
        } else {
            ToastUtils.showShort(getString(R.string.video_ads_is_loading_txt));
        }
    }

    public void setOnVideoWatchedListener(Runnable runnable) {
        onVideoWatchedListener = runnable;
    }

    private void bindViews() {
        watchAgainView = rootView.findViewById(R.id.dialog_watch_video_now_again_desc);
        TextView preConnectInfo = rootView.findViewById(R.id.tv_vip_pre_connect_info);
        preConnectInfo.setText(Html.fromHtml(getString(R.string.dialog_result_ads_watch_pre_connect_vip)));

        loadingView = rootView.findViewById(R.id.loading_ad_view);
        defaultButton = rootView.findViewById(R.id.default_video_button);
    }

    private void bindClickListeners() {
        rootView.findViewById(R.id.dialog_result_close_btn).setOnClickListener(this);
        watchAgainView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A tap outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        bindViews();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_result_close_btn:
                dismissAllowingStateLoss();
                break;

            case R.id.dialog_watch_video_now_again_desc:
                // Nothing happens when the fragment has no host activity.
                if (getActivity() == null) {
                    return;
                }

                if (RewardedAdGate.isAnyReady()) {
                    dismissAllowingStateLoss();
                    if (onVideoWatchedListener != null) {
                        onVideoWatchedListener.run();
                    }
                    return;
                }
                showLoadingState();
                // Restarts the count, so every tap waits the full six seconds.
                retryCount = 0;
                waitForAd();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (context == null) {
            context = inflater.getContext();
        }
        rootView = inflater.inflate(R.layout.dialog_connect_vip_server, container);
        return rootView;
    }
}
