/*
 * Wraps a loaded AdMob interstitial and shows it. Each full-screen event and paid event is logged
 * under the ad's unit, placement and request id, then open, close, click and show failure are
 * passed on to the tracker. setAd fills the fields and stamps the load time, which isUsable and
 * the age values read. When the cache drops the ad, its registry loader is released and, unless
 * told to skip, the ad lives on in the shared cache as a CachedInterstitial copy.
 */
package WellaNix;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

/**
 * Holds a loaded InterstitialAd with its unit id, placement key, weight and load time. It can
 * only be shown from an Activity.
 */
public class AdmobInterstitial extends ZalvaRix.AdLoader<EvvaRa.EventTracker, InterstitialAd> {

    /**
     * 广告展示
     */
    private void showAd(Activity activity, final String scene, final EvvaRa.EventTracker listener) {
        // Both listeners are attached before show, so events fired by the show call reach them.
        // With data null, nothing is attached or shown.
        Objects.requireNonNull(activity);
        if (data != null) {
            data.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    PelnoVik.InterstitialEvents.logShown("admob", activity.getApplicationContext(),
                            unitId, placement, requestId,
                            getRequestId(), String.valueOf(getAgeSeconds()),scene);
                    if (listener != null) {
                        listener.onAdOpened(requestId, placement, unitId);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    PelnoVik.InterstitialEvents.logShowFailed("admob", activity.getApplicationContext(),
                            unitId, placement, requestId,
                            String.valueOf(getAgeSeconds()),scene, adError.getCode(), adError.getMessage());
                    if (listener != null) {
                        listener.onAdFailedToShow(requestId,
                                placement, unitId,
                                adError.getCode(), adError.getMessage());
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    PelnoVik.InterstitialEvents.logDismissed("admob",activity.getApplicationContext(),
                                    unitId, placement, requestId,
                                    getRequestId(), String.valueOf(getAgeSeconds()),scene);
                            if (listener != null) {
                        listener.onAdClosed(requestId, placement, unitId);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    PelnoVik.InterstitialEvents.logClicked("admob", activity.getApplicationContext(),
                            unitId, placement, requestId,
                            String.valueOf(getAgeSeconds()),scene);
                    if (listener != null) {
                        listener.onAdClicked(requestId, placement, unitId);
                    }
                }
            });
            data.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Reads the response info from the held ad at the moment the paid event
                    // arrives, along with the scene passed to show.
                    PelnoVik.AdPaidEvents.logInterstitialPaid("admob",activity.getApplicationContext(),
                            unitId, scene, placement, requestId,
                                    String.valueOf(getAgeSeconds()), adValue, data.getResponseInfo());
                }
            });
            // Errors from show are printed and swallowed, so the tracker hears only what the
            // callbacks above report.
            try {
                data.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the load time now, so the age starts at zero; the caller sets the request id
     * separately.
     */
    public void setAd(InterstitialAd ad, String adUnitId, String placementKey,
                      int weight) {
        this.unitId = adUnitId;
        this.placement = placementKey;
        this.weight = weight;
        loadTime = System.currentTimeMillis();
        this.data = ad;
    }

    @Override
    public void show(Context context, String scene, EvvaRa.EventTracker listener) {
        // A null context also fails instanceof, so it ends in ClassCastException before reaching
        // requireNonNull.
        if (context instanceof Activity) {
            showAd((Activity) context, scene, listener);
        } else {
            throw new ClassCastException("Ad show must use activity context");
        }
    }

    @Override
    public void onRemovedFromCache(boolean skipCache) {
        // Runs before either early return, so the registry releases this unit's loader even when
        // the ad is discarded.
        ZaltaLio.AdmobInterstitialRegistry.releaseLoader(getUnitId(), requestId);
        if (skipCache) {
            return;
        }
        if (data == null) {
            return;
        }
        // The copy keeps the data, load time, weight and ids but rewrites the placement. The cache
        // then judges it by the 24-hour rule in CachedInterstitial, not by the config interval.
        CachedInterstitial cachedInterstitial = new CachedInterstitial();
        cachedInterstitial.copyFrom(this);

        ObteNor.AdCache.getInstance().addAd(cachedInterstitial);
    }

    @Override
    public boolean isUsable() {
        if (!super.isUsable()) {
            return false;
        }
        if (data == null) {
            return false;
        }
        // Compares age in milliseconds with the configured interval. With an interval of 3600000,
        // an ad loaded 1800000 ms ago passes and one loaded 4000000 ms ago fails.
        return System.currentTimeMillis() - loadTime <= ObteNor.AdConfigManager.getInstance().getCacheInterval();
    }
}
