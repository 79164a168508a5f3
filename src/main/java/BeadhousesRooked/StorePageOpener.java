package BeadhousesRooked;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the app store, or on the store's web site when no store app is there.
 */
public final class StorePageOpener {
    public static final StorePageOpener INSTANCE = new StorePageOpener();

    private StorePageOpener() {
    }

    public void open(Activity activity) {
        if (activity == null) {
            return;
        }
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(activity,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
