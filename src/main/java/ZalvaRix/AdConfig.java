/*
 * Gson data model for one ad configuration: lists of AdItem entries for each ad format, a largest
 * cache count and how long a cached ad stays valid. The list getters return fields as parsed, so a
 * list missing from the JSON comes back null and callers must check for it. The two numeric
 * getters replace out-of-range values with a default and write that default back into the field.
 */
package ZalvaRix;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdConfig {
    /**
     * 3600000 ms is one hour, kept when the JSON has no such key.
     */
    @SerializedName("admob_cache_available_time")
    private long cacheAvailableTime = 3600000L;
    @SerializedName("common_interstitial_ad_cloud")
    private ArrayList<AdItem> commonInterstitialAdCloud = null;
    @SerializedName("extra_interstitial_ad_cloud")
    private ArrayList<AdItem> extraInterstitialAdCloud = null;
    @SerializedName("common_reward_ad_cloud")
    private ArrayList<AdItem> commonRewardAdCloud = null;
    @SerializedName("extra_reward_ad_cloud")
    private ArrayList<AdItem>extraRewardAdCloud = null;
    @SerializedName("common_native_ad_cloud")
    private ArrayList<AdItem> commonNativeAdCloud = null;
    @SerializedName("extra_native_ad_cloud")
    private ArrayList<AdItem> extraNativeAdCloud = null;
    @SerializedName("full_native_ad_cloud")
    private ArrayList<AdItem> fullNativeAdCloud = null;
    // 最大缓存数量
    @SerializedName("ad_max_cache_count")
    private int adMaxCacheCount = 2;
    @SerializedName("reward_interstitial_ad_cloud")
    private ArrayList<AdItem> rewardInterstitialAdCloud = null;

    public ArrayList<AdItem> getExtraNativeAdCloud() {
        return extraNativeAdCloud;
    }

    public ArrayList<AdItem> getCommonInterstitialAdCloud() {
        return commonInterstitialAdCloud;
    }

    public ArrayList<AdItem> getExtraInterstitialAdCloud() {
        return extraInterstitialAdCloud;
    }

    public ArrayList<AdItem> getCommonRewardAdCloud() {
        return commonRewardAdCloud;
    }

    public ArrayList<AdItem> getFullNativeAdCloud() {
        return fullNativeAdCloud;
    }

    public int getAdMaxCacheCount() {
        // Only an explicit 0 becomes 3, while a missing key keeps the initializer 2; negative
        // values are returned unchanged.
        if(adMaxCacheCount == 0)
            adMaxCacheCount = 3;

        return adMaxCacheCount;
    }

    public ArrayList<AdItem> getRewardInterstitialAdCloud() {
        return rewardInterstitialAdCloud;
    }

    /**
     * 广告缓存有效时长（毫秒），小于1时取默认值
     */
    public long getAdmobCacheAvailableTime()
    {
        // Zero or any negative value, for example -5, becomes 3600000 ms, the same hour the
        // initializer uses.
        if(cacheAvailableTime < 1)
            cacheAvailableTime = 3600_000L;

        return cacheAvailableTime;
    }

    public ArrayList<AdItem> getCommonNativeAdCloud() {
        return commonNativeAdCloud;
    }

    public ArrayList<AdItem> getExtraRewardAdCloud() {
        return extraRewardAdCloud;
    }
}
