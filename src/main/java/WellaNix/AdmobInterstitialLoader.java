/*
 * Runs one AdMob interstitial request for a fixed unit, placement, request id and weight. load
 * stamps a start time and issues a default AdRequest. On success the ad is wrapped in an
 * AdmobInterstitial and handed to the listener; on failure the error is logged and forwarded. Both
 * outcomes log the elapsed time and then clear the stamp that isRecent reads.
 */
package WellaNix;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialLoader {
    private String adUnitId;
    private String placementKey;
    private String requestId;
    private InterstitialAd ad;
    private int weight;
    /**
     * Zero means no request is in flight, and the log calls then report 0 instead of an elapsed
     * time.
     */
    private long requestStartMillis = 0;

    public AdmobInterstitialLoader(String adUnitId, String placementKey, String requestId,int weight) {
        this.adUnitId = adUnitId;
        this.placementKey = placementKey;
        this.requestId = requestId;
        this.weight = weight;
    }

    /**
     * A null ad returns early, so the listener gets neither onLoaded nor onLoadFailed for it.
     */
    private void notifyLoaded(Context context, InterstitialAd interstitialAd, String requestId,
                              LomaPrecentless.AdLoadListener listener) {
        if (interstitialAd == null) {
            return;
        }
        AdmobInterstitial ad = new AdmobInterstitial();
        ad.setAd(interstitialAd, adUnitId, placementKey, weight);
        ad.setRequestId(requestId);
        if (listener != null) {
            listener.onLoaded(context, ad, placementKey, weight);
        }
    }

    public boolean hasAd() {
        return ad != null;
    }

    public void load(Context context,final String from, LomaPrecentless.AdLoadListener listener) {
        requestStartMillis = System.currentTimeMillis();

        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                new StringBuilder().append("admob loaded successful ==").append(placementKey).append(" ;;")
                        .append(adUnitId);
                // The listener is told before ad is stored, so hasAd still reads false while
                // onLoaded runs.
                notifyLoaded(context, interstitialAd, requestId, listener);
                ad = interstitialAd;
                // Elapsed time in ms, so a request stamped 1500 ms earlier logs 1500.
                PelnoVik.InterstitialEvents.logLoaded("admob",context, adUnitId, placementKey,
                        requestStartMillis == 0 ? 0 : (System.currentTimeMillis() - requestStartMillis), requestId,from);
                requestStartMillis = 0;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // One error code, read from PelnoVik, goes to its own report. All
                // other codes go to the general failure report.
                if (loadAdError!=null&&loadAdError.getCode() == PelnoVik.AdSceneEvents.INSTANCE.noFillErrorCode()) {
                    PelnoVik.InterstitialEvents.logNoFill("admob",context, adUnitId, placementKey,
                            requestStartMillis == 0 ? 0 : (System.currentTimeMillis() - requestStartMillis), requestId,from,
                            loadAdError.getMessage(),loadAdError.getCode());
                } else {
                    PelnoVik.InterstitialEvents.logLoadFailed("admob",context, adUnitId, placementKey,
                            requestStartMillis == 0 ? 0 : (System.currentTimeMillis() - requestStartMillis), requestId,from,
                            loadAdError.getMessage(),loadAdError.getCode());
                }
                // Clearing the stamp ends this request's in-flight window, the same as after a
                // success.
                requestStartMillis = 0;
                StringBuilder sb;
                sb = new StringBuilder();
                sb.append("admob loaded failed ==");
                sb.append(placementKey).append(" ;;");
                sb.append(adUnitId).append(";;errorCode=").append(loadAdError.getCode())
                        .append(";;errorInfo==").append(loadAdError.getMessage())
                        .append(";;domain==").append(loadAdError.getDomain());
                sb.append(";;").append(loadAdError.getResponseInfo());

                // Forwards the same code, message and domain that went to the log.
                if (listener != null) {
                    listener.onLoadFailed(context, placementKey, adUnitId,
                            loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                }
            }
        };
        // A plain request, with no extras or targeting added here.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, request,loadCallback);
    }


    /**
     * True only within 10 seconds of the last stamp. After a callback resets the stamp to 0 the
     * gap is huge, so this returns false. A load started 4 s ago gives true, and one started 12 s
     * ago gives false.
     */
    public boolean isRecent() {
        if (System.currentTimeMillis() - requestStartMillis > 10 * 1000) {
            return false;
        }
        return true;
    }

    public String getRequestId() {
        return requestId;
    }
}
