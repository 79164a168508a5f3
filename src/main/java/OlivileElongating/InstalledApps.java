package OlivileElongating;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lorrovia.ai.vpn.common.appproxy.AppProxyHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import RemitteeIntertarsal.ProxyAppInfo;

/**
 * Lists the installed apps that use the network (all but this app), for the per-app proxy. Icons
 * and labels are cached until the cache is released.
 */
public final class InstalledApps {
    private static final Map<String, Drawable> icons = new HashMap<>();
    private static final Map<String, CharSequence> labels = new HashMap<>();
    /** The package manager of the last listing, which UID look-ups use. */
    private static PackageManager packageManager;

    private InstalledApps() {
    }

    /**
     * Every installed app that asks for the INTERNET permission, except this app, as new proxied
     * entries sorted by label. Sets AppProxyHelper.totalAppCount to their number.
     */
    public static List<ProxyAppInfo> loadNetworkApps(Context context) {
        PackageManager pm = context.getPackageManager();
        packageManager = pm;
        List<ProxyAppInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.applicationInfo == null || info.packageName.equals(context.getPackageName())
                    || info.requestedPermissions == null
                    || !Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET)) {
                continue;
            }
            apps.add(toApp(pm, info.applicationInfo));
        }
        sortByLabel(apps);
        AppProxyHelper.totalAppCount = apps.size();
        return apps;
    }

    /** A new proxied entry for the installed app with this package name, or null when there is none. */
    public static ProxyAppInfo loadApp(String pkg, Context context) {
        PackageManager pm = context.getPackageManager();
        packageManager = pm;
        try {
            return toApp(pm, pm.getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The packages that share the app's UID, with or without the app's own. */
    public static List<String> getSharedUidPackages(ProxyAppInfo app, boolean withSelf) {
        List<String> pkgs = new ArrayList<>();
        String[] shared = packageManager == null ? null : packageManager.getPackagesForUid(app.uid);
        if (shared != null) {
            pkgs.addAll(Arrays.asList(shared));
        }
        if (!withSelf) {
            pkgs.remove(app.packageName);
        }
        return pkgs;
    }

    /** Sorts the apps by label, case ignored. */
    public static void sortByLabel(List<ProxyAppInfo> apps) {
        Collections.sort(apps, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
    }

    /** Releases the cached icons and labels. */
    public static void releaseCache() {
        synchronized (icons) {
            icons.clear();
            labels.clear();
        }
    }

    private static ProxyAppInfo toApp(PackageManager pm, ApplicationInfo info) {
        ProxyAppInfo app = new ProxyAppInfo();
        app.packageName = info.packageName;
        app.uid = info.uid;
        synchronized (icons) {
            if (!icons.containsKey(info.packageName)) {
                icons.put(info.packageName, info.loadIcon(pm));
                labels.put(info.packageName, info.loadLabel(pm));
            }
            app.icon = icons.get(info.packageName);
            app.label = labels.get(info.packageName);
        }
        return app;
    }
}
