/*
 * Gson model of one entry in an AdConfig list, holding a name, numeric id, weight, unit string,
 * load delay in seconds, minimum show gap in minutes and a cache type code. Only getCacheType
 * changes what was parsed.
 */
package ZalvaRix;

import com.google.gson.annotations.SerializedName;

public class AdItem {
    @SerializedName("name")
    private String name = null;
    @SerializedName("id")
    private int  id = 0;
    @SerializedName("weight")
    private int weight = 0;
    /**
     * 实际使用的广告id
     */
    @SerializedName("unit")
    private String unit = null;
    /**
     * 单位为秒
     */
    @SerializedName("loadDelaySec")
    private int loadDelaySec = 0;
    /**
     * 最小显示时间间隔，单位分钟
     */
    @SerializedName("showDelayMin")
    private double showDelayMin = 0;
    @SerializedName("platform_cache_type")
    private int platformCacheType = 100001;

    public double getShowDelayMin() {
        return showDelayMin;
    }

    public int getLoadDelaySec() {
        return loadDelaySec;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getCacheType() {
        // A parsed 0 is turned into 100001, the value the field already holds when the key is
        // missing, so this getter never returns 0.
        if(platformCacheType == 0)
            return 100001;

        return platformCacheType;
    }

    public int getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }
}
