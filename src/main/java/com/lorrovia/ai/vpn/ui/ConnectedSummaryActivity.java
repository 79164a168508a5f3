/*
 * Summary screen shown while the VPN is connected. It displays the region, live upload and
 * download rates from a view model, and a remaining-time countdown, with buttons that switch
 * region or open the browser and then finish. onCreate requests an interstitial, then sets up
 * views, the region, the service connection, intent extras and observers. onStart and onStop
 * toggle AppNavigator.mTimerRecorded and the connection's bandwidth timeout. onResume starts
 * HomeActivity whenever the stored state is not Connected.
 */
package com.lorrovia.ai.vpn.ui;

import LanvaVio.AppNavigator;

import ZaltaLio.InterstitialAdGate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.lorrovia.ai.vpn.AtomApplication;
import com.lorrovia.ai.vpn.HomeActivity;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.common.ui.CommonActivity;
import com.lorrovia.ai.vpn.gottime.AddConnectTimeItemView;
import com.lorrovia.ai.vpn.plugin.AiChatHandler;
import com.lorrovia.ai.vpn.plugin.WebsiteHandler;
import com.lorrovia.ai.vpn.servers.RegionsActivity;
import com.lorrovia.ai.vpn.vip.RestCountdownBinder;
import com.atomvpn.android.R;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 显示已连接的摘要。
 * <li>点击“切换服务器”按钮切换到服务器列表</li>
 * <li>点击“浏览器”按钮进入浏览器</li>
 */
public class ConnectedSummaryActivity extends CommonActivity {

    /**
     * The view fields are filled by initViews and used after setContentView.
     */
    private ImageView regionIcon;
    private TextView regionNameText;
    private TextView uploadText;
    private TextView downloadText;
    private View errorLayout;
    private TextView remainTimeText;
    private AddConnectTimeItemView timeItemView;


    /**
     * The handler is attached to the chat container in onCreate; its dismissal callback finishes
     * the activity.
     */
    private AiChatHandler chatHandler = new AiChatHandler();

    private RestCountdownBinder connectTimer;
    /**
     * Taken from the application in onCreate, which runs before onStart and onStop use it.
     */
    private ShadowsocksConnection connection;
    private boolean adShown = false;


    private void initViews() {
        regionIcon = findViewById(R.id.regions_current_regions_icon);
        regionNameText = findViewById(R.id.tv_summary_regions_name);
        uploadText = findViewById(R.id.tv_summary_total_upload);
        downloadText = findViewById(R.id.tv_summary_total_download);
        errorLayout = findViewById(R.id.connect_error_layout);
        remainTimeText = findViewById(R.id.tv_summary_remain_time);
        timeItemView = findViewById(R.id.add_connect_time_item_view);

        // Both buttons start another screen and then finish this one.
        findViewById(R.id.switch_other_button).setOnClickListener(this::onSwitchOtherClick);
        findViewById(R.id.browser_button).setOnClickListener(this::onBrowserClick);


        // 显示时长提醒弹窗
        if (!com.lorrovia.ai.vpn.common.ad.UserLimitHandler.INSTANCE.isLimitedRegion()) {
            // The time-reminder dialog is skipped for users in limited regions.
            TimeRemindDialogFragment.show(getSupportFragmentManager());
        }
        FrameLayout layout = findViewById(R.id.container);
        WebsiteHandler.INSTANCE.attach(layout);
    }

