/*
 * Screen that switches between global proxy mode and per-app mode. In per-app mode it loads lists
 * through AppProxyHelper.loadAppLists and shows them in a four-column ProxyAppAdapter grid. Mode
 * toggles, adapter change callbacks and a successful config import all set configChanged. Leaving
 * through finish or back then sends an intent carrying the engine's proxy-apps-changed action.
 * onDestroy releases the installed-apps cache.
 */
package com.lorrovia.ai.vpn.common.appproxy;

import com.atomvpn.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.ai.vpn.common.ui.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class ProxyAppsActivity extends CommonActivity implements OlivileElongating.OnProxyAppsChangedListener, View.OnClickListener {

    private ImageView globalModeStatus;
    private ImageView customModeStatus;
    private TextView proxyInfo;
    private RelativeLayout customAppListLayout;
    private ProxyAppAdapter appAdapter;
    /**
     * Prevents overlapping loads. It is cleared inside the callback, which runs on the executor
     * thread.
     */
    private boolean loadingApps;
    private boolean allSelected;
    private boolean configChanged;


    /**
     * Every switch into custom mode starts a new list load, unless one is already running.
     */
    private void updateModeUi() {
        if (AppProxyHelper.isGlobalProxyMode()) {
            customModeStatus.setImageResource(R.mipmap.xy_ic_server_unselected);
            globalModeStatus.setImageResource(R.mipmap.xy_ic_server_selected);
            customAppListLayout.setVisibility(View.GONE);
        } else {
            customModeStatus.setImageResource(R.mipmap.xy_ic_server_selected);
            globalModeStatus.setImageResource(R.mipmap.xy_ic_server_unselected);
            customAppListLayout.setVisibility(View.VISIBLE);
            loadAppList();
        }
    }

    private void setGlobalProxyMode(boolean mode) {

        // Tapping the mode that is already active changes nothing, so configChanged stays false.
        if (AppProxyHelper.isGlobalProxyMode() == mode) {
            return;
        }
        configChanged = true;
        MacroclimateImpossibility.PrefsStore.put(AppProxyHelper.KEY_GLOBAL_PROXY_MODE, mode);
        updateModeUi();
    }


    private void loadAppList() {
        if (loadingApps) {
            return;
        }
        loadingApps = true;
        AppProxyHelper.loadAppLists(getApplicationContext(), new AppProxyHelper.AppListCallback() {
            @Override
            public void onResult(List<RemitteeIntertarsal.ProxyAppInfo> disallowedApps,
                    List<RemitteeIntertarsal.ProxyAppInfo> openApps) {
                // Cleared before the null check, so a load that finds no apps still allows a later
                // retry.
                loadingApps = false;
                // A null pair means no installed apps, and the progress bar then stays visible.
                if (disallowedApps == null && openApps == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When both lists are empty, the second check runs last, so allSelected
                        // ends true.
                        if (disallowedApps == null || disallowedApps.size() == 0) {
                            allSelected = false;
                        }
                        if (openApps == null || openApps.size() == 0) {
                            allSelected = true;
                        }
                        findViewById(com.atomvpn.android.R.id.app_proxy_progress_bar).setVisibility(View.GONE);
                        appAdapter.setData(disallowedApps, openApps);
                        // Counts come from the static fields that loadAppLists set before calling
                        // back.
                        proxyInfo.setText("(" + AppProxyHelper.proxiedAppCount + "/" + AppProxyHelper.totalAppCount + ")");
                    }
                });
            }
        });
    }

    private void initViews() {
        setTitle(R.string.app_proxy_title);
        globalModeStatus = findViewById(com.atomvpn.android.R.id.img_global_mode_status);
        customModeStatus = findViewById(com.atomvpn.android.R.id.img_custom_mode_status);
        customAppListLayout = findViewById(com.atomvpn.android.R.id.rl_app_proxy_list);
        appAdapter = new ProxyAppAdapter(getApplicationContext());
        appAdapter.setListener(this);

        RecyclerView recyclerView = findViewById(com.atomvpn.android.R.id.app_proxy_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        recyclerView.setAdapter(appAdapter);

        globalModeStatus.setOnClickListener(this);
        customModeStatus.setOnClickListener(this);
        findViewById(com.atomvpn.android.R.id.rl_global_mode_status).setOnClickListener(this);
        findViewById(com.atomvpn.android.R.id.ll_custom_mode_status).setOnClickListener(this);
        findViewById(com.atomvpn.android.R.id.menu_app_proxy_select_all).setOnClickListener(this);
        findViewById(com.atomvpn.android.R.id.menu_app_proxy_more).setOnClickListener(this);
        findViewById(com.atomvpn.android.R.id.iv_toolbar_back).setOnClickListener(this);
        proxyInfo = findViewById(com.atomvpn.android.R.id.tv_proxy_info);

        refreshUi();
    }


    private void launchHomeActivity() {
        // Once only: back may finish this screen at once or later, and finish launches too.
        configChanged = false;
        try {
            Intent intent =new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The target is resolved by action alone. A failure to start, such as having no
            // handler, is caught below.
            intent.setAction(com.github.shadowsocks.EngineConfig.INSTANCE.proxyAppsChangedAction());
            intent.putExtra("home_activity_launch_src", 3002);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void refreshUi() {
        updateModeUi();
    }

    @Override
    public void onProxyAppsChanged() {
        // Marks the change and refreshes the counter text from the shared static counts.
        configChanged = true;
        proxyInfo.setText("(" + AppProxyHelper.proxiedAppCount + "/" + AppProxyHelper.totalAppCount + ")");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the launch happens while this screen is already finishing.
        if (configChanged) {
            launchHomeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (configChanged) {
            launchHomeActivity();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.atomvpn.android.R.id.img_global_mode_status || v.getId() == com.atomvpn.android.R.id.rl_global_mode_status) {
            setGlobalProxyMode(true);
        } else if (v.getId() == com.atomvpn.android.R.id.img_custom_mode_status || v.getId() == com.atomvpn.android.R.id.ll_custom_mode_status) {
            setGlobalProxyMode(false);
        } else if (v.getId() == com.atomvpn.android.R.id.menu_app_proxy_select_all) {
            // Flips the select-all state and pushes it to every item through the adapter.
            allSelected = !allSelected;
            appAdapter.selectAll(allSelected);
        } else if (v.getId() == com.atomvpn.android.R.id.menu_app_proxy_more) {
            ProxyOptionDialogFragment dialog = new ProxyOptionDialogFragment();
            dialog.setListener(new AppProxyHelper.ProxyConfigCallback() {
                @Override
                public void onFailed() {
                }

                @Override
                public void onSuccess() {
                    // The result may arrive off the UI thread, so the view work is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            configChanged = true;
                            findViewById(com.atomvpn.android.R.id.app_proxy_progress_bar).setVisibility(View.VISIBLE);
                            // Clears the grid and shows the progress bar. refreshUi then reloads
                            // the lists, and since a save resets the global flag, the screen lands
                            // in custom mode.
                            appAdapter.setData(new ArrayList<>(), new ArrayList<>());
                            refreshUi();
                        }
                    });
                }
            });
            dialog.show(getSupportFragmentManager(), "proxy_option_dialog_show_tag");
        } else if (v.getId() == com.atomvpn.android.R.id.iv_toolbar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.atomvpn.android.R.layout.activity_proxy_app);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the installed-apps cache that loadNetworkApps and loadApp use, once this screen is
        // gone.
        OlivileElongating.InstalledApps.releaseCache();
    }
}
