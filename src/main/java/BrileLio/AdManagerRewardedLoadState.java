/*
 * Holds the load bookkeeping for one ad unit: a loading flag with its start time, plus the last
 * RewardedAd and its request id. load only starts RewardedAd.load with an AdManagerAdRequest.
 * Results come back through the caller's callback and are stored with the setters.
 */
package BrileLio;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManagerRewardedLoadState {

    private boolean loading = false;

    private long loadStartTime = 0;

    private RewardedAd ad;
    private String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isLoading() {
        //10秒超时
        long timeout = System.currentTimeMillis() - loadStartTime;
        // A load counts as in flight for at most 10000 ms after the stamp. Example: a load started
        // at t and checked at t + 10001 returns false even if loading is still true.
        if(timeout > 10000) {
            return false;
        }
        return loading;
    }

    public void load(Context context,String adUnitId, AdManagerAdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd.load(context, adUnitId, adRequest, loadCallback);
    }

    public void setAd(RewardedAd ad) {
        this.ad = ad;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean hasAd() {
        return ad != null;
    }

    public void setLoading(boolean loading,long startTime) {
        this.loading = loading;
        this.loadStartTime = startTime;
    }
}
