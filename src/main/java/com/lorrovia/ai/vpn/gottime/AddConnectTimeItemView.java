/*
 * A compound view that lets the user request normal connect time while the VPN is connected. A tap
 * locks NormalTimeLimiter for an ad timeout, shows a loading dialog and asks AdController for
 * time. The answer comes back through CreditViewModel's add-time LiveData, which hides the loading
 * dialog, credits RestTimeManager on success and relocks the limiter by the remaining seconds it
 * carries. AdsViewModel countdown ticks, CloudViewModel config updates and the public onResume
 * refresh the label and clickability through updateBoxStatus. The host context must be an
 * AppCompatActivity, whose lifecycle also decides whether results are acted on.
 */
package com.lorrovia.ai.vpn.gottime;

import home.HomeEvents;

import viewmodel.AdsViewModel;
import viewmodel.CreditViewModel;

import result.TaskResult;

import credit.CreditInfo;

import addtime.NormalTimeLimiter;

import adcontrol.AdController;

import EvriLix.CloudConfigManager;
import cloud.CloudViewModel;

import timeformat.TimeFormatter;

import statistics.AdStatistics;
import statistics.AddTimeStatistics;

import ZaltaLio.InterstitialAdGate;

import LorveDor.FunnelEvents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorrovia.ai.vpn.HomeActivity;
import com.lorrovia.ai.vpn.common.bean.CloudConfigResponse;
import com.lorrovia.ai.vpn.common.ui.LoadingDialogFragment;
import com.lorrovia.ai.vpn.dialog.time.TimeResultDialogFragment;
import com.lorrovia.ai.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.atomvpn.android.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

public class AddConnectTimeItemView extends RelativeLayout {
    private ViewGroup mGetNormalBtn;
    private VpnVideoAdRewardHomeView mGetPremiumBtn;
    private AppCompatActivity mHomeActivity;
    /**
     * Set only by the lifecycle observer in initUI and false until the first onResume; while it is
     * false, add-time results hide the loading dialog and are otherwise dropped.
     */
    private boolean isActivityOnResume;
    private CreditViewModel mCreditViewModel;
    /**
     * True from a successful showNow until myHideLoading or the dialog's dismiss listener runs;
     * myShowLoading returns early while it is set, so repeat calls don't stack dialogs.
     */
    private boolean mIsPageLoading;
    private LoadingDialogFragment mLoadingDialogFragment;
    private TextView mTvVpnTimeNormal;

    /**
     * Every constructor goes through initUI, which casts the context to AppCompatActivity, so
     * inflating this view with any other context throws ClassCastException.
     */
    public AddConnectTimeItemView(@NonNull Context context) {
        super(context);
        initUI(context);
    }