    /**
     * The second element of the pair is the TrafficStats; the first is ignored. The tx and rx
     * rates are byte counts, shown as a formatted size followed by "/s". Any exception, such as a
     * null stats value, is logged and leaves the previous texts in place.
     */
    private void updateTraffic(Pair stats) {
        TrafficStats txRate = (TrafficStats) stats.getSecond();
        try {
            uploadText.setText(Formatter.formatFileSize(getApplicationContext(), txRate.getTxRate()) + "/s");
            downloadText.setText(Formatter.formatFileSize(getApplicationContext(), txRate.getRxRate()) + "/s");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onSwitchOtherClick(View view) {
        RegionsActivity.start(this);
        finish();
    }

    private void showConnectedAd() {
        // adShown turns true only in the onAdClosed callback. Until that callback arrives,
        // onCreate and onBackPressed can both request the ad again.
        if (adShown) {
            return;
        }
        // The scene key selects which interstitial placement is shown; only the close callback
        // changes state.
        InterstitialAdGate.show(this, "ad_scene_connected", new EvvaRa.EventTracker() {

            @Override
            public void onAdClosed(String type, String s1, String s2) {
                adShown = true;
            }

            @Override
            public void onAdClicked(String type, String s1, String s2) {

            }

            @Override
            public void onAdOpened(String type, String s1, String s2) {

            }
        });
    }

    private void observeData() {
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes.
        SkillfulnessNontinted.VpnConnectionViewModel vm = new androidx.lifecycle.ViewModelProvider(this).get(SkillfulnessNontinted.VpnConnectionViewModel.class);
        // Any disconnect event closes this screen through onDisconnectResult.
        vm.getServiceDisconnected().observe(this, this::onDisconnectResult);
        vm.getTrafficUpdated().observe(this, this::updateTraffic);

        // connectTimer is created here. onResume, onStop and onDisconnectResult call it, so
        // observeData must run during onCreate.
        connectTimer = new RestCountdownBinder();
        connectTimer.bind(this, remainTimeText);
    }

    /**
     * Returns null in place of kotlin.Unit to match the Kotlin callback type that
     * chatHandler.attach expects.
     */
    private Unit onChatDismissed() {
        finish();
        return null;
    }

    private void onBrowserClick(View view) {
        SecureWebsiteActivity.Companion.start(this);
        finish();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // When the extra is missing, the default of false keeps the error layout hidden.
        boolean showErrorTip = intent.getBooleanExtra("show_error_tip", false);
        errorLayout.setVisibility(showErrorTip ? View.VISIBLE : View.GONE);

        // startWithError doesn't set this extra, so the default of -1 applies and neither case
        // runs. Only 1002 and 1003 change the time item view.
        int src = intent.getIntExtra("home_activity_launch_src", -1);
        switch (src) {
            case 1002:
                timeItemView.getGetPremiumBtn().setClickListenerFromSource(true);
                break;
            case 1003:
                timeItemView.getNormalTime(this, false);
                break;
        }
    }

    private void onDisconnectResult(Boolean isDisconnectSuccess) {
        // The countdown is shown before finishing whatever the disconnect result was.
        connectTimer.show();
        // 退出界面
        finish();
    }

    /**
     * Only the error-tip flag is passed, and a null activity is ignored.
     */
    public static void startWithError(Activity activity, boolean showErrorTip) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ConnectedSummaryActivity.class);
        intent.putExtra("show_error_tip", showErrorTip);
        com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(activity, intent);
    }


    private void loadRegion(ServerGroup regions) {
        // The region name and icon come from the stored profile.
        BeadhousesRooked.RegionDisplay.showRegion(regionNameText, regionIcon, MMKVStore.INSTANCE.getProfile());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling finishes the activity.
        showConnectedAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad is requested before the layout is set, and is skipped once adShown is true.
        showConnectedAd();

        setContentView(R.layout.activity_summary_connected);
        setTitle(R.string.connected_summary_tittle);
        initViews();
        // Reads the last selected server group from preferences under this key.
        ServerGroup groups = MacroclimateImpossibility.PrefsStore.getObject("sp_key_app_last_select_server_group", null, ServerGroup.class);
        loadRegion(groups);
        AtomApplication application = (AtomApplication) getApplication();
        // Must be assigned here, because onStart calls setBandwidthTimeout on it right after
        // onCreate.
        connection = application.getConnection();
        handleIntent();
        observeData();

        // The funnel event that follows reads the three texts while onCreate is still running.
        // LiveData delivers to observers only after the activity is started, so the traffic texts
        // still hold their layout values at that point.
        FrameLayout chatLayout = findViewById(R.id.chat_container);
        chatHandler.attach(chatLayout, this::onChatDismissed);

        // 记录剩余时长、上传与下载
        LorveDor.FunnelEvents.INSTANCE.send(4,
                remainTimeText.getText().toString() + "," + uploadText.getText().toString()
                        + "," + downloadText.getText().toString());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before handleIntent, which reads getIntent; without it the old
        // extras would be applied again.
        setIntent(intent);
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the countdown display each time the screen comes to the front.
        connectTimer.show();

        // 已连接则留在本页
        BaseService.State state = MMKVStore.INSTANCE.getState();
        // When connected, the activity stays here. Otherwise it starts HomeActivity without
        // finishing itself.
        if (state == BaseService.State.Connected) {
            return;
        }

        // Any failure to start HomeActivity is logged, and this screen stays on top.
        try {
            // 未连接，则返回首页
            com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(this, new Intent(this, HomeActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Stays true while the screen is visible; onStop sets it back to false.
        AppNavigator.mTimerRecorded = true;
        // onStart always passes 1000L. onStop passes 0L unless
        // AppNavigator.mScreenOn is true.
        connection.setBandwidthTimeout(1000L);
    }

    @Override
    protected void onStop() {
        AppNavigator.mTimerRecorded = false;
        // With the screen on, the 1000L timeout set in onStart is kept after this screen stops.
        if (!AppNavigator.mScreenOn) {
            connection.setBandwidthTimeout(0L);
        }
        super.onStop();
        // The countdown is refreshed after the base class has handled the stop.
        connectTimer.refresh();
    }
}
