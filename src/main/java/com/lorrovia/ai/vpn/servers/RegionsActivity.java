/*
 * Shows the server list in a pull-to-refresh RecyclerView and returns the chosen server group to
 * the home screen. onCreate sets up the views, subscribes to ServerLiveData and asks ServerManager
 * for servers. Each usable response goes to onResponse, which stops the spinner and rebuilds the
 * list through showServers. Rows call back into onGroupSelected, which either saves the group and
 * finishes, or, for a VIP group and a non-VIP user, shows a dialog whose video callback leads to
 * connectVipGroup. Two fields hold the scroll position so that a rebuilt list reopens where the
 * user was.
 */
package com.lorrovia.ai.vpn.servers;

import BismuthicStratopause.SelectedGroupStore;
import BismuthicStratopause.OnGroupSelectedListener;

import EvriLix.CloudConfigManager;
import EvriLix.ServerManager;

import ImparticipableUreteronephrectomy.ServerLiveData;

import LanvaVio.AppNavigator;


import LorveDor.FunnelEvents;

import MelsaRo.ProfileItem;
import MelsaRo.ServerGroupItem;
import MelsaRo.SmartGroupItem;
import MelsaRo.TipItem;

import PelveLor.AdsManager;

import ZaltaLio.AdSessionState;
import ZaltaLio.RewardedAdGate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerResponse;
import com.lorrovia.ai.vpn.common.ui.CommonActivity;
import com.lorrovia.ai.vpn.common.vip.VipManager;
import com.lorrovia.ai.vpn.dialog.VipServerDialogFragment;
import com.atomvpn.android.R;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

import java.util.ArrayList;
import java.util.List;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;

public class RegionsActivity extends CommonActivity implements View.OnClickListener, OnGroupSelectedListener {

