/*
 * Keeps one process-wide cloud configuration and a list of callbacks. getCloudConfig resolves the
 * value once and caches it in a field. It tries, in turn, the embedded encoded default (when local
 * config is enabled), the copy stored in PrefsStore, the embedded default again, and finally an
 * empty response. addListener hands each new callback the current value at once. refresh starts a
 * background fetch of app settings only when the configured interval has passed since the stored
 * update time and no fetch is already running, with the volatile updating flag as the guard.
 */
package EvriLix;

import RemitteeIntertarsal.ConfigBootstrap;

import android.content.Context;

import com.lorrovia.ai.vpn.common.bean.AppConfigInfo;
import com.lorrovia.ai.vpn.common.bean.CloudConfigResponse;
import com.lorrovia.ai.vpn.common.utils.ConfigCallback;
import com.lorrovia.ai.vpn.common.utils.ConfigUtils;
import com.blankj.utilcode.util.GsonUtils;
import MacroclimateImpossibility.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class CloudConfigManager {

    /**
     * The holder class is initialised on the first call here, so the single instance is built
     * lazily and then reused for every later call.
     */
    public static CloudConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Due when the milliseconds since the stored update time exceed the configured delay. With a
     * delay of 3,600,000 and a last update 1,000,000 ms ago it is not due. With no stored time the
     * default 0 makes the gap equal to the current epoch time, so it is due unless the delay is
     * larger than that.
     */
    private boolean isUpdateDue() {
        return ((double) System.currentTimeMillis() - PrefsStore.getLong("file_key_cloud_app_cloud_config_update_time", 0L)) > getCloudConfig().getCloudUpdateDelayMs();
    }

    /**
     * Does nothing before the first addListener has created the list. Otherwise removes one
     * matching entry, or none if the callback was never added.
     */
    public void removeListener(ConfigCallback<CloudConfigResponse> configCallback) {
        if (this.listeners == null) return;
        this.listeners.remove(configCallback);
    }

    /**
     * The list is created on first use. The callback is invoked on the caller's thread with the
     * current configuration before it is stored, which can trigger the full resolution in
     * getCloudConfig. Adding the same callback twice stores it twice.
     */
    public void addListener(ConfigCallback<CloudConfigResponse> configCallback) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        configCallback.onConfigChanged(getCloudConfig());

        this.listeners.add(configCallback);
    }

    /**
     * Null until the first getCloudConfig call. The shown code assigns it only inside that method,
     * so once resolved the same object is returned on every later call.
     */
    private CloudConfigResponse cloudConfig = null;
    /**
     * Created lazily by addListener and checked for null by removeListener.
     */
    private List<ConfigCallback<CloudConfigResponse>> listeners = null;
    /**
     * Volatile so that the reset done on the executor thread is seen by refresh calls made on
     * other threads.
     */
    private volatile boolean updating;

    /**
     * Never returns null, because the last step falls back to a default-constructed response.
     */
    public CloudConfigResponse getCloudConfig() {
        if (cloudConfig != null) return cloudConfig;

        try {
            // When local config is enabled, the embedded value wins over any stored copy. It is
            // written back under the cloud config key, so the stored copy is replaced on the first
            // resolution in each process.
            if (ConfigUtils.isLocalConfigEnabled()) {
                new ConfigBootstrap();
                cloudConfig = PrefsStore.decodeEncoded("eyJpc19wcm9iYWJpbGl0eSI6ZmFsc2UsImNsb3VkX3VwZGF0ZV9kZWxheSI6MzYwMDAwMCwiYWRf\nY29uZmlnIjp7ImFkX21heF9jYWNoZV9jb3VudCI6MywiYWRfbmF0aXZlX21heF9jYWNoZV9jb3Vu\ndCI6MSwiYWRfc2hvd19taW5fZGVsYXlfdGltZSI6MTAsImFkbW9iX2lfY2FjaGVfdGltZSI6NjYw\nMDAwLCJjb25uZWN0X2FkX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlk\nIjoxMDAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6Im5vcl9hZGJfaV9oIiwic2hvd0RlbGF5\nTWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNTY3NTM3NjI3MSIs\nIndlaWdodCI6MX0seyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjoxMDAwMDEsImxv\nYWREZWxheVNlYyI6MCwibmFtZSI6Im5vcl9hZGJfaV9tIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNTgzNTE1ODM3MSIsIndlaWdodCI6Mn1d\nLCJlbmNvdXJhZ2VfYWRfY2xvdWQiOm51bGwsImV4dHJhX25hdGl2ZV9hZF9jbG91ZCI6W3sicGxh\ndGZvcm1fY2FjaGVfdHlwZSI6MTAwMDAxLCJpZCI6MTQwMDAxLCJsb2FkRGVsYXlTZWMiOjAsIm5h\nbWUiOiJzcGVjX25hdF9hZF9uX2giLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1w\ndWItODk3NTE0Nzg4MjUzMjE1OS8yODc1OTA4NzY2Iiwid2VpZ2h0IjoxfSx7InBsYXRmb3JtX2Nh\nY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjE0MDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoic3Bl\nY19uYXRfYWRfbl9tIiwic2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUx\nNDc4ODI1MzIxNTkvMzA3MzM3MzQwMiIsIndlaWdodCI6Mn1dLCJuYXRpdmVfYWRfY2xvdWQiOlt7\nInBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjQwMDAwMiwibG9hZERlbGF5U2VjIjow\nLCJuYW1lIjoibmF0X2FkX25faCIsInNob3dEZWxheU1pbiI6MC4wLCJ1bml0IjoiY2EtYXBwLXB1\nYi04OTc1MTQ3ODgyNTMyMTU5LzM3NTU3ODk5NDEiLCJ3ZWlnaHQiOjF9LHsicGxhdGZvcm1fY2Fj\naGVfdHlwZSI6MTAwMDAxLCJpZCI6NDAwMDAyLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJuYXRf\nYWRfbl9tIiwic2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1\nMzIxNTkvNDg3NzI5OTkyMyIsIndlaWdodCI6Mn1dLCJzaG93X2ZiX2xvYWRpbmdfdGltZSI6MTUw\nMCwic3BlY2lhbF9hZF9jbG91ZCI6W3sicGxhdGZvcm1fY2FjaGVfdHlwZSI6MTAwMDAxLCJpZCI6\nMjAwMDAxLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJzcGVjX2FkYl9pX2giLCJzaG93RGVsYXlN\naW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItODk3NTE0Nzg4MjUzMjE1OS82NzY1MDk2NjYyIiwi\nd2VpZ2h0IjoxfSx7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjIwMDAwMSwibG9h\nZERlbGF5U2VjIjowLCJuYW1lIjoic3BlY19hZGJfaV9tIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvMTUxMjc2OTk4NSIsIndlaWdodCI6Mn1d\nLCJzcGVjaWFsX3ZpZGVvX2FkX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEs\nImlkIjoxMTAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6InNwZWNfcmV3YXJkX2FkYl9oIiwi\nc2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNzEw\nNjkwNTYxMyIsIndlaWdodCI6MX0seyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjox\nMTAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6InNwZWNfcmV3YXJkX2FkYl9tIiwic2hvd0Rl\nbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvODk5NjkxOTM5\nNSIsIndlaWdodCI6Mn1dLCJzcGxhc2hfYWRfY2xvdWQiOm51bGwsInZpZGVvX21heF9jYWNoZV9j\nb3VudCI6MSwidmlkZW9fYWRfY2xvdWQiOlt7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwi\naWQiOjMwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoicmV3YXJkX2FkYl9oIiwic2hvd0Rl\nbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvOTkzODA1NDkx\nMCIsIndlaWdodCI6MX1dLCJ5b2FkeF9uYXRpdmVfYWRfY2xvdWQiOltdLCJ5b2FkeF9wdXNoX2Fk\nX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjo5MDAwMDUsImxvYWRE\nZWxheVNlYyI6MCwibmFtZSI6ImJvdHRvbV95b2FkeF9uIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJib3R0b21feW9hZHhfbiIsIndlaWdodCI6M31dfSwicGF5X3Byb21vdGVfY291bnRyeSI6\nWyJTQSIsIkFFIiwiTVkiLCJUUiIsIlJVIiwiQlIiLCJVQSIsIlVTIiwiQ0EiLCJHQiIsIkZSIiwi\nREUiLCJKUCIsIlRIIl0sInByZV9jb3RfdGltZSI6MCwic3BlY19jb3VudHJ5X2xpc3QiOlsiVVMi\nLCJDQSIsIkdCIiwiREUiLCJGUiIsIkpQIl0sInVwZ3JhZGVfY29uZmlnIjp7ImZvcmNlX3VwZGF0\nZSI6ZmFsc2UsInR5cGUiOjAsInRpdGxlIjoiTmV3IFZlcnNpb24iLCJtc2ciOiJUaGlzIHVwZGF0\nZSBpbmNsdWRlczpcbi0gQnVnIGZpeGVzXG4tIFBlcmZvcm1hbmNlIGltcHJvdmVtZW50cyIsImp1\nbXBfdXJsIjoiaHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkXHUw\nMDNkY29tLm1hdGUudnBuIiwidmVyc2lvbl9jb2RlIjoxNDI3N30sInZwbl90aW1lX25vcm1hbCI6\nMCwidnBuX3RpbWVfdmlkZW8iOjB9\n",
                        CloudConfigResponse.class);
                if (cloudConfig != null) {
                    PrefsStore.put(
                            "file_key_cloud_app_cloud_config",
                            cloudConfig);
                    return cloudConfig;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Uses null as the default, so a missing or unreadable stored value leads to the
            // embedded fallback below.
            cloudConfig = PrefsStore.getObject("file_key_cloud_app_cloud_config", null, CloudConfigResponse.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached when local config is disabled or its branch failed, and nothing usable was
        // stored. The same embedded default is decoded here, but unlike the first branch it is not
        // written to PrefsStore.
        if (cloudConfig == null) {
            new ConfigBootstrap();
            cloudConfig = PrefsStore.decodeEncoded("eyJpc19wcm9iYWJpbGl0eSI6ZmFsc2UsImNsb3VkX3VwZGF0ZV9kZWxheSI6MzYwMDAwMCwiYWRf\nY29uZmlnIjp7ImFkX21heF9jYWNoZV9jb3VudCI6MywiYWRfbmF0aXZlX21heF9jYWNoZV9jb3Vu\ndCI6MSwiYWRfc2hvd19taW5fZGVsYXlfdGltZSI6MTAsImFkbW9iX2lfY2FjaGVfdGltZSI6NjYw\nMDAwLCJjb25uZWN0X2FkX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlk\nIjoxMDAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6Im5vcl9hZGJfaV9oIiwic2hvd0RlbGF5\nTWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNTY3NTM3NjI3MSIs\nIndlaWdodCI6MX0seyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjoxMDAwMDEsImxv\nYWREZWxheVNlYyI6MCwibmFtZSI6Im5vcl9hZGJfaV9tIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNTgzNTE1ODM3MSIsIndlaWdodCI6Mn1d\nLCJlbmNvdXJhZ2VfYWRfY2xvdWQiOm51bGwsImV4dHJhX25hdGl2ZV9hZF9jbG91ZCI6W3sicGxh\ndGZvcm1fY2FjaGVfdHlwZSI6MTAwMDAxLCJpZCI6MTQwMDAxLCJsb2FkRGVsYXlTZWMiOjAsIm5h\nbWUiOiJzcGVjX25hdF9hZF9uX2giLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1w\ndWItODk3NTE0Nzg4MjUzMjE1OS8yODc1OTA4NzY2Iiwid2VpZ2h0IjoxfSx7InBsYXRmb3JtX2Nh\nY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjE0MDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoic3Bl\nY19uYXRfYWRfbl9tIiwic2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUx\nNDc4ODI1MzIxNTkvMzA3MzM3MzQwMiIsIndlaWdodCI6Mn1dLCJuYXRpdmVfYWRfY2xvdWQiOlt7\nInBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjQwMDAwMiwibG9hZERlbGF5U2VjIjow\nLCJuYW1lIjoibmF0X2FkX25faCIsInNob3dEZWxheU1pbiI6MC4wLCJ1bml0IjoiY2EtYXBwLXB1\nYi04OTc1MTQ3ODgyNTMyMTU5LzM3NTU3ODk5NDEiLCJ3ZWlnaHQiOjF9LHsicGxhdGZvcm1fY2Fj\naGVfdHlwZSI6MTAwMDAxLCJpZCI6NDAwMDAyLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJuYXRf\nYWRfbl9tIiwic2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1\nMzIxNTkvNDg3NzI5OTkyMyIsIndlaWdodCI6Mn1dLCJzaG93X2ZiX2xvYWRpbmdfdGltZSI6MTUw\nMCwic3BlY2lhbF9hZF9jbG91ZCI6W3sicGxhdGZvcm1fY2FjaGVfdHlwZSI6MTAwMDAxLCJpZCI6\nMjAwMDAxLCJsb2FkRGVsYXlTZWMiOjAsIm5hbWUiOiJzcGVjX2FkYl9pX2giLCJzaG93RGVsYXlN\naW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItODk3NTE0Nzg4MjUzMjE1OS82NzY1MDk2NjYyIiwi\nd2VpZ2h0IjoxfSx7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjIwMDAwMSwibG9h\nZERlbGF5U2VjIjowLCJuYW1lIjoic3BlY19hZGJfaV9tIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvMTUxMjc2OTk4NSIsIndlaWdodCI6Mn1d\nLCJzcGVjaWFsX3ZpZGVvX2FkX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEs\nImlkIjoxMTAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6InNwZWNfcmV3YXJkX2FkYl9oIiwi\nc2hvd0RlbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvNzEw\nNjkwNTYxMyIsIndlaWdodCI6MX0seyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjox\nMTAwMDEsImxvYWREZWxheVNlYyI6MCwibmFtZSI6InNwZWNfcmV3YXJkX2FkYl9tIiwic2hvd0Rl\nbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvODk5NjkxOTM5\nNSIsIndlaWdodCI6Mn1dLCJzcGxhc2hfYWRfY2xvdWQiOm51bGwsInZpZGVvX21heF9jYWNoZV9j\nb3VudCI6MSwidmlkZW9fYWRfY2xvdWQiOlt7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwi\naWQiOjMwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoicmV3YXJkX2FkYl9oIiwic2hvd0Rl\nbGF5TWluIjowLjAsInVuaXQiOiJjYS1hcHAtcHViLTg5NzUxNDc4ODI1MzIxNTkvOTkzODA1NDkx\nMCIsIndlaWdodCI6MX1dLCJ5b2FkeF9uYXRpdmVfYWRfY2xvdWQiOltdLCJ5b2FkeF9wdXNoX2Fk\nX2Nsb3VkIjpbeyJwbGF0Zm9ybV9jYWNoZV90eXBlIjoxMDAwMDEsImlkIjo5MDAwMDUsImxvYWRE\nZWxheVNlYyI6MCwibmFtZSI6ImJvdHRvbV95b2FkeF9uIiwic2hvd0RlbGF5TWluIjowLjAsInVu\naXQiOiJib3R0b21feW9hZHhfbiIsIndlaWdodCI6M31dfSwicGF5X3Byb21vdGVfY291bnRyeSI6\nWyJTQSIsIkFFIiwiTVkiLCJUUiIsIlJVIiwiQlIiLCJVQSIsIlVTIiwiQ0EiLCJHQiIsIkZSIiwi\nREUiLCJKUCIsIlRIIl0sInByZV9jb3RfdGltZSI6MCwic3BlY19jb3VudHJ5X2xpc3QiOlsiVVMi\nLCJDQSIsIkdCIiwiREUiLCJGUiIsIkpQIl0sInVwZ3JhZGVfY29uZmlnIjp7ImZvcmNlX3VwZGF0\nZSI6ZmFsc2UsInR5cGUiOjAsInRpdGxlIjoiTmV3IFZlcnNpb24iLCJtc2ciOiJUaGlzIHVwZGF0\nZSBpbmNsdWRlczpcbi0gQnVnIGZpeGVzXG4tIFBlcmZvcm1hbmNlIGltcHJvdmVtZW50cyIsImp1\nbXBfdXJsIjoiaHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkXHUw\nMDNkY29tLm1hdGUudnBuIiwidmVyc2lvbl9jb2RlIjoxNDI3N30sInZwbl90aW1lX25vcm1hbCI6\nMCwidnBuX3RpbWVfdmlkZW8iOjB9\n",
                    CloudConfigResponse.class);
        }

        // Last resort so that callers and listeners never receive null.
        if (cloudConfig == null) {
            cloudConfig = new CloudConfigResponse();
        }

        return cloudConfig;
    }

    /**
     * Private so that instances come only from the holder through getInstance.
     */
    private CloudConfigManager() {
    }

    /**
     * Returns without work when the interval has not elapsed or a fetch is already in flight.
     */
    public void refresh(Context context) {
        if (!isUpdateDue()) return;
        if (updating) return;

        // Set on the calling thread before the task is submitted, so a second refresh that arrives
        // before the task starts still sees an update in progress and returns.
        updating = true;
        IoExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fetched text is parsed into AppConfigInfo and stored under the app
                    // config key. This key is separate from the one getCloudConfig reads, so the
                    // cached cloudConfig field is not changed by this fetch.
                    PrefsStore.put(
                            "file_key_cloud_app_config",
                            GsonUtils.fromJson(
                                    ChatClient.INSTANCE.fetchText("https://203.0.113.10/mobile-config/app_config.json"),
                                    AppConfigInfo.class)
                    );

                    // On success the flag is cleared after the fetched value has been stored.
                    updating = false;
                } catch (Exception e) {
                    // A failed fetch ends the update too, so a later refresh fetches again.
                    updating = false;
                }
            }
        });
    }

    /**
     * Class initialisation runs once, so INSTANCE is built exactly once, even when several threads
     * make the first call together.
     */
    private static class InstanceHolder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }
}
