package ZalvaRix;

import android.content.Context;

/**
 * Cached ads sort by weight, lowest first.
 */
public abstract class CachedAd<E extends EvvaRa.AdShowListener, T> implements Comparable<CachedAd>
{
    public String cacheId;
    /**
     * Same default as AdItem's cache type.
     */
    private int cacheType = 100001;
    protected String type;
    protected String name;
    private int order;
    public int weight;
    private double sampleRatio = 0.01;
    public T data;

    /**
     * 广告加载完成的时间戳（毫秒）
     */
    public long loadTime;

    public abstract void show(Context context, String scene, E listener);

    public void setData(T data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取广告加载后经过的毫秒数，最多为一天
     */
    public int getAgeMillis() {
        // The cap keeps the int cast in range. With loadTime still 0, this returns the full day,
        // 86,400,000.
        long time = System.currentTimeMillis() - loadTime;

        if (time > 86400_000L) {
            return (int) 86400_000L;
        }

        return (int) time;
    }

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
        // Integer division drops the remainder: a difference of 2,500 ms gives 2.
        long age = System.currentTimeMillis() - loadTime;

        // 未加载或时间差不为正时返回 -1
        if(age > 0 && loadTime != 0)
            return age / 1000L;

        return -1;
    }

    public int getWeight() {
        return weight;
    }

    public void setSampleRatio(double sampleRatio) {
        this.sampleRatio = sampleRatio;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * A negative result means this ad has the lower weight.
     */
    @Override
    public int compareTo(CachedAd o) {
        return getWeight() - o.getWeight();
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Whether the cached ad can still be shown; the ad classes add their expiry rule.
     */
    public boolean hasData()
    {
        return data != null;
    }

    public double getSampleRatio() {
        return sampleRatio;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCacheType() {
        return cacheType;
    }

    public String getName() {
        return name;
    }
}
