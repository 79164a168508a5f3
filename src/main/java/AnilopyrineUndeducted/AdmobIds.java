package AnilopyrineUndeducted;

import android.text.TextUtils;

/**
 * Checks on AdMob ids.
 */
public class AdmobIds {
    /**
     * An AdMob ad unit id reads "ca-app-pub-<publisher>/<unit>".
     */
    public static boolean isValidUnitId(String unitId) {
        return !TextUtils.isEmpty(unitId) && unitId.startsWith("ca-app-pub-") && unitId.indexOf('/') > 0;
    }

    /**
     * A publisher id given as "pub-..." gets the "ca-app-" prefix.
     */
    public static String toAppPublisherId(String publisherId) {
        String id = publisherId.trim();
        return id.startsWith("pub-") ? "ca-app-" + id : id;
    }
}
