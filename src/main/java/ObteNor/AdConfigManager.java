/*
 * Picks the ad configuration the app uses and keeps it in memory for the life of the singleton.
 * getConfig decides between a new-user config read from new_ad_config.json and a default config
 * read from ad_config.json, using isNewUser, which reads stored open counts and the first-open
 * time. loadConfig parses either source with Gson and picks an entry by the device MCC. Asset
 * reads go through the context given to setContext; without it, reading fails and an empty
 * AdConfig results.
 */
package ObteNor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Singleton held by the nested ConfigHolder, so the instance is built on the first getInstance
 * call under the JVM's class-initialisation locking.
 */
public class AdConfigManager {

    private AdConfigManager() {}

    private static class ConfigHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public static AdConfigManager getInstance() {
        return ConfigHolder.INSTANCE;
    }

    private Context context;

    /**
     * True only when a version code was stored (above 0) and debugGeography is larger, e.g. stored
     * 5 and current 6 gives true; a stored 0 always gives false. The result is also written to the
     * static versionChanged.
     */
    public static boolean checkVersionUpdate(){
        int versionCodeCache = MacroclimateImpossibility.PrefsStore.getInt("sp_key_common_img_cache_app_version_code", 0);

        if(versionCodeCache > 0 && JoshFumerel.ConsentSettings.debugGeography > versionCodeCache){
            versionChanged = true;
        }else {
            versionChanged = false;
        }
        return versionChanged;
    }

    /**
     * -1: 初始值
     * 1: 新用户
     * 2: 老用户
     */
    private int openState = -1;

    /**
     * When cachedConfig is null it is filled from getConfig, which for a new user can be the
     * new-user config, so later calls read that object.
     */
    public long getCacheInterval() {
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        long cacheInterval = 60 * 60 * 1000;//1hour
        if (cachedConfig == null) {
            cachedConfig = getConfig();
        }
        if (cachedConfig != null) {
            return cachedConfig.getAdmobCacheAvailableTime();
        }
        if (newConfig == null) {
            newConfig = getConfig();
        }
        if (newConfig != null) {
            return newConfig.getAdmobCacheAvailableTime();
        }
        return cacheInterval;
    }

    /**
     * 首次打开后一天内的用户都是新用户 新用户就加载特殊配置文件
     * @return 是否新用户
     */
    public boolean isNewUser() {
        // Once decided, the answer is kept for this instance, so a user who passes the one-day
        // mark while the app runs still counts as new.
        if (openState == 1 || openState == 2) { return openState == 1; }

        int openCount = MacroclimateImpossibility.PrefsStore.getInt("sp_key_home_open_app_count", 0);
        // Zero or one recorded opens means new.
        if (openCount <= 1) {
            openState = 1;
            return true;
        }
        // -1 marks a missing first-open time, which also counts as new.
        long firstOpenDate = MacroclimateImpossibility.PrefsStore.getLong("sp_key_home_first_open_date", -1L);
        if (firstOpenDate == -1) {
            openState = 1;
            return true;
        }
        // 24 * 60 * 60 * 1000 = 86,400,000 ms; a first open 3 hours ago gives new, 25 hours ago
        // gives old.
        if (System.currentTimeMillis() - firstOpenDate < 24 * 60 * 60 * 1000) {
            openState = 1;
            return true;
        }
        openState = 2;
        return false;
    }

    /**
     * Returns a non-null config on every path, since loadConfig already substitutes an empty
     * AdConfig when loading fails.
     */
    public ZalvaRix.AdConfig getConfig() {

        //加载新用户的配置
        if(isNewUser()){
            // The new-user config is used only while its common interstitial list is non-null. Otherwise
            // the file is reread on every call and the default config is used.
            if (newConfig != null && newConfig.getCommonInterstitialAdCloud() != null) {
                return newConfig;
            }
            newConfig = loadNewConfig(context);
            if (newConfig != null && newConfig.getCommonInterstitialAdCloud() != null) {
                return newConfig;
            }
        }

        // Once the default config is cached it is returned from then on, so the version and
        // test-mode check below runs only until the first load.
        if (cachedConfig != null) { return cachedConfig; }
        if(checkVersionUpdate() || PelveLor.AdsManager.testMode){
            cachedConfig = loadDefaultConfig(context);
            return cachedConfig;
        }
        if (cachedConfig == null) {
            cachedConfig = loadDefaultConfig(context);
        }
        if (cachedConfig == null) {
            cachedConfig = new ZalvaRix.AdConfig();
        }
        return cachedConfig;
    }

    /**
     * Default config, kept once loaded; getCacheInterval can also store the new-user config here.
     */
    private ZalvaRix.AdConfig cachedConfig;
    /**
     * New-user config, read again on each new-user call while its common interstitial list is
     * null.
     */
    private ZalvaRix.AdConfig newConfig;
    /**
     * Static, written only by checkVersionUpdate.
     */
    private static boolean versionChanged = false;

    private ZalvaRix.AdConfig loadDefaultConfig(Context context) {
        return loadConfig(context, "ad_config.json");
    }

    private ZalvaRix.AdConfig loadNewConfig(Context context) {
        return loadConfig(context, "new_ad_config.json");
    }

    // 可配置化的加载逻辑，按渠道选取配置
    private ZalvaRix.AdConfig loadConfig(Context context, String fileName) {
        String content;
        // With the under-age consent flag set, an embedded JSON of the same shape replaces the
        // asset, whatever fileName was passed.
        if (JoshFumerel.ConsentSettings.tagForUnderAgeOfConsent) {
            content =  "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":2}],\"common_native_ad_cloud\":[],\"extra_native_ad_cloud\":[],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";
        } else {
            content = readAssetFile(context, fileName);
        }
        ZalvaRix.AdConfig config = null;
        // Empty content, as when the asset read failed, skips parsing and ends in an empty
        // AdConfig.
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                ZalvaRix.AdConfigResponse response = gson.fromJson(content, ZalvaRix.AdConfigResponse.class);
                // The MCC is tested with contains against each special entry's country text in
                // list order, so the first entry whose text includes it wins; e.g. a country text
                // of "460,461" matches an MCC of "460".
                String channel = com.lorrovia.ai.vpn.common.utils.DeviceInfo.getMcc(context);
                List<ZalvaRix.AdConfigResponse.SpecialAdConfig> configValues = response.getSpecialAdConfigList();
                if (configValues != null) {
                    for (ZalvaRix.AdConfigResponse.SpecialAdConfig value : configValues) {
                        if (value.getCountry().contains(channel)) {
                            config = value.getAdConfig();
                            break;
                        }
                    }
                }
                if (config == null) {
                    config = response.getDefaultAdConfig();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (config == null) {
            config = new ZalvaRix.AdConfig();
        }
        return config;
    }

    /**
     * Joins lines with no separator, which JSON parsing tolerates; returns an empty string if
     * opening or reading fails, including with a null context.
     */
    private String readAssetFile(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String content = "";
        try {
            inputStream = context.getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            // Set only after the whole file is read, so a failure part way through still returns
            // an empty string.
            content = result.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Must be called before the first load; the singleton keeps this reference.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
