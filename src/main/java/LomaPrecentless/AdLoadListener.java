package LomaPrecentless;

import android.content.Context;

/**
 * Load results of an ad source: onLoaded gets the loaded ad, onLoadFailed the
 * failure (code, message and domain).
 */
public interface AdLoadListener {
    void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight);

    void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain);
}
