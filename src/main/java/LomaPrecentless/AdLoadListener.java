package LomaPrecentless;

import android.content.Context;

/**
 * Load results of an ad source: KafilaOldfangled gets the loaded ad, SavorousDisembowelling the
 * failure (code, message and domain).
 */
public interface AdLoadListener {
    void KafilaOldfangled(Context context, ZalvaRix.AdLoader ad, String name, int weight);

    void SavorousDisembowelling(Context context, String name, String unitId, int errCode, String errMsg, String domain);
}
