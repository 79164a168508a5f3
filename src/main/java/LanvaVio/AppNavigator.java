/*
 * Turns menu item ids into screen launches, share and email intents or a rating prompt. Keeps a
 * connect counter and a pair of usage timestamps in PrefsStore. Reopens the home or summary screen
 * with a numeric launch-source extra, and stops the VPN through Core.INSTANCE. Public static flags
 * hold state that other classes can read and change, and the timer and stopServiceQuietly both act
 * on mKeepServiceAlive and mStopServiceFlag.
 */
package LanvaVio;

import JaboticabaTachyphrenia.UsageKeys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovia.ai.vpn.HomeActivity;
import com.lorrovia.ai.vpn.common.appproxy.ProxyAppsActivity;
import com.lorrovia.ai.vpn.common.more.AboutActivity;
import com.lorrovia.ai.vpn.common.more.ProxyInfoActivity;
import com.lorrovia.ai.vpn.common.utils.DayUtils;
import com.lorrovia.ai.vpn.common.utils.ActivityStarter;
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity;
import com.lorrovia.ai.vpn.common.more.faq.FAQActivity;
import com.lorrovia.ai.vpn.ui.SecureWebsiteActivity;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.preference.MMKVStore;

public class AppNavigator {

    public static Boolean mScreenOn = Boolean.FALSE;

    public static boolean mAutoConnection = false;

    /**
     * Read by the timer's onFinish below: while true, the service is left running;
     * stopServiceQuietly sets it back to false.
     */
    public static boolean mKeepServiceAlive = false;
    public static boolean mStopServiceFlag = false;

    /**
     * None of the methods here read or write these four flags; other classes share them through
     * the public statics.
     */
    public static boolean mHomeMenuState = false;
    public static boolean mNotifyShowed = false;
    public static boolean mHomeInitializing = false;
    public static boolean mTimerRecorded = false;
    public static boolean mConnectRecorded = false;


    /**
     * Each id maps to one action, ids 3 and 9 both show the rating prompt, and an id with no case
     * does nothing; for example, itemId 6 opens AboutActivity.
     */
    public static void handleMenuAction(int itemId, AppCompatActivity activity) {
        switch (itemId) {
            case 1:
                ActivityStarter.start(activity, ProxyAppsActivity.class);
                break;
            case 4:
                // If starting the plain-text share intent throws, for instance because no app
                // handles ACTION_SEND, the exception is swallowed and the tap has no effect.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    String shareMsg = "Mobile VPN provides worldwide VPN servers, come and try it. https://play.google.com/store/apps/details?id=com.atomvpn.android";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                    intent.setType("text/plain");
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case 5:
                ActivityStarter.start(activity, FAQActivity.class);
                break;
            case 6:
                ActivityStarter.start(activity, AboutActivity.class);
                break;
            case 7:
                ProxyInfoActivity.openUrl(activity, "https://docs.vpnapp.example/mobile_vpn_privacy.html");
                break;
            case 2:
                // The mailto URI goes into an ACTION_SENDTO intent wrapped in a chooser titled
                // "Email"; as with sharing, any exception is dropped.
                try {
                    String uriText = "mailto:" + "support@vpnapp.example";

                    Uri uri = Uri.parse(uriText);

                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(uri);
                    activity.startActivity(Intent.createChooser(sendIntent, "Email"));
                } catch (Exception e) {

                }
                break;
            case 10:
                SecureWebsiteActivity.Companion.start(activity);
                break;
            case 3:
            case 9:
                FavositoidUrsolic.RatePrompt.INSTANCE.show(activity);
                break;
            default:
                break;
        }
    }


    /**
     * Returns 0 until a count has been stored.
     */
    public static int getConnectCount() {
        return MacroclimateImpossibility.PrefsStore.getInt("sp_key_app_user_connect_count", 0);
    }

    /**
     * Reads the stored count and writes it back plus one, so a stored 4 becomes 5.
     */
    public static void incrementConnectCount() {
        int connectCount = getConnectCount();
        MacroclimateImpossibility.PrefsStore.put("sp_key_app_user_connect_count", connectCount + 1);
    }

