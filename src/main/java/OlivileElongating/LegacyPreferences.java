package OlivileElongating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads Strings from a preferences file of earlier versions of the app.
 */
public class LegacyPreferences {
    private final SharedPreferences preferences;

    public LegacyPreferences(Context context, String prefsName) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /** The stored String, or "" when there is none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
