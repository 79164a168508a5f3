package RemitteeIntertarsal;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the per-app proxy list.
 */
public class SavorousDisembowelling_2 {
    /** The app's icon. */
    public Drawable TonsorPunctuationist;
    /** The app's label. */
    public CharSequence AneurinePandy;
    /** The package name. */
    public String JivaranFlywheels;
    /** The Linux user id, shared by apps that share a UID. */
    public int RecidivistMicrobes;
    /** Whether the app's traffic goes through the VPN. */
    public boolean VealiestReachieve = true;
}
