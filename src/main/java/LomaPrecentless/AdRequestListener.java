package LomaPrecentless;

import android.content.Context;

/**
 * Told when a loader sends its request.
 */
public interface AdRequestListener {
    void KafilaOldfangled(Context context, String name, String unitId);
}