    public AddConnectTimeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public AddConnectTimeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public AddConnectTimeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initEvent() {

        mGetNormalBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKVStore store = MMKVStore.INSTANCE;
                // Only Connected or Stopping lets the request through. Any other state shows a
                // toast, asks a HomeActivity host to start connecting, and returns without
                // requesting time.
                if (store.getState() == BaseService.State.Connected || store.getState() == BaseService.State.Stopping) {
                } else {
                    //如果还没有连接vpn
                    ToastUtils.showShort("please connected vpn first");


                    if (getContext() instanceof HomeActivity) {
                        ((HomeActivity) getContext()).connect(false, false);
                    }
                    return;
                }
                // The busy check (a connect or disconnect running) runs only when the host is a
                // HomeActivity.
                if (getContext() instanceof HomeActivity) {
                    if (((HomeActivity) getContext()).checkBusy()) return;
                }

                // Passing false only sets AddTimeStatistics.normalTimeFlag; whether the request
                // goes ahead is decided by the limiter inside getNormalTime.
                getNormalTime(getContext(), false);
            }
        });

        mGetPremiumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The premium button's tap is handed to the reward view with false; none of the
                // normal-time flow runs for it.
                mGetPremiumBtn.setClickListenerFromSource(false);
            }
        });
    }


    private void initUI(@NonNull Context context) {
        mHomeActivity = (AppCompatActivity) context;
        LayoutInflater.from(context).inflate(R.layout.view_add_connect_time_item, this);

        mGetPremiumBtn = findViewById(R.id.add_connect_time_premium_btn);
        mGetNormalBtn = findViewById(R.id.ll_add_connect_time_normal_btn);
        mTvVpnTimeNormal = findViewById(R.id.add_connect_time_normal_btn);
        View normalButtonBg = findViewById(R.id.normal_button_bg);
        // ConnectedSummaryActivity hosts get a dark button tint and white text; other hosts keep
        // the layout's styling.
        if (context instanceof ConnectedSummaryActivity) {

            normalButtonBg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
            mTvVpnTimeNormal.setTextColor(Color.WHITE);
        }
        // Only onPause and onResume change state here; the other overrides just call the defaults.
        mHomeActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                isActivityOnResume = false;
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                isActivityOnResume = true;
            }

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
        // Both calls read the button fields, so they must come after the findViewById lookups
        // above.
        initEvent();
        initVM();
    }

    private void initVM() {
        // ViewModelProvider scopes the model to the host activity, so this view and the premium
        // button handed it below share one CreditViewModel and its LiveData.
        mCreditViewModel = new ViewModelProvider(mHomeActivity)
                .get(CreditViewModel.class);

        mCreditViewModel.getAddTimeResult().observe(mHomeActivity, new Observer<TaskResult<CreditInfo>>() {
            @Override
            public void onChanged(TaskResult<CreditInfo> taskResult) {
                // Loading is hidden before the resume check, so a result that arrives while paused
                // still clears the dialog and mIsPageLoading.
                myHideLoading();
                if (!isActivityOnResume) {
                    return;
                }
                boolean addNormalTime = false;
                boolean showAdsFailed = false;
                // Code 0 credits the configured normal seconds and relocks; 7 only relocks; 8
                // relocks and asks the user to wait; -17 and every other code only show a toast,
                // leaving the lock set in getNormalTime to run out on its own.
                switch (taskResult.getCode()) {
                    case 8:
                        addNormalTime = true;
                        showAdsFailed = true;
                        break;
                    case 0:
                        AddTimeStatistics.onRewardSuccess(mHomeActivity);
                        RestTimeManager.getInstance().addSeconds(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec());

                        // The result dialog is shown only when the host is the top activity; the
                        // time is credited either way.
                        if (ActivityUtils.getTopActivity() == mHomeActivity) {
                            TimeResultDialogFragment.showDialog(mHomeActivity.getSupportFragmentManager(), CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec());
                        }
                        addNormalTime = true;
                        break;
                    case 7:
                        addNormalTime = true;
                        break;
                    case -17:
                        Toast.makeText(mHomeActivity, "Network Error", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(mHomeActivity, "Something Error", Toast.LENGTH_SHORT).show();
                }

                if (addNormalTime) {
                    // getData() must be non-null for codes 0, 7 and 8. Seconds become milliseconds
                    // as a long, e.g. 90 s locks for 90000; the countdown tick shows what is left.
                    NormalTimeLimiter.getInstance().lock(taskResult.getData().getRemainSeconds() * 1000L);
                }
                if (showAdsFailed) {
                    Toast.makeText(mHomeActivity, "Wait a moment please", Toast.LENGTH_SHORT).show();
                }
            }

        });
        mGetPremiumBtn.initVM(mCreditViewModel, mHomeActivity);


        AdsViewModel mAdsViewModel = new ViewModelProvider(mHomeActivity)
                .get(AdsViewModel.class);

        mAdsViewModel.getAdLoaded().observe(mHomeActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {


                // This path can only enable the button; it never disables it.
                if (NormalTimeLimiter.getInstance().canGetNormalTime()) {
                    mGetNormalBtn.setClickable(true);
                }


            }
        });
        // Each tick rereads the remaining time. At zero or below the button is re-enabled with the
        // configured duration label; otherwise the formatted remainder plus " s" is shown and the
        // button stays disabled.
        mAdsViewModel.getCountdownTick().observe(mHomeActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer event) {
                long remainingSeconds = NormalTimeLimiter.getInstance().getRemainingTime();
                updateBoxStatus(remainingSeconds <= 0, TimeFormatter.formatSeconds(remainingSeconds) + " s");
            }
        });

        CloudViewModel mCloudViewModel = new ViewModelProvider(mHomeActivity)
                .get(CloudViewModel.class);

        mCloudViewModel.getConfigUpdated().observe(mHomeActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                CloudConfigResponse cloudConfigCache = CloudConfigManager.getInstance().getCloudConfig();

                boolean canNormal = NormalTimeLimiter.getInstance().canGetNormalTime();

                updateBoxStatus(canNormal, "");
                mTvVpnTimeNormal.setText("+" + TimeFormatter.formatDuration(cloudConfigCache.getVpnTimeNormalSec()));

                getGetPremiumBtn().setVideoText("+" + TimeFormatter.formatDuration(cloudConfigCache.getVpnTimeVideoSec()));


            }
        });


    }

    private void updateBoxStatus(boolean canNormal, String status) {
        // An empty status changes nothing, so the config-update observer's call leaves
        // clickability as it was and only its direct setText calls take effect.
        if (TextUtils.isEmpty(status)) {
            return;
        }


        // When canNormal is true the status text is ignored and the label resets to "+ " and the
        // configured normal duration.
        if (canNormal) {
            String vpnTimeNormalSec = "+ " + TimeFormatter.formatDuration(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeNormalSec());
            mTvVpnTimeNormal.setText(vpnTimeNormalSec);
            mGetNormalBtn.setClickable(true);
            return;

        }


        mGetNormalBtn.setClickable(false);
        mTvVpnTimeNormal.setText(status);
    }


    public ViewGroup getGetNormal() {
        return mGetNormalBtn;

    }

    public VpnVideoAdRewardHomeView getGetPremiumBtn() {
        return mGetPremiumBtn;
    }

    /**
     * Returns with a wait toast while the limiter is locked. Otherwise it locks the limiter for
     * the ad timeout before requesting, so a second tap during loading gets the same toast until
     * the result relocks it or the timeout lapses.
     */
    public void getNormalTime(Context context, boolean canNormal) {
        if(mHomeActivity instanceof HomeActivity) {
            HomeEvents.onGetNormalTime(mHomeActivity);
        }
        AddTimeStatistics.normalTimeFlag = canNormal;
        NormalTimeLimiter instance = NormalTimeLimiter.getInstance();
        if (!instance.canGetNormalTime()) {
            Toast.makeText(context, "Wait a moment please", Toast.LENGTH_SHORT).show();
            return;
        }
        AddTimeStatistics.onRequest(context);
        // The timeout is 3200 ms when an interstitial is ready and 5200 ms when not, which leaves
        // room for the preload below. The same value goes to the lock and to requestAddTime.
        long timeOut = 3200;
        if (!InterstitialAdGate.isAnyReady()) {
            timeOut = 5200;
            //没有加载成功的情况下重新加载
            InterstitialAdGate.preload(context, "ad_scene_add_time");
        }
        NormalTimeLimiter.getInstance().lock(timeOut);
        myShowLoading(mHomeActivity);
        AdStatistics.onAdRequest(context);
        FunnelEvents.INSTANCE.send(5, null);
        AdController.getInstance().requestAddTime(timeOut);


    }


    /**
     * Works when no dialog was ever created, and clears mIsPageLoading even if the dialog was not
     * showing.
     */
    public void myHideLoading() {
        if (mLoadingDialogFragment != null) {
            if (mLoadingDialogFragment.isShowing()) {
                mLoadingDialogFragment.dismiss();
            }
        }
        mIsPageLoading = false;
    }

    public void myShowLoading(AppCompatActivity activity) {
        if (mIsPageLoading) return;
        // The dialog is created once and reused. Its dismiss listener also clears mIsPageLoading,
        // so a dialog the user dismisses doesn't block the next show.
        if (mLoadingDialogFragment == null) {
            mLoadingDialogFragment = new LoadingDialogFragment();
            mLoadingDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mIsPageLoading = false;
                }
            });
        }
        if (activity != null) {
            // showNow can throw, for example IllegalStateException after the activity has saved
            // its state. The throwable is printed and mIsPageLoading stays false, so a later call
            // can try again.
            try {
                mLoadingDialogFragment.showNow(activity.getSupportFragmentManager(), "");
                mIsPageLoading = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Public hook for the host's resume. It applies the same rule as a countdown tick, so a lock
     * that ran out while paused re-enables the button at once.
     */
    public void onResume() {
        long remainingSeconds = NormalTimeLimiter.getInstance().getRemainingTime();
        updateBoxStatus(remainingSeconds <= 0, TimeFormatter.formatSeconds(remainingSeconds) + " s");
    }
}