    /**
     * Pixel top of the first laid-out row, saved at the last scroll state change and reapplied
     * together with firstVisiblePosition after each rebuild.
     */
    private int firstVisibleOffset;
    private RecyclerView recyclerView;
    private GroupAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Reused on every rebuild: showServers clears it, refills it and hands it to the adapter.
     */
    private List<Group> listItems = new ArrayList<>();
    /**
     * Starts at 0, so the first rebuild scrolls to the top with offset 0; only saveScrollPosition
     * changes it.
     */
    private int firstVisiblePosition;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the device check, so the exit ad can show even when the screen then stops
        // early.
        showExitAdIfConnected();
        setContentView(R.layout.activity_regions);
        // If the device check fails, the layout is shown but no views, observer or fetch are set
        // up, so the list stays empty.
        if (!FavositoidUrsolic.DeviceCheck.INSTANCE.passes(getApplicationContext())) {
            return;
        }
        // onResponse uses refreshLayout and adapter, which initViews creates, so the views must
        // exist before the observer is registered.
        initViews();
        initViewModel();
        fetchRegions();
        readIntent();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that later getIntent calls see the new intent; start() uses
        // SINGLE_TOP, so a running instance lands here and refetches instead of being recreated.
        setIntent(intent);
        super.onNewIntent(intent);
        fetchRegions();
    }

    private void fetchRegions() {
        // Passes false, where pull-to-refresh and the repair button pass true.
        ServerManager.fetchServers(getApplicationContext(), false, null);
    }

    /**
     * VIP users go straight through; others must earn a rewarded ad first. Both paths hand
     * Core.stopAfter the cloud config's getVpnTimeVideoSec value and then save the group and
     * finish.
     */
    private void connectVipGroup(ServerGroup group) {
        if (VipManager.INSTANCE.isVip()) {
            Core.INSTANCE.stopAfter(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec());
            finishWithGroup(group);
        } else {
            RewardedAdGate.requestRewardedAd(this, "ad_scene_connect_vip_server", new LomaPrecentless.RewardResultCallback() {
                @Override
                public void onRewardResult(boolean aBoolean, long shownAt, long rewardedAt, Activity activity) {
                    // Only a true reward result goes on; a false one leaves the user on this
                    // screen with nothing saved.
                    if (aBoolean) {
                        AdSessionState.setBackgroundTracked(false);
                        Core.INSTANCE.stopAfter(CloudConfigManager.getInstance().getCloudConfig().getVpnTimeVideoSec());
                        finishWithGroup(group);
                    }
                }
            }, null);
        }
    }

    /**
     * Every selection path ends here: the group is stored before the home screen is launched, and
     * then this screen is finished.
     */
    private void finishWithGroup(ServerGroup group) {
        SelectedGroupStore.saveSelectedGroup(group);
        AppNavigator.launchHomeSrc6003(getApplicationContext());
        finish();
    }

    private void initViewModel() {
        // The observer is bound to this activity's lifecycle, so responses arrive only while it is
        // active and stop once it is destroyed.
        ServerLiveData.getInstance().observe(this, serverResponse -> {
            onResponse(serverResponse);
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegionsActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, activities above an existing instance are cleared and
        // that instance gets the intent in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(activity, intent);
    }

    private void initViews() {

        refreshLayout = findViewById(R.id.regions_refresh);
        recyclerView = findViewById(R.id.region_server_list);

        adapter = new GroupAdapter<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Guards saveScrollPosition, which calls methods on the layout manager and would
                // fail if it were null.
                if (recyclerView.getLayoutManager() == null) return;
                // Saves on each scroll state change (drag, settle, idle), not on every pixel, so
                // the stored position is the one at the last change.
                saveScrollPosition();
            }
        });

        findViewById(R.id.iv_toolbar_back).setOnClickListener(this);
        findViewById(R.id.regions_repair_btn).setOnClickListener(this);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_FDBC00));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The spinner shows from the start; onResponse clears it on the first usable response.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Builds the list in a fixed order: a tip, a smart-group row over all groups, a second tip,
     * then one group per server group. For example, groups A and B give five top-level entries:
     * tip, smart, tip, A, B.
     */
    private void showServers(ServerResponse response) {
        listItems.clear();
        listItems.add(new TipItem("Connect best server"));
        listItems.add(new SmartGroupItem(response.serverGroups, 2, this));
        listItems.add(new TipItem("Servers"));
        boolean vip = VipManager.INSTANCE.isVip();
        for (ServerGroup group : response.serverGroups) {
            ServerGroupItem groupItem = new ServerGroupItem(group, this);
            // The true flag opens each group expanded, so its profile rows are visible without a
            // tap.
            ExpandableGroup expandableGroup = new ExpandableGroup(groupItem, true);
            // VIP servers are listed only when AdsManager reports ads disabled; normal servers
            // follow them in every case.
            if (!AdsManager.isEnabled()) {
                List<Profile> profiles = group.getVipServers();
                for (Profile profile : profiles) {
                    ProfileItem item = new ProfileItem(group, profile, this, vip);
                    expandableGroup.add(item);
                }
            }
            List<Profile> profiles = group.getNormalServers();
            for (Profile profile : profiles) {
                ProfileItem item = new ProfileItem(group, profile, this, vip);
                expandableGroup.add(item);
            }
            listItems.add(expandableGroup);
        }
        // Groupie's update diffs the new list against the current one rather than resetting the
        // adapter.
        adapter.update(listItems);
        if (recyclerView.getLayoutManager() == null) return;
        // Reapplies the saved position and offset so that a refresh does not jump to the top; a
        // negative position is skipped.
        if (firstVisiblePosition >= 0) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, firstVisibleOffset);
        }
    }

    private void onRefresh() {
        // Forces a fetch; because the callback is null, this screen sees the result only through
        // the ServerLiveData observer.
        ServerManager.fetchServers(getApplicationContext(), true, null);
    }

    private void saveScrollPosition() {
        RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Child 0 is the first laid-out row and may be partly off screen; its top is then
        // negative, for example -40 for a row 40 px above the edge, and that offset is reused as
        // is.
        View view = layoutManager.getChildAt(0);
        // With no children, such as an empty list, the earlier values stay unchanged.
        if (view == null) return;
        firstVisibleOffset = view.getTop();
        firstVisiblePosition = layoutManager.getPosition(view);
    }

    private void onResponse(ServerResponse response) {
        // A null response or missing groups are ignored without stopping the spinner, which keeps
        // turning until a usable response comes.
        if (response == null || response.serverGroups == null) return;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        showServers(response);
    }

    private void readIntent() {
        getIntent();
    }

    /**
     * Shows the interstitial only for an organic install whose stored service state is Connected;
     * any other state shows nothing.
     */
    private void showExitAdIfConnected() {
        if (!InstallAttributionHandler.INSTANCE.isOrganicInstall()) {
            return;
        }
        BaseService.State state = MMKVStore.INSTANCE.getState();
        if (state == BaseService.State.Connected)
            ZaltaLio.InterstitialAdGate.show(this, "ad_scene_region_exit", null);
    }

    @Override
    public void onGroupSelected(ServerGroup group) {
        // The config refresh runs before the empty-server check, so it happens even when the tap
        // is then ignored.
        CloudConfigManager.getInstance().refresh(getApplicationContext());
        // Groups with a null or empty server list are ignored: no event, no dialog and no
        // navigation.
        if (group.servers == null || group.servers.isEmpty()) return;
        // The payload joins the description and the server count, for example "desc:X,size:3" for
        // three servers.
        FunnelEvents.INSTANCE.send(2, "desc:" + group.desc + ",size:" + group.servers.size());
        // Only a VIP group chosen by a non-VIP user goes through the dialog; every other group
        // finishes at once.
        if (group.isVipGroup() && !VipManager.INSTANCE.isVip()) {
            AppNavigator.dispatchFeature(this, "ad_scene_unlock_vip_server", true);
            VipServerDialogFragment fragment = new VipServerDialogFragment();
            // connectVipGroup checks VIP status again, so a user who is still not VIP also has to
            // earn a rewarded ad.
            fragment.setOnVideoWatchedListener(() -> {
                connectVipGroup(group);
            });
            // showNow throws if the activity state is already saved; the error is printed and the
            // tap ends with no dialog.
            try {
                fragment.showNow(getSupportFragmentManager(), fragment.toString());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            finishWithGroup(group);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.regions_repair_btn:
                // Shows the spinner and forces a fetch, the same as pull-to-refresh.
                refreshLayout.setRefreshing(true);
                ServerManager.fetchServers(getApplicationContext(), true, null);
                break;
        }
    }
}
