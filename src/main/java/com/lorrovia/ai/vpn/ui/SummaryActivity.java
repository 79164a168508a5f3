/*
 * Summary screen shown after a disconnect. start() computes the connected duration from the stored
 * connect time, reads the stored upload and download totals, and passes all three as extras.
 * onCreate requests an interstitial, formats the extras into the texts, and resets the stored
 * connect time to 0. The thumbs-up and thumbs-down buttons each tint and disable themselves;
 * thumbs up opens a rating prompt, while thumbs down opens a dialog whose confirm goes to the
 * region list. The back and home buttons both go through onBackPressed.
 */
package com.lorrovia.ai.vpn.ui;

import ZaltaLio.InterstitialAdGate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.common.ui.BaseActivity;
import com.lorrovia.ai.vpn.dialog.TryOtherVPNTipDialog;
import com.lorrovia.ai.vpn.servers.RegionsActivity;
import com.atomvpn.android.R;
import com.github.shadowsocks.preference.MMKVStore;

public class SummaryActivity extends BaseActivity {

    /**
     * The three values are copied from the intent extras in showSummary.
     */
    private long connectDuration;
    private long uploadBytes;
    private long downloadBytes;

    private ImageView regionIcon;
    private TextView connectedTimeText;
    private TextView uploadText;
    private TextView downloadText;
    private TextView regionNameText;


    /**
     * 返回 Home
     */
    private void onBackClickAction(View view) {
        // Goes through onBackPressed, so it behaves exactly like the system back key.
        onBackPressed();
    }

    /**
     * 加载断开连接时广告
     */
    private void loadDisconnectAd() {
        // Passing null means there are no ad callbacks to react to.
        InterstitialAdGate.show(this, "ad_scene_disconnect", null);
    }

    private void onZanClick(AppCompatImageView button, View v) {
        // 点赞
        // 变色且禁用当前按钮
        button.setEnabled(false);
        // Disabling the button before tinting it allows only one rating prompt per visit.
        button.setImageTintList(ColorStateList.valueOf(Color.parseColor("#00D981")));

        FavositoidUrsolic.RatePrompt.INSTANCE.show(this);
    }


    /**
     * Opens the region list and closes the summary.
     */
    private void onRegionServerClick(View view) {
        RegionsActivity.start(this);
        finish();
    }

    private void initViews() {
        regionNameText = findViewById(R.id.tv_summary_regions_name);
        regionIcon = findViewById(R.id.iv_summary_regions_icon);
        connectedTimeText = findViewById(R.id.tv_summary_connected_time);
        uploadText = findViewById(R.id.tv_summary_total_upload);
        downloadText = findViewById(R.id.tv_summary_total_download);

        AppCompatImageView zanButton = findViewById(R.id.zan_button);
        AppCompatImageView caiButton = findViewById(R.id.cai_button);

        // Each listener passes its own button, so the handler can tint and disable the button that
        // was pressed.
        zanButton.setOnClickListener(v -> onZanClick(zanButton, v));
        caiButton.setOnClickListener(v -> onCaiClick(caiButton, v));

        findViewById(R.id.back_button).setOnClickListener(this::onBackClickAction);

        // The home button takes the same path as back.
        findViewById(R.id.home_button).setOnClickListener(this::onHomeClick);
        findViewById(R.id.region_server_button).setOnClickListener(this::onRegionServerClick);
    }

    /**
     * 返回 Home
     */
    private void onHomeClick(View view) {
        // 返回 Home
        onBackPressed();
    }

    /**
     *
     * 点踩后返回服务器选择界面
     */
    private void onCaiClick(AppCompatImageView button, View v) {
        // 点踩
        // 变色且禁用点踩，跳出弹窗，弹窗处理完，跳转 Region 页面
        button.setEnabled(false);
        // Gets the same tint and disabled state as the thumbs-up button.
        button.setImageTintList(ColorStateList.valueOf(Color.parseColor("#00D981")));
        // Confirming the dialog calls onTryOtherVpnDismiss, which opens the regions and finishes.
        TryOtherVPNTipDialog.showDialog(getSupportFragmentManager())
                .setOnConfirmListener(SummaryActivity.this::onTryOtherVpnDismiss);
    }

    private void onTryOtherVpnDismiss() {
        RegionsActivity.start(this);
        finish();
    }

    /**
     * Nothing is started for a null activity.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, SummaryActivity.class);

        MMKVStore store = MMKVStore.INSTANCE;
        long connectDuration = 0;
        // A duration is produced only when a connect time is stored. For example, a stored time of
        // 1,000,000 ms with a current time of 1,330,000 ms gives 330,000 ms; a stored 0 gives 0.
        if (store.getConnectTime() > 0) {
            connectDuration = System.currentTimeMillis() - store.getConnectTime();
        }
        long txTotal = 0;
        // Totals that are zero or negative are passed as 0.
        if (store.getTxTotal() > 0) {
            txTotal = store.getTxTotal();
        }
        long rxTotal = 0;
        if (store.getRxTotal() > 0) {
            rxTotal = store.getRxTotal();
        }
        intent.putExtra("extra_key_summary_connect_duration", connectDuration);
        intent.putExtra("extra_key_summary_tx_total", txTotal);
        intent.putExtra("extra_key_summary_rx_total", rxTotal);

        com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(activity, intent);
    }

    private void setupExtras() {
    }

    /**
     * 至 Region 页面
     */
    private void exitToRegions() {
        RegionsActivity.start(this);
        finish();
    }

    private void showSummary() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        connectDuration = intent.getLongExtra("extra_key_summary_connect_duration", 0);
        // The cast applies before the division, so 330,000 ms becomes 330 seconds.
        String time = timeformat.TimeFormatter.formatSeconds((int) connectDuration / 1000);
        if (!TextUtils.isEmpty(time)) {
            connectedTimeText.setText(time);
        }

        uploadBytes = intent.getLongExtra("extra_key_summary_tx_total", 0);
        // The upload total is shown as a formatted byte size, with no per-second suffix.
        uploadText.setText(Formatter.formatFileSize(getApplicationContext(), uploadBytes));

        downloadBytes = intent.getLongExtra("extra_key_summary_rx_total", 0);
        downloadText.setText(Formatter.formatFileSize(getApplicationContext(), downloadBytes));

        // Clearing the stored time means a later start() without a new connection computes a
        // duration of 0.
        MMKVStore.INSTANCE.setConnectTime(0L);
    }

    private void loadRegion(ServerGroup regions) {
        // Without a stored server group, the region name and icon stay as in the layout.
        if (regions == null) {
            return;
        }

        BeadhousesRooked.RegionDisplay.showRegion(regionNameText, regionIcon, MMKVStore.INSTANCE.getProfile());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加载断开连接广告
        loadDisconnectAd();
        // The disconnect interstitial is requested before super.onCreate and before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        setTitle(R.string.summary_tittle);
        initViews();
        showSummary();
        setupExtras();
        // Reads the same last selected server group key that the connected summary screen uses.
        ServerGroup groups = MacroclimateImpossibility.PrefsStore.getObject("sp_key_app_last_select_server_group", null, ServerGroup.class);
        loadRegion(groups);
    }
}
