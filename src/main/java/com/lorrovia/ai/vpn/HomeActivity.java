/*
 * Runs the main VPN screen: it binds the connect control, traffic rates, region flag, drawer and
 * chat panel, and turns taps and launch intents into connect requests. Connection state arrives
 * through a view model and the Shadowsocks binder, and onStateChanged is the one place that stores
 * the state, sets the busy flags and updates the UI. connect checks the selected server group and
 * may show a pre-connect dialog instead of connecting; startVpn then starts a fresh connection,
 * reconnects, or disconnects. After Connected, onVpnConnectedReady runs at once, after a fixed
 * delay, or at the end of a randomized progress animation, then records the session. A disconnect
 * either stops the service directly or polls once a second through checkConnectionRetry. bindViews
 * must run first in onCreate because the later steps use its views and timer.
 */
package com.lorrovia.ai.vpn;

import LanvaVio.AppNavigator;
import LanvaVio.ProxyProfileManager;
import LanvaVio.WhiteListUserHelper;

import LorveDor.UiState;

import android.Manifest;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerResponse;
import com.lorrovia.ai.vpn.common.ui.CommonActivity;
import com.lorrovia.ai.vpn.common.vip.VipManager;
import com.lorrovia.ai.vpn.dialog.PreConnectVipServerDialogFragment;
import com.lorrovia.ai.vpn.gottime.AddConnectTimeItemView;
import com.lorrovia.ai.vpn.plugin.AiChatHandler;
import com.lorrovia.ai.vpn.servers.RegionsActivity;
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity;
import com.lorrovia.ai.vpn.ui.SecureWebsiteActivity;
import com.lorrovia.ai.vpn.ui.SummaryActivity;
import com.lorrovia.ai.vpn.ui.VpnTimeStore;
import com.lorrovia.ai.vpn.vip.RestTimeManager;
import com.lorrovia.ai.vpn.vip.PurchaseActivity;
import com.lorrovia.ai.vpn.vip.RestCountdownBinder;
import com.lorrovia.ai.vpn.widget.ConnectView;
import com.atomvpn.android.R;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.MMKVStore;
import com.github.shadowsocks.utils.NetworkStatus;

import java.util.List;
import java.util.Random;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.Triple;

public class HomeActivity extends CommonActivity implements View.OnClickListener {
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Set true in onCreate and false in onDestroy, so other code can ask whether a home screen
     * instance exists without holding a reference to it.
     */
    public static boolean isAlive = false;

    private DrawerLayout drawerLayout;
    private NamesakeMaximize.DrawerMenuAdapter drawerAdapter;
    private ConnectView connectView;
    private TextView saleTagText, downloadText, uploadText;
    private ImageView regionCountryImage;
    private AddConnectTimeItemView addConnectTimeView;

    /**
     * Duration from the latest traffic update; onVpnConnectedReady treats zero or less as no
     * traffic seen and takes its error path.
     */
    private long lastDuration;
    /**
     * Together these decide whether checkBusy refuses a request and which warning it shows.
     */
    private Boolean isBusy = false, isStopping = false;
    /**
     * Set by startVpn once it passes its checks, and cleared only in the Stopped branch. In
     * Connected it chooses between the delayed or animated finish and an immediate one, and in
     * onVpnConnectedReady it gates the success events and the summary screen.
     */
    private boolean pendingConnect = false;
    private RestCountdownBinder connectTimer;
    /**
     * The last state passed to onStateChanged, starting at Idle; startVpn, connect and
     * handleLaunchIntent branch on it.
     */
    private BaseService.State state = BaseService.State.Idle;
    private ShadowsocksConnection shadowsocksConnection;
    private PreConnectVipServerDialogFragment preConnectDialog;
    private WhiteListUserHelper sessionHelper;
    /**
     * Counts tickProgress calls since resetAndScheduleProgress; each tick raises the base percent
     * by 10.
     */
    private int progressTicks = 0;

