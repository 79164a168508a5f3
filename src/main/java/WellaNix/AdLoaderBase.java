/*
 * Adds the AdMob interstitial load path. loadAd hands the unit id to an inner task, which skips
 * the request when the unit is empty, the context is null, or the shared registry reports that
 * unit as loading or ready. Otherwise it takes a loader from the registry, starts it, tells the
 * stored request callback and logs the request under a fresh request id.
 */
package WellaNix;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public abstract class AdLoaderBase extends AdConfigBase {

    private AdLoadTask loadTask = new AdLoadTask();
    private LomaPrecentless.AdRequestListener callback;

    AdLoaderBase() {}

    @Override
    public void setCallback(LomaPrecentless.AdRequestListener interFillCallback) {
        this.callback = interFillCallback;
    }

    @Override
    public void loadAd(Context context, LomaPrecentless.AdLoadListener listener,String from) {
        loadTask.load(context, adUnitId(),from, listener);
    }

    private class AdLoadTask {

        private void load(Context context, String adUnitId,String from, LomaPrecentless.AdLoadListener listener) {
            // The id is made before the guards, so an early return discards it; otherwise it links
            // the loader and the log entries.
            String requestId  = UUID.randomUUID().toString();

            if (TextUtils.isEmpty(adUnitId) || context == null) {
                return;
            }
            if (ZaltaLio.AdmobInterstitialRegistry.isLoading(adUnitId)) {
                new StringBuilder().append("admob is loading==").append(placementKey()).append(" ;;").append(adUnitId);
                return;
            }
            if (ZaltaLio.AdmobInterstitialRegistry.isReady(adUnitId)) {
                new StringBuilder().append("admob is loaded==").append(placementKey()).append(" ;;").append(adUnitId);
                return;
            }
            final AdmobInterstitialLoader loader = ZaltaLio.AdmobInterstitialRegistry.resetLoader(adUnitId,placementKey(),requestId
                    ,weight);
            // Anything thrown by the load, the callback or the log is printed and swallowed, so no
            // failure reaches the caller from here.
            try {
                loader.load(context,from, listener);
                if (callback != null) {
                    callback.onAdRequested(context, placementKey(), adUnitId());
                }
                PelnoVik.InterstitialEvents.logLoadRequest("admob",context,adUnitId(),placementKey(),requestId,from);
                new StringBuilder().append("admob start load==").append(placementKey()).append(" ;;").append(adUnitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
