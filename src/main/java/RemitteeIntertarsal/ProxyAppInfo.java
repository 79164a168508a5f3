package RemitteeIntertarsal;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the per-app proxy list.
 */
public class ProxyAppInfo {
    /** The app's icon. */
    public Drawable icon;
    /** The app's label. */
    public CharSequence label;
    /** The package name. */
    public String packageName;
    /** The Linux user id, shared by apps that share a UID. */
    public int uid;
    /** Whether the app's traffic goes through the VPN. */
    public boolean proxied = true;
}