    private final AiChatHandler aiChatHandler = new AiChatHandler();

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    HomeActivity::onPermissionResult
            );

    /**
     * Guards markStarted for this activity instance only, so a new instance counts another open.
     */
    private boolean initialized = false;

    /**
     * Repeat calls are ignored, so initialized only marks the first call.
     * The open is counted, and the first open's date stored once, for the ad config's new-user rule.
     */
    private void markStarted() {
        if (initialized) {
            return;
        }
        initialized = true;
        app.AppInitializer.initVpn(this);
        // Read-then-write increment with a default of 0, so the first open stores 1.
        MacroclimateImpossibility.PrefsStore.put("sp_key_home_open_app_count",
                MacroclimateImpossibility.PrefsStore.getInt("sp_key_home_open_app_count", 0) + 1);
        if (MacroclimateImpossibility.PrefsStore.getLong("sp_key_home_first_open_date", -1L) == -1L) {
            MacroclimateImpossibility.PrefsStore.put("sp_key_home_first_open_date", System.currentTimeMillis());
        }
    }

    /**
     * checkBusy shows a toast and returns true while a connect or stop is in progress, so the
     * region screen opens only when idle.
     */
    private void openRegionsIfIdle() {
        if (!checkBusy()) {
            RegionsActivity.start(this);
        }
    }

    /**
     * The Pair's second element is cast to TrafficStats, and both rates are formatted with
     * Formatter.formatFileSize plus "/s". Failures inside the try are printed and leave
     * lastDuration at its old value.
     */
    private void updateTrafficStats(Pair msg) {
        TrafficStats ts = (TrafficStats) msg.getSecond();
        try {
            uploadText.setText(Formatter.formatFileSize(getApplicationContext(),
                    ts.getTxRate()) + "/s");
            downloadText.setText(Formatter.formatFileSize(getApplicationContext(),
                    ts.getRxRate()) + "/s");
            // Stored after both texts are set, so it changes only when the rate update itself did
            // not throw.
            lastDuration = ts.getDuration();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Puts the screen in its final connected form and passes pendingConnect to RestTimeManager, so
     * the rest time knows whether startVpn ran before this connect.
     */
    private void onVpnConnected() {
        connectView.onConnected();
        aiChatHandler.hide();
        addConnectTimeView.setVisibility(View.VISIBLE);

        RestTimeManager.getInstance()
                .refreshRestTime(pendingConnect);

        sessionHelper.refresh();

        ParanotionsSnakeberry.ConnectedScreenEvents.onConnectedShown(this);
    }

    /**
     * Looks up the views, wires the connect control to connect, and drives the screen into the
     * Idle state before any service callback arrives.
     */
    private void bindViews() {
        saleTagText = findViewById(R.id.tv_sale_tag);
        connectView = findViewById(R.id.connect_view);
        addConnectTimeView = findViewById(R.id.add_connect_time_view);
        uploadText = findViewById(R.id.tv_upload);
        downloadText = findViewById(R.id.tv_download);
        regionCountryImage = findViewById(R.id.iv_region_country);

        connectView.setConnectListener(this::onConnectClicked);
        connectView.setDisconnectListener(this::onDisconnectClicked);

        TextView connectTimeText = connectView.getConnectRemainTimeText();
        // The timer must exist before onStateChanged below, because the Idle path calls
        // connectTimer.show.
        connectTimer = new RestCountdownBinder();
        connectTimer.bind(this, connectTimeText);

        resetTrafficText();
        // The stored state is forced to Idle here, before setupChatContainer reads it later in
        // onCreate.
        MMKVStore.INSTANCE.setState(BaseService.State.Idle);
        onStateChanged(BaseService.State.Idle, "");

        findViewById(R.id.iv_region_country).setOnClickListener(this);
        findViewById(R.id.fl_entrance_vip).setOnClickListener(this);
        findViewById(R.id.iv_toolbar_drawer).setOnClickListener(this);
        findViewById(R.id.browser_button).setOnClickListener(this);
    }

    /**
     * Called from onCreate and onNewIntent. The action and the "home_activity_launch_src" extra
     * are checked independently, so one intent can trigger both. A missing extra gives -1, which
     * matches no case.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        // For the connect action, Connected only fetches more time and Idle or Stopped connects if
        // not busy; Connecting and Stopping are ignored.
        if (com.github.shadowsocks.utils.Action.INSTANCE.connectAction().equals(action)) {
            if (state == BaseService.State.Connected) {
                addConnectTimeView.getNormalTime(getApplicationContext(), false);
            }
            if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
                if (!checkBusy()) {
                    connect(false, false);
                }
            }
        }

        int launchIntentFrom = intent.getIntExtra("home_activity_launch_src", -1);
        switch (launchIntentFrom) {
            case 6002: // connect right away
                // Passing true for both flags skips checkBusy and the VIP pre-connect dialog
                // inside connect.
                connect(true, true);
                break;
            case 1003: // add connect time
                addConnectTimeView.getNormalTime(getApplicationContext(), true);
                break;
            case 1002: // get premium
                addConnectTimeView.getGetPremiumBtn().setClickListenerFromSource(true);
                break;
            case 1001: // open the region selector
                openRegionsIfIdle();
                break;
            case 3002: // app proxy settings changed
                // startVpn with true while Connected takes its reconnect path, so the new app
                // proxy settings apply without a manual disconnect.
                if (state == BaseService.State.Connected) {
                    ToastUtils.showShort(R.string.app_proxy_setting_changed_and_restart_vpn_txt);
                    ServerGroup group = BismuthicStratopause.SelectedGroupStore.getSelectedGroup();
                    startVpn(group, true);
                } else {
                    ToastUtils.showShort(R.string.app_proxy_setting_changed_txt);
                }
                break;
            case 3011:
                ParanotionsSnakeberry.HomeOpenEvents.onOpenedFromSrc3011(getApplicationContext());
                break;
            case 6003: // connect to the currently selected server
                // Goes straight to startVpn, so connect's busy check, empty-server check and VIP
                // dialog do not apply here.
                ServerGroup localAutoGroup = BismuthicStratopause.SelectedGroupStore.getSelectedGroup();
                showServerIcon(localAutoGroup);
                startVpn(localAutoGroup, true);
                break;
        }
    }

    /**
     * Observer of VipManager's live state. VIP makes the add-time view INVISIBLE, which keeps its
     * layout space. onVpnConnected and the disconnect paths also set its visibility, so the last
     * caller wins.
     */
    private void onVipStateChanged(Boolean isVip) {
        if (isVip) {
            saleTagText.setVisibility(View.GONE);
            addConnectTimeView.setVisibility(View.INVISIBLE);
        } else {
            saleTagText.setVisibility(View.VISIBLE);
            addConnectTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The service's int state is used as an index into State.values(); any failure, including an
     * out-of-range index or a remote error, leaves the state as Idle.
     */
    private void onStateBundle(com.github.shadowsocks.aidl.IShadowsocksService stateBundle) {
        BaseService.State state = BaseService.State.Idle;
        try {
            state = BaseService.State.values()[stateBundle.getState()];
        } catch (Throwable e) {
            e.printStackTrace();
        }
        onStateChanged(state, "");
    }

    private void updateConnectPercent(int percent) {
        connectView.updateConnectPercent(percent);
    }

    /**
     * The menu id goes to AppNavigator first, and the drawer closes afterwards.
     */
    private void onDrawerItemClicked(int id) {
        AppNavigator.handleMenuAction(id, this);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Shared by the Stopping state and by disconnectVpn, which calls it before the stop has
     * started.
     */
    private void onVpnDisconnecting() {
        connectView.onDisconnecting();
        aiChatHandler.show();
        addConnectTimeView.setVisibility(View.GONE);
    }

    /**
     * Restarts the progress animation from 0 percent.
     */
    private void resetAndScheduleProgress() {
        progressTicks = 0;
        scheduleProgressTick();
    }

    /**
     * The connect view is told whether ZaltaLio.InterstitialAdGate.isAnyReady returned true.
     */
    private void showConnecting() {
        boolean shouldShowAdIcon = ZaltaLio.InterstitialAdGate.isAnyReady();
        connectView.onConnecting(shouldShowAdIcon);
        addConnectTimeView.setVisibility(View.GONE);
    }

    /**
     * Takes one of three paths. VIP users stop the service at once. When isAnyReady is true,
     * stopServiceQuietly runs after 5000 ms. Otherwise "ad_scene_disconnect" is dispatched and the
     * one-second polling in checkConnectionRetry begins.
     */
    private void disconnectVpn() {
        onVpnDisconnecting();
        if (VipManager.INSTANCE.isVip()) {
            Core.INSTANCE.stopService();
        } else if (ZaltaLio.InterstitialAdGate.isAnyReady()) {
            ZaltaLio.InterstitialAdGate.isShowIntervalOver();
            com.lorrovia.ai.vpn.common.utils.MainHandler.get().postDelayed(
                    this::onDisconnectDelayed,
                    5000
            );
        } else {
            // Reset so each disconnect's polling counts from 1.
            retryCount = 0;
            AppNavigator.dispatchFeature(
                    this, "ad_scene_disconnect", false
            );
            scheduleDisconnectCheck();
        }
    }

    /**
     * Poll counter for the current disconnect, set to 0 in disconnectVpn and raised by
     * checkConnectionRetry.
     */
    private int retryCount = 0;

    private void checkConnectionRetry() {
        // retryCount is bumped before the checks, so polling runs once a second for calls 1 to 6
        // unconditionally. Calls 7 to 11 keep polling only while the ZaltaLio check is
        // false; otherwise stopServiceQuietly runs and polling ends. The 12th call, about 12 s
        // after the disconnect began, calls stopService and ends polling.
        if (++retryCount > 11) {
            Core.INSTANCE.stopService();
        } else if (!ZaltaLio.InterstitialAdGate.isAnyReady() || retryCount <= 6) {
            scheduleDisconnectCheck();
        } else {
            AppNavigator.stopServiceQuietly(this);
        }
    }

    /**
     * Refuses with a toast when offline while Idle or Stopped, or while Connecting. When
     * state.getCanStop() is true, a user-initiated call reconnects to the group and any other call
     * disconnects. When it is false, a fresh connection starts.
     */
    private void startVpn(ServerGroup group, boolean isUserInitiated) {
        if ((state == BaseService.State.Idle || state == BaseService.State.Stopped)
                && !NetworkStatus.isOnline(getApplicationContext())) {
            ToastUtils.showShort(R.string.network_unavailable_warning_str);
            return;
        }
        if (state == BaseService.State.Connecting) {
            ToastUtils.showShort(R.string.vpn_is_connecting_warning_str);
            return;
        }
        // Set before either branch, so the disconnect branch also counts as a pending connect
        // until Stopped clears it.
        pendingConnect = true;
        if (state.getCanStop()) {
            RestTimeManager.getInstance()
                    .stopTimer();
            if (isUserInitiated) {
                LorveDor.ConnectEvents.INSTANCE.sendRequest(
                        getApplicationContext(),
                        group.getTypeName(),
                        group.isVipGroup(),
                        "home_reload"
                );
                ProxyProfileManager.connectToGroup(this, group, true);
                AppNavigator.incrementConnectCount();
            } else {
                // isBusy is set before disconnectVpn so that taps during the stop are refused by
                // checkBusy.
                isBusy = true;
                disconnectVpn();
                UiState.INSTANCE.setCode(13);
            }
        } else {
            LorveDor.ConnectEvents.INSTANCE.sendRequest(
                    getApplicationContext(),
                    group.getTypeName(),
                    group.isVipGroup(),
                    "home_connect"
            );
            ProxyProfileManager.connectToGroup(this, group, false);
            AppNavigator.incrementConnectCount();
        }
    }

    /**
     * The Triple's first element is the state and its third the message; the second is not read.
     */
    private void onStateTriple(Triple result) {
        onStateChanged((BaseService.State) result.getFirst(), (String) result.getThird());
    }

    private void selectDefaultServer() {
        ServerGroup selGroup = BismuthicStratopause.SelectedGroupStore.getSelectedGroup();
        ServerResponse data = EvriLix.ServerManager.getServerResponse();
        // Type 0 matches when the group's first entry is in an offered group's list. Type 1
        // matches on equal groupId. Type 2 is accepted on the first group examined. An
        // empty server list always reaches the fallback.
        for (ServerGroup item : data.serverGroups) {
            if (selGroup.type == 0) {
                if (!item.servers.isEmpty()
                        && !selGroup.servers.isEmpty()
                        && item.servers.contains(selGroup.servers.get(0))) {
                    showServerIcon(selGroup);
                    return;
                }
            } else if (selGroup.type == 1) {
                if (TextUtils.equals(selGroup.groupId, item.groupId)) {
                    showServerIcon(selGroup);
                    return;
                }
            } else {
                try {
                    if (selGroup.type == 2) {
                        showServerIcon(selGroup);
                        return;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // the saved selection is no longer offered, fall back to a default group
        ServerGroup sendVipGroup = MelsaRo.SmartGroupItem.buildAutoGroup(data.serverGroups);
        BismuthicStratopause.SelectedGroupStore.saveSelectedGroup(sendVipGroup);
        showServerIcon(sendVipGroup);
    }

    /**
     * The delay is nextInt(20) * 100, so 0 to 1900 ms in 100 ms steps; for example, a draw of 7
     * waits 700 ms.
     */
    private void scheduleProgressTick() {
        Random r = new Random();
        long varianceMs = r.nextInt(20) * 100;
        com.lorrovia.ai.vpn.common.utils.MainHandler.get().postDelayed(this::tickProgress, varianceMs);
    }

    /**
     * Called before super.onCreate; VIP users return without the ad session call.
     */
    private void showSplashIfNeeded() {
        if (VipManager.INSTANCE.isVip()) return;
        ZaltaLio.AdSessionState.isBackgroundTracked();
    }

    /**
     * Callback passed to aiChatHandler.attach; it shows a toast and then takes the same
     * busy-checked connect path as the connect button.
     */
    private Unit onChatNeedConnect() {
        ToastUtils.showShort(getString(
                R.string.need_connect_tip
        ));
        connect(false, false);
        return null;
    }

    /**
     * Observer of service disconnection; the argument is not read, and the screen always goes to
     * Idle.
     */
    private void onStateIdle(Boolean isActive) {
        onStateChanged(BaseService.State.Idle, "");
    }

    /**
     * Observers are tied to this activity's lifecycle, so values are delivered only while it is at
     * least started.
     */
    private void observeViewModel() {
        SkillfulnessNontinted.VpnConnectionViewModel viewModel = new ViewModelProvider(this)
                .get(SkillfulnessNontinted.VpnConnectionViewModel.class);
        viewModel.getStateChanged().observe(this, this::onStateTriple);
        viewModel.getTrafficFlowing().observe(this, HomeActivity::onTrafficToggle);
        viewModel.getTrafficUpdated().observe(this, this::updateTrafficStats);
        viewModel.getTrafficPersisted().observe(this, HomeActivity::onLongValue);
        viewModel.getServiceConnected().observe(this, this::onStateBundle);
        viewModel.getServiceDisconnected().observe(this, this::onStateIdle);
        viewModel.getBinderDied().observe(this, this::rebindService);
        VipManager.INSTANCE.liveState().observe(this, this::onVipStateChanged);
    }

    /**
     * Shared by the Idle and Stopped branches; connectTimer must already exist from bindViews, and
     * onHomeLoaded runs on every return to idle.
     */
    private void resetToIdle() {
        RestTimeManager.getInstance()
                .reset();
        connectView.onUnConnect();
        aiChatHandler.show();
        addConnectTimeView.setVisibility(View.GONE);
        connectTimer.show();
        AppNavigator.onHomeLoaded(this);
    }

    /**
     * Clears the saved connect time unless the stored state is Stopped, then gives the chat panel
     * its container and its need-connect callback.
     */
    private void setupChatContainer() {
        if (MMKVStore.INSTANCE.getState()
                != BaseService.State.Stopped) {
            VpnTimeStore.clearLastConnectTime();
        }
        FrameLayout chatContainer = findViewById(R.id.chat_container);
        aiChatHandler.attach(chatContainer, this::onChatNeedConnect);
    }

    /**
     * The adapter is built once per instance. A failure while setting up the RecyclerView is
     * printed and leaves the list without an adapter.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.dl_drawer_main);
        if (drawerAdapter == null) {
            drawerAdapter = new NamesakeMaximize.DrawerMenuAdapter();
            List<Integer> items = GaussesStoveless.DrawerMenuItems.getMenuIds();
            drawerAdapter.setItems(items);
            drawerAdapter.setOnItemClickListener(this::onDrawerItemClicked);
            try {
                RecyclerView rl = findViewById(R.id.rl_drawer_list);
                rl.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rl.setAdapter(drawerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the non-user path, so both the busy check and the VIP dialog apply.
     */
    private Unit onConnectClicked() {
        connect(false, false);
        return null;
    }

    /**
     * Zero rates are formatted the same way as live ones, so the labels keep their shape.
     */
    private void resetTrafficText() {
        uploadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
        downloadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
    }

    /**
     * Observer of binder death; it drops and reopens the service connection, and its argument is
     * not read.
     */
    private void rebindService(Boolean enabled) {
        shadowsocksConnection.disconnect(this);
        shadowsocksConnection.connect(this, null);
    }

    /**
     * Posts one poll after 1000 ms on the main handler; checkConnectionRetry decides whether to
     * post again.
     */
    private void scheduleDisconnectCheck() {
        com.lorrovia.ai.vpn.common.utils.MainHandler.get().postDelayed(this::checkConnectionRetry, 1000L);
    }

    private static void onPermissionResult(Boolean isGranted) {
    }

    /**
     * Goes through connect(false, false); when state.getCanStop() is true, startVpn's non-user
     * branch then disconnects.
     */
    private Unit onDisconnectClicked() {
        connect(false, false);
        return null;
    }

    /**
     * percent = min(100, progressTicks * 10 + nextInt(10)); tick 3 shows 30 to 39. The call with
     * progressTicks at 10 shows 100 and raises it to 11, and 110 > 100 ends the run. That makes 11
     * ticks, roughly up to 21 s in total, unless isAnyReady returns true first.
     */
    private void tickProgress() {
        Random r = new Random();
        int percent = Math.min(100, progressTicks * 10 + r.nextInt(10));
        updateConnectPercent(percent);
        progressTicks++;
        if (progressTicks * 10 > 100) {
            updateConnectPercent(100);
            onVpnConnectedReady();
        } else if (ZaltaLio.InterstitialAdGate.isAnyReady()) {
            onVpnConnectedReady();
        } else {
            scheduleProgressTick();
        }
    }

    /**
     * Asks only on API 33 and above and only while the permission is not granted; it is called on
     * every Connected.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Static observer; both branches report the last profile recorded by ProxyProfileManager.
     */
    private static void onTrafficToggle(Boolean enabled) {
        if (enabled) {
            ParanotionsSnakeberry.ConnectionEvents.onTrafficOn(
                    ProxyProfileManager.lastProfile
            );
        } else {
            ParanotionsSnakeberry.ConnectionEvents.onTrafficOff(
                    ProxyProfileManager.lastProfile
            );
        }
    }

    /**
     * Runs on the background executor posted from onCreate, off the main thread.
     */
    private void startKeepAlive() {
        KeepAliveManager.INSTANCE.startKeepAliveService(this);
    }

    /**
     * The splash check, isAlive and keep-alive start run before super.onCreate. sessionHelper is
     * created early because onVpnConnected and onStart use it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        showSplashIfNeeded();
        isAlive = true;
        BeadhousesRooked.AppBackgroundExecutor.get()
                .execute(this::startKeepAlive);
        sessionHelper = new WhiteListUserHelper();

        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.dl_drawer_main));

        bindViews();
        handleLaunchIntent();
        setupDrawer();
        observeViewModel();
        setupChatContainer();

        // Assigned here and used by onStart, onStop, rebindService and onDestroy, which therefore
        // rely on onCreate having run.
        shadowsocksConnection = ((AtomApplication) getApplication()).getConnection();
        shadowsocksConnection.connect(this, null);
        // Needs regionCountryImage from bindViews to show the flag of the saved or fallback group.
        selectDefaultServer();
        sessionHelper.applyWhiteList(this);
        CalsaTra.AdServerInfoSync.sync();
        markStarted();
        LorveDor.FunnelEvents.INSTANCE.send(9, "");
        BotaniserBroomiest.UpgradePrompt.INSTANCE.showIfNeeded(this, null);
        FavositoidUrsolic.DeviceCheck.INSTANCE.passes(getApplicationContext());
    }

    /**
     * The delayed end of disconnectVpn's second path.
     */
    private void onDisconnectDelayed() {
        AppNavigator.stopServiceQuietly(this);
    }

    private void onStateChanged(BaseService.State state, String msg) {
        CalsaTra.AdServerInfoSync.sync();
        // Every state change clears isStopping, and only onVpnConnectedReady and the Stopping state
        // set it again. checkBusy therefore picks its message from whichever ran last.
        isStopping = false;
        this.state = state;
        switch (state) {
            // Idle resets the UI before clearing isBusy, so any request arriving after this line
            // is accepted.
            case Idle:
                resetToIdle();
                isBusy = false;
                break;
            // isBusy is set here, so connect requests are refused until the connection is ready or
            // stopped.
            case Connecting:
                isBusy = true;
                showConnecting();
                resetTrafficText();
                VpnTimeStore.clearLastConnectTime();
                break;
            case Connected:
                requestNotificationPermission();
                UiState.INSTANCE.reset();
                AppNavigator.dispatchFeature(
                        this, "ad_scenes_connect", true
                );
                // When startVpn has not run since the last Stopped, the finish runs at once and
                // skips the delay and the animation.
                if (pendingConnect) {
                    if (VipManager.INSTANCE.isVip()) {
                        onVpnConnectedReady();
                        break;
                    }
                    // Here the finish is delayed 2000 ms. If isShowIntervalOver returns false,
                    // the connecting view is shown again (unless already busy) and the delay
                    // becomes 5000 ms.
                    if (ZaltaLio.InterstitialAdGate.isAnyReady()) {
                        long delay = 2000;
                        if (!ZaltaLio.InterstitialAdGate.isShowIntervalOver()) {
                            if (!isBusy) {
                                showConnecting();
                            }
                            delay = 5000;
                        }
                        com.lorrovia.ai.vpn.common.utils.MainHandler.get().postDelayed(
                                this::onVpnConnectedReady, delay
                        );
                        break;
                    }
                    // Otherwise the random progress animation in tickProgress runs and ends in
                    // onVpnConnectedReady.
                    if (!isBusy) {
                        showConnecting();
                    }
                    resetAndScheduleProgress();
                } else {
                    onVpnConnectedReady();
                }
                break;
            // Marks both flags so checkBusy shows the stopping warning.
            case Stopping:
                isBusy = true;
                isStopping = true;
                onVpnDisconnecting();
                break;
            // A non-empty message is reported as a failed connect. The summary screen opens after
            // every Stopped, including repeated ones.
            case Stopped:
                if (!TextUtils.isEmpty(msg)) {
                    ParanotionsSnakeberry.ConnectionEvents.onStoppedWithError(msg);
                    LorveDor.ConnectEvents.INSTANCE.sendFail(
                            getApplicationContext(),
                            Core.INSTANCE.currentProfile()
                    );
                }
                pendingConnect = false;
                resetToIdle();
                resetTrafficText();
                isBusy = false;
                VpnTimeStore.clearLastConnectTime();
                SummaryActivity.start(this);
                break;
        }
    }

    /**
     * AppNavigator.mConnectRecorded is set, the profile from MMKVStore is recorded, and the
     * outcome is chosen from lastDuration. For example, if no traffic update has arrived,
     * lastDuration is 0, so code 12 is set, connectInfo reports false and the summary opens with
     * its error flag.
     */
    private void onVpnConnectedReady() {
        AppNavigator.mConnectRecorded = true;
        // isBusy is cleared only here and in the Idle and Stopped branches, so connect requests are
        // refused from Connecting until one of them runs.
        isStopping = true;
        isBusy = false;
        ServerGroup serverGroup = BismuthicStratopause.SelectedGroupStore.getSelectedGroup();
        Profile profile = MMKVStore.INSTANCE.getProfile();
        ProxyProfileManager.recordEntry(
                profile.getHost(), profile.getRemotePort(), profile.getIsoCode()
        );
        if (lastDuration <= 0) {
            UiState.INSTANCE.setCode(12);
            LorveDor.DeviceCheckEvents.INSTANCE.connectInfo(
                    false,
                    serverGroup.desc,
                    profile.getHost() + ":" + profile.getRemotePort(),
                    profile.getIsoCode(),
                    serverGroup.getSource()
            );
        } else {
            UiState.INSTANCE.setCode(11);
            LorveDor.FunnelEvents.INSTANCE.send(3, null);
            LorveDor.DeviceCheckEvents.INSTANCE.connectInfo(
                    true,
                    serverGroup.desc,
                    profile.getHost() + ":" + profile.getRemotePort(),
                    profile.getIsoCode(),
                    serverGroup.getSource()
            );
        }
        AppNavigator.dispatchFeature(
                this, "ad_scenes_connected", true
        );
        onVpnConnected();

        // An existing start time is kept, so a repeat ready call does not restart the clock; the
        // Connecting and Stopped branches clear it.
        long start = VpnTimeStore.getLastConnectTime();
        if (start <= 0) {
            start = SystemClock.elapsedRealtime();
        }
        VpnTimeStore.saveLastConnectTime(start);

        // The success events and the connected summary follow only connects that went through
        // startVpn.
        if (pendingConnect) {
            ParanotionsSnakeberry.ConnectionEvents.onUserConnected();
            LorveDor.ConnectEvents.INSTANCE.sendSuccess(
                    getApplicationContext(),
                    Core.INSTANCE.currentProfile()
            );
            ParanotionsSnakeberry.HomeOpenEvents.onOpenConnectedSummary(getApplicationContext());
            ConnectedSummaryActivity.startWithError(
                    this,
                    lastDuration <= 0
            );
        }
    }

    private void showServerIcon(ServerGroup group) {
        BeadhousesRooked.RegionDisplay.showFlag(regionCountryImage, group.isoCode);
    }

    private static void onLongValue(Long value) {
    }

    /**
     * Returns true and shows a toast while busy, and callers skip their action. The message
     * depends on isStopping at that moment.
     */
    public Boolean checkBusy() {
        if (isBusy) {
            if (isStopping) {
                ToastUtils.showShort(R.string.vpn_is_stoping_warning_str);
            } else {
                ToastUtils.showShort(R.string.vpn_is_connecting_warning_str);
            }
            return true;
        }
        return false;
    }

    /**
     * isUserInitiated skips the busy check and, for type 0 groups, rebuilds the selection. isRetry
     * skips the VIP dialog.
     */
    public void connect(boolean isUserInitiated, boolean isRetry) {
        if (!isUserInitiated && checkBusy()) return;

        ServerGroup serverGroup = BismuthicStratopause.SelectedGroupStore.getSelectedGroup();
        // Only an empty list is refused here; a null list passes this check.
        if (serverGroup.servers != null
                && serverGroup.servers.isEmpty()) {
            ToastUtils.showShort("please select a server");
            return;
        }
        // For user-initiated type 0 selections, each offered group with the same groupId is
        // rebuilt into a smart group, saved and shown. The VIP flag comes from the first server of
        // the old selection. If several groups match, the last one wins.
        if (isUserInitiated && serverGroup.type == 0) {
            ServerResponse serverResponse = EvriLix.ServerManager.getServerResponse();
            for (ServerGroup group : serverResponse.serverGroups) {
                if (TextUtils.equals(group.groupId, serverGroup.groupId)) {
                    serverGroup = MelsaRo.ServerGroupItem.buildSmartGroup(
                            group,
                            serverGroup.servers.get(0).isVip()
                    );
                    BismuthicStratopause.SelectedGroupStore.saveSelectedGroup(serverGroup);
                    showServerIcon(serverGroup);
                }
            }
        }

        // Retries skip the pre-connect dialog. Otherwise a non-VIP user picking a VIP group
        // gets the dialog and no connect. onResume later starts the VPN if
        // its flags say so.
        if (!isRetry) {
            if (state != BaseService.State.Connected
                    && serverGroup.isVipGroup()
                    && !VipManager.INSTANCE.isVip()) {
                AppNavigator.mAutoConnection = false;
                preConnectDialog = PreConnectVipServerDialogFragment
                        .showDialog(getSupportFragmentManager());
                return;
            }
        }

        // UiState is enabled only for user-initiated connects.
        if (isUserInitiated) {
            UiState.INSTANCE.setEnabled(true);
        }
        startVpn(serverGroup, isUserInitiated);
    }

    /**
     * Back hands off to AppNavigator.goToLauncher instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        AppNavigator.goToLauncher(this);
    }

    /**
     * Region taps go through the busy check. The drawer, VIP entry and browser buttons act
     * regardless of connection state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_connect_view:
            case R.id.tv_main_connect:
                connect(false, false);
                break;
            case R.id.iv_region_country:
                openRegionsIfIdle();
                break;
            case R.id.iv_toolbar_drawer:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.fl_entrance_vip:
                PurchaseActivity.Companion.start(this);
                break;
            case R.id.browser_button:
                SecureWebsiteActivity.Companion.start(this);
                break;
        }
    }

    /**
     * Unbinds the service connection, asks BackupManager for a backup pass, and clears the home
     * menu flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomeActivity.isAlive = false;
        shadowsocksConnection.disconnect(this);
        BackupManager bm = new BackupManager(this);
        bm.dataChanged();
        AppNavigator.mHomeMenuState = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that handleLaunchIntent, which reads getIntent, sees the new
        // intent.
        setIntent(intent);
        super.onNewIntent(intent);
        handleLaunchIntent();
        CalsaTra.AdServerInfoSync.sync();
    }

    /**
     * mHomeMenuState is true only between onPause and the next onResume or onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppNavigator.mHomeMenuState = true;
    }

    /**
     * Stops the service when mStopServiceFlag is set without mKeepServiceAlive. mNotifyShowed is
     * consumed once per resume that finds it set. connect's dialog path sets mAutoConnection to
     * false, so the reconnect below runs only if it has been set to true since then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppNavigator.mKeepServiceAlive
                && AppNavigator.mStopServiceFlag) {
            Core.INSTANCE.stopService();
        }
        HttpsTester.INSTANCE
                .testConnection(getApplicationContext(), null);
        AppNavigator.mHomeMenuState = false;
        connectTimer.show();
        sessionHelper.refresh();

        if (AppNavigator.mNotifyShowed) {
            AppNavigator.mNotifyShowed = false;
            if (AppNavigator.mAutoConnection) {
                if (preConnectDialog != null) {
                    // The pre-connect dialog is dismissed before reconnecting, so it does not stay
                    // over a connecting screen.
                    preConnectDialog.dismiss();
                }
                startVpn(BismuthicStratopause.SelectedGroupStore.getSelectedGroup(), true);
            } else {
                ToastUtils.showShort(
                        R.string.dialog_result_ads_watch_whole
                );
            }
        }

        CalsaTra.AdServerInfoSync.sync();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sessionHelper.onContextReady(this);
        AppNavigator.mScreenOn = true;
        // onStart passes 1000 and onStop passes 0, unless AppNavigator.mTimerRecorded is set at
        // stop time.
        shadowsocksConnection.setBandwidthTimeout(1000);
    }

    @Override
    protected void onStop() {
        // When mTimerRecorded is set, the 1000 ms timeout from onStart stays in effect after stop.
        AppNavigator.mScreenOn = false;
        if (!AppNavigator.mTimerRecorded) {
            shadowsocksConnection.setBandwidthTimeout(0);
        }
        super.onStop();
        // Refreshed after super.onStop, so the countdown keeps its latest value while the screen
        // is hidden.
        connectTimer.refresh();
    }


}
