/*
 * Base class for one loaded ad kept in a cache. It carries the unit id, weight, config id, cache
 * type, show delay, request and placement strings, the loaded object of type T and a load
 * timestamp. Subclasses supply show, which takes a listener of type E. compareTo orders loaders by
 * weight, so sorting puts the lowest weight first, and the two age getters measure time since the
 * value given to setLoadTime.
 */
package ZalvaRix;

import android.content.Context;

/**
 * Cached ads sort by weight, lowest first.
 */
public abstract class AdLoader<E extends EvvaRa.EventTracker, T> implements Comparable<AdLoader>
{
    public String unitId;
    private int cacheType = 100001;
    protected String requestId;
    protected String placement;
    private int configId;
    public int weight;
    /**
     * 0.01 minutes is 600 ms, the default until setShowDelayMinutes is called.
     */
    private double showDelayMinutes = 0.01;
    public T data;

    /**
     * 广告加载完成的时间戳（毫秒）
     */
    public long loadTime;

    public abstract void show(Context context, String scene, E listener);

    public void setData(T data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * 获取广告加载后经过的毫秒数，最多为一天
     */
    public int getAgeMillis() {
        // The cap keeps the int cast from overflowing, since about 24.8 days of milliseconds
        // already exceeds Integer.MAX_VALUE. A loadTime of 0 therefore returns 86400000, and a
        // loadTime in the future gives a negative result.
        long time = System.currentTimeMillis() - loadTime;

        if (time > 86400_000L) {
            return (int) 86400_000L;
        }

        return (int) time;
    }

    /**
     * Empty in this class; subclasses may override it to act when the cache drops this ad.
     */
    public void onRemovedFromCache(boolean taken)
    {}

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public long getAgeSeconds()
    {
        // A loadTime of 0 or a non-positive difference returns -1; otherwise the seconds are
        // truncated, so an ad loaded 2500 ms ago gives 2.
        long age = System.currentTimeMillis() - loadTime;

        // 未加载或时间差不为正时返回 -1
        if(age > 0 && loadTime != 0)
            return age / 1000L;

        return -1;
    }

    public int getWeight() {
        return weight;
    }

    public void setShowDelayMinutes(double showDelayMinutes) {
        this.showDelayMinutes = showDelayMinutes;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * A negative result means this ad has the lower weight.
     */
    @Override
    public int compareTo(AdLoader o) {
        return getWeight() - o.getWeight();
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getConfigId() {
        return configId;
    }

    /**
     * Whether the cached ad can still be shown; the ad classes add their expiry rule.
     */
    public boolean isUsable()
    {
        return data != null;
    }

    public double getShowDelayMinutes() {
        return showDelayMinutes;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getCacheType() {
        return cacheType;
    }

    public String getPlacement() {
        return placement;
    }
}
