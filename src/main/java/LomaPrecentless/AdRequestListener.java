package LomaPrecentless;

import android.content.Context;

/**
 * Told when a loader sends its request.
 */
public interface AdRequestListener {
    void onAdRequested(Context context, String placement, String unitId);
}