    public static void checkConnectionTimestamps(Context context) {
        long lastMillisUsageTimestamp = MacroclimateImpossibility.PrefsStore.getLong(UsageKeys.LAST_USAGE_TS, 0L);

        long currentTime = System.currentTimeMillis();

        // If a timestamp was already recorded today, the method returns at once, so later calls on
        // the same day write nothing.
        if (DayUtils.isSameDay(lastMillisUsageTimestamp, currentTime)) {
            return;
        }

        // In a non-debuggable build that has an earlier timestamp, only the last-usage time moves
        // forward. In a debuggable build, or when the stored value is the 0 default, both keys are
        // set to now.
        if (!com.lorrovia.ai.vpn.common.utils.BuildInfo.isDebuggable() && lastMillisUsageTimestamp != 0) {
            long sessionId = MacroclimateImpossibility.PrefsStore.getLong(UsageKeys.FIRST_SESSION_TS, -1L);
            // With no value under the FIRST_SESSION_TS key, the default -1 comes back. The
            // last-usage time is then left unchanged.
            if (sessionId == -1) {
                return;
            }

            MacroclimateImpossibility.PrefsStore.put(UsageKeys.LAST_USAGE_TS, currentTime);
        } else {
            // Each key gets its own System.currentTimeMillis call, so the two stored values can
            // differ by a few milliseconds.
            MacroclimateImpossibility.PrefsStore.put(UsageKeys.FIRST_SESSION_TS, System.currentTimeMillis());
            MacroclimateImpossibility.PrefsStore.put(UsageKeys.LAST_USAGE_TS, System.currentTimeMillis());
        }
    }

    // The timer is created but never started.
    static {
        // A 2000 ms countdown that ticks every 1000 ms; onTick does nothing, and onFinish would
        // clear mStopServiceFlag and stop the service unless mKeepServiceAlive is set.
        new CountDownTimer(2000L, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (!mKeepServiceAlive) {
                    mStopServiceFlag = false;
                    Core.INSTANCE.stopService();
                }
            }
        };
    }

    public static void stopServiceQuietly(Activity activity) {
        // mStopServiceFlag is set true and then false in the same call, so it ends false before
        // Core stops the service.
        mStopServiceFlag = true;
        mKeepServiceAlive = false;
        mStopServiceFlag = false;
        Core.INSTANCE.stopService();
    }

    /**
     * Opens the device home screen through a CATEGORY_HOME intent with FLAG_ACTIVITY_NEW_TASK; any
     * Throwable is printed and dropped.
     */
    public static void goToLauncher(AppCompatActivity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void onHomeLoaded(HomeActivity activity) {
    }

    /**
     * Called from ConnectedSummaryActivity, this reopens that screen; from any other activity it
     * opens HomeActivity, and both intents carry launch source 1002.
     */
    public static void launchHomeSrc1002(Activity activity) {
        Intent intent;
        if (activity instanceof ConnectedSummaryActivity) {
            intent = new Intent(activity, ConnectedSummaryActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }
        intent.putExtra("home_activity_launch_src", 1002);
        ActivityStarter.start(activity, intent);
    }

    /**
     * Same routing as launchHomeSrc1002, with launch source 1003.
     */
    public static void launchHomeSrc1003(Activity activity) {
        Intent intent;
        if (activity instanceof ConnectedSummaryActivity) {
            intent = new Intent(activity, ConnectedSummaryActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }
        intent.putExtra("home_activity_launch_src", 1003);
        ActivityStarter.start(activity, intent);
    }

    public static void launchHomeSrc6003(Context context) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", 6003);
        // Uses ActivityStarter.startInNewTask rather than start because the caller passes a
        // Context rather than an Activity.
        ActivityStarter.startInNewTask(context, intent);
    }

    /**
     * Connects to the selected server only when no connection is running or being made.
     */
    public static void startVpnIfNeeded(Context context) {
        // A false getCanStop() is taken as no active connection, and HomeActivity opens with
        // source 6003; otherwise the call does nothing.
        if (!MMKVStore.INSTANCE.getState().getCanStop()) {
            launchHomeSrc6003(context);
        }
    }

    /**
     * The two calls always run first, in this order. The showOrLoad call is added only when
     * showRewarded is true.
     */
    public static void dispatchFeature(Activity activity, String feature, boolean showRewarded) {
        // The same feature string is passed to each preload call.
        CalsaTra.AdServerInfoSync.sync();
        ZaltaLio.InterstitialAdGate.preload(activity, feature);

        if (showRewarded) {
            ZaltaLio.RewardedAdGate.preload(activity, feature);
        }
    }


}
