/*
 * Wraps one loaded Ad Manager interstitial, shows it from an Activity and judges whether it is
 * still fit to show. setAd must run before show, because show does nothing while no ad is held.
 * During a show, dismissal, failure to show and opening are forwarded to an optional tracker, and
 * each paid event is logged with the ad's age and response info. On removal from the cache, the
 * registry entry for this unit and request is released, and unless reporting is skipped, a cached
 * copy is handed to the shared AdCache.
 */
package WellaNix;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.Objects;

/**
 * Holds one loaded AdManagerInterstitialAd in data and reports its show lifecycle to
 * an EventTracker that may be null.
 */
public class AdManagerInterstitial extends ZalvaRix.AdLoader<EvvaRa.EventTracker, AdManagerInterstitialAd> {
    /**
     * Written when the full-screen content appears, taking the wall-clock time just before the
     * listener hears of the opening.
     */
    private long showTimeMillis;

    /**
     * Both callbacks are attached before show so that events from this show reach the given
     * listener; with no ad held the method returns and the listener hears nothing.
     */
    private void showAd(Activity activity,
                        final String scene, final EvvaRa.EventTracker listener) {
        // Throws NullPointerException for a null activity even when no ad is loaded.
        Objects.requireNonNull(activity);
        if (null != data) {
            data.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (listener != null)
                                listener.onAdClosed(requestId, placement,
                                        unitId);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            if (listener != null)
                                listener.onAdFailedToShow(requestId, placement,
                                        unitId, adError.getCode(), adError.getMessage());
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            showTimeMillis = System.currentTimeMillis();
                            if (listener != null)
                                listener.onAdOpened(requestId, placement,
                                        unitId);
                        }
                    });
            // The paid listener captures the activity and uses only its application context when
            // logging.
            data.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Sends the network label "adx" and the ad's age as a decimal string, along
                    // with the revenue value and response info.
                    PelnoVik.AdPaidEvents.logInterstitialPaid("adx", activity.getApplicationContext(),
                            unitId, scene, placement, requestId,
                            String.valueOf(getAgeSeconds()), adValue,
                            data.getResponseInfo());
                }
            });
            // Any exception or error from show is printed and swallowed, so the caller gets no
            // exception and the listener gets no event for it.
            try {
                data.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    //ad系列一些属性值等
    public void setAd(AdManagerInterstitialAd ad, String unitId, String placement, int weight) {
        this.unitId = unitId;
        this.placement = placement;
        this.weight = weight;
        // The load time is stamped here, and isUsable measures the ad's age from it.
        loadTime = System.currentTimeMillis();
        data = ad;
    }

    @Override
    public void show(Context context, final String scene, final EvvaRa.EventTracker listener) {
        // A non-Activity context, such as an application context, is rejected before any ad work
        // is done.
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        Activity activity = (Activity) context;
        showAd(activity, scene, listener);
    }

    @Override
    public void onRemovedFromCache(boolean skipReport) {
        // The registry entry for this unit and request id is released first, so it is released
        // even when skipReport is true.
        ZaltaLio.AdStateRegistry.releaseState(getUnitId(), requestId);

        if (skipReport) return;
        if (null == data) return;
        // The copy is handed to the AdCache singleton only when reporting is wanted and an ad is
        // held.
        CachedAdManagerInterstitial cached = new CachedAdManagerInterstitial();
        cached.copyFrom(this);
        ObteNor.AdCache.getInstance().addAd(cached);
    }

    @Override
    public boolean isUsable() {
        // Worked example: with an interval of 3,600,000 and a load 1,000,000 ms ago, 1,000,000 <=
        // 3,600,000, so the ad is usable, while an ad loaded 4,000,000 ms ago is not.
        if (!super.isUsable()) return false;
        if (null == data) {
            return false;
        }
        // a loaded ad stays usable only within the configured time since loading
        return System.currentTimeMillis() - loadTime <= ObteNor.AdConfigManager.getInstance().getCacheInterval();
    }
}
