/*
 * Gson model of the ad configuration response: one default AdConfig plus a list of SpecialAdConfig
 * entries, each pairing its own AdConfig with a list of country strings. All getters return fields
 * as parsed, so any of them may be null when its key is absent.
 */
package ZalvaRix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告配置响应
 */
public class AdConfigResponse {

    @SerializedName("default_ad_config")
    private AdConfig defaultAdConfig;
    @SerializedName("special_ad_config_list")
    private List<SpecialAdConfig> specialAdConfigList;

    public AdConfig getDefaultAdConfig() {
        return defaultAdConfig;
    }

    public List<SpecialAdConfig> getSpecialAdConfigList() {
        return specialAdConfigList;
    }

    public static class SpecialAdConfig {

        @SerializedName("ad_config")
        private AdConfig adConfig;
        @SerializedName("country")
        private List<String> country;

        public AdConfig getAdConfig() {
            return adConfig;
        }

        public List<String> getCountry() {
            return country;
        }
    }
}
