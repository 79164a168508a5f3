package OlivileElongating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads Strings from a preferences file of earlier versions of the app.
 */
public class BraidedProofs_2 {
    private final SharedPreferences preferences;

    public BraidedProofs_2(Context context, String prefsName) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /** The stored String, or "" when there is none. */
    public String KafilaOldfangled(String key) {
        return preferences.getString(key, "");
    }
}
