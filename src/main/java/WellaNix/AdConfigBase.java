/*
 * Holds one ad slot's configuration (unit id, placement key, weight, load delay, cache type, show
 * delay) behind getters and setters, and routes startLoad to the subclass's loadAd. Callers set
 * the fields first, and subclasses read adUnitId and placementKey when they request an ad.
 */
package WellaNix;

import android.content.Context;

public abstract class AdConfigBase<T extends ZalvaRix.AdLoader> {
    protected int configId;
    protected String adUnitId;
    protected String placementKey;
    public int weight;
    private int loadDelaySeconds;
    private int cacheType;
    private double showDelayMinutes;

    /**
     * Converts the stored seconds to milliseconds, so 5 becomes 5000.
     */
    public int loadDelayMillis() {
        return loadDelaySeconds * 1000;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public int weight() {
        return weight;
    }

    public void setShowDelayMinutes(double showDelayMinutes) {
        this.showDelayMinutes = showDelayMinutes;
    }

    public String adUnitId() {
        return this.adUnitId;
    }

    /**
     * Does nothing here, so the listener is dropped unless a subclass overrides this to keep it.
     */
    public void setCallback(LomaPrecentless.AdRequestListener interFillCallback) {

    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }


    public int cacheType() {
        return this.cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }


    public void setLoadDelaySeconds(int loadDelaySeconds) {
        this.loadDelaySeconds = loadDelaySeconds;
    }

    public String placementKey() {
        return this.placementKey;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int configId() {
        return configId;
    }

    public double showDelayMinutes() {
        return showDelayMinutes;
    }


    /**
     * Passes straight to loadAd, and the from label travels unchanged into the subclass's load
     * logging.
     */
    public void startLoad(Context context, LomaPrecentless.AdLoadListener listener,String from) {
        loadAd(context, listener,from);
    }

    /**
     * 自身实现的广告加载
     * */
    public abstract void loadAd(Context context, LomaPrecentless.AdLoadListener listener,String from);
}
