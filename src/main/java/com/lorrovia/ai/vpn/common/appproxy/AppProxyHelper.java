/*
 * Stores the per-app proxy exclusion list as package names joined by newlines in PrefsStore, and
 * reads and writes a text format whose first line is "true" or "false". importConfig parses that
 * text on a background executor, adds shared-UID packages for every listed installed app, turns an
 * allow list into a disallow list, then saves it. loadAppLists reads the saved names back and
 * splits the installed network apps into disallowed and still-proxied lists. Saving always resets
 * the global-proxy flag to false. The static counters are shared across threads, and
 * proxiedAppCount is derived from totalAppCount minus the disallowed count.
 */
package com.lorrovia.ai.vpn.common.appproxy;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppProxyHelper {

    /**
     * Legacy preferences file and key, read only by getSelectedPackages when the new store is
     * empty.
     */
    private static String PREFS_NAME = "go_free_vpn_android";
    private static String KEY_DISALLOWED_PKG_NAMES = "key_disallow_proxy_apps_pkg_names";

    /**
     * Public because ProxyAppsActivity writes this key directly when the mode is toggled.
     */
    public static String KEY_GLOBAL_PROXY_MODE = "sp_key_common_is_global_proxy_mode";
    private static String KEY_SELECTED_APPS_PKG_STR = "sp_key_common_select_option_proxy_apps_pkg_str";

    /**
     * Written on the executor thread by loadAppLists and read on the UI thread, with no
     * synchronization.
     */
    public static int totalAppCount = 0;
    public static int proxiedAppCount = 0;


    /**
     * Both callbacks run on the executor thread, not the UI thread. Import fails on empty text, on
     * text made only of newlines, or when the first line is not exactly "true" or "false".
     */
    public static void importConfig(Context context, String allPackages, ProxyConfigCallback callback) {
        BeadhousesRooked.AppBackgroundExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(allPackages)) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }
                // Split is on "\n" only, so a first line of "true\r" fails the check below.
                // Trailing empty strings are dropped, so "\n" yields an empty list.
                List<String> newDisallowedPkgNames = new ArrayList<>(Arrays.asList(allPackages.split("\\n")));

                if (newDisallowedPkgNames.size() == 0) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }
                // Expected format: first line "true" or "false", followed by package names
                if (!newDisallowedPkgNames.get(0).equals("true") && !newDisallowedPkgNames.get(0).equals("false")) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }

                // true means the listed packages are the disallowed ones. false means they are the
                // only proxied ones, and the list is inverted below.
                boolean isDisallowedList = Boolean.parseBoolean(newDisallowedPkgNames.get(0));
                newDisallowedPkgNames.remove(0);

                // "null" after the flag is the empty marker written by exportConfig. An empty list
                // is saved whichever flag was given, so every app is proxied.
                if (newDisallowedPkgNames.size() == 0 || newDisallowedPkgNames.get(0).equals("null")) {
                    saveDisallowedPackages(new ArrayList<>());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return;
                }

                List<RemitteeIntertarsal.ProxyAppInfo> apps = OlivileElongating.InstalledApps.loadNetworkApps(context);
                // Without an installed list no shared-UID packages are added.
                List<RemitteeIntertarsal.ProxyAppInfo> installed = apps != null ? apps : new ArrayList<>();
                // The loop walks a copy so that newDisallowedPkgNames can change inside it without
                // a ConcurrentModificationException.
                CopyOnWriteArrayList<String> importedPkgNames = new CopyOnWriteArrayList<>(newDisallowedPkgNames);
                for (String pkgName : importedPkgNames) {
                    for (RemitteeIntertarsal.ProxyAppInfo app : installed) {
                        if (TextUtils.equals(app.packageName, pkgName)) {
                            List<String> sharedUIDPkgs = OlivileElongating.InstalledApps.getSharedUidPackages(app, true);
                            if (sharedUIDPkgs.size() > 0) {
                                // Removing before adding keeps a single copy of each shared-UID
                                // package, even when it was listed itself or added for an earlier
                                // line.
                                newDisallowedPkgNames.removeAll(sharedUIDPkgs);
                                newDisallowedPkgNames.addAll(sharedUIDPkgs);
                            }
                            break;
                        }
                    }
                }

                List<String> disallowedList = new ArrayList<>();
                // Allow-list inversion: with installed A, B, C and input "false\nA", the saved
                // disallowed list is B and C.
                if (!isDisallowedList && apps != null) {
                    List<String> installedAllPkgNames = new ArrayList<>();
                    for (RemitteeIntertarsal.ProxyAppInfo app : apps) {
                        installedAllPkgNames.add(app.packageName);
                    }
                    installedAllPkgNames.removeAll(newDisallowedPkgNames);
                    disallowedList.addAll(installedAllPkgNames);
                } else {
                    disallowedList.addAll(newDisallowedPkgNames);
                }


                saveDisallowedPackages(disallowedList);
                if (callback != null) {
                    callback.onSuccess();
                }

            }

        });
    }

    /**
     * Delivers onResult(null, null) when no network apps are installed. Otherwise it delivers the
     * saved disallowed apps and the remaining installed ones, and it calls back on the executor
     * thread.
     */
    public static void loadAppLists(Context context, AppListCallback callback) {
        BeadhousesRooked.AppBackgroundExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                List<RemitteeIntertarsal.ProxyAppInfo> apps = OlivileElongating.InstalledApps.loadNetworkApps(context);

                List<RemitteeIntertarsal.ProxyAppInfo> appDisallowed = loadDisallowedApps(context);
                // The counter is updated before the empty check, so it changes even when the
                // result is null.
                proxiedAppCount = totalAppCount - appDisallowed.size();

                if (apps == null || apps.size() == 0) {
                    callback.onResult(null, null);
                    return;
                }
                for (RemitteeIntertarsal.ProxyAppInfo disallowedApp : appDisallowed) {
                    for (RemitteeIntertarsal.ProxyAppInfo index : apps) {
                        if (TextUtils.equals(index.packageName, disallowedApp.packageName)) {
                            // The break right after removal stops iterating apps, which would
                            // otherwise throw ConcurrentModificationException.
                            apps.remove(index);
                            break;
                        }
                    }
                }
                callback.onResult(appDisallowed, apps);
            }
        });
    }

    /**
     * Resolves the saved names into app entries marked not proxied. Empty names, this app's own
     * package and names that loadApp cannot resolve are all left out.
     */
    private static List<RemitteeIntertarsal.ProxyAppInfo> loadDisallowedApps(Context context) {

        List<RemitteeIntertarsal.ProxyAppInfo> disallowedApps = new ArrayList<>();

        List<String> disallowedPkgNames = new ArrayList<>();
        // An empty saved string splits to a single "", which the loop below skips.
        disallowedPkgNames.addAll(Arrays.asList(getSelectedPackages(context).split("\\n")));
        try {
            // Deduplicating through a HashSet loses the saved order, which the label sort at the
            // end restores to a stable display order.
            HashSet<String> hashSet = new HashSet<String>(disallowedPkgNames);
            disallowedPkgNames.clear();
            disallowedPkgNames.addAll(hashSet);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        for (String pkgName : disallowedPkgNames) {
            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }

            if (TextUtils.equals(pkgName, "com.atomvpn.android")) {
                continue;
            }

            RemitteeIntertarsal.ProxyAppInfo app = OlivileElongating.InstalledApps.loadApp(pkgName, context);

            if (app == null) {// Skip packages whose app info can't be loaded.
                continue;
            }
            app.proxied = false;//The disallowed apps are all set to false.
            disallowedApps.add(app);
        }
        OlivileElongating.InstalledApps.sortByLabel(disallowedApps);
        return disallowedApps;
    }


    /**
     * Reads the new store first. If that is empty, it copies the legacy value into the new store,
     * so later reads skip the legacy lookup. It returns "" rather than null.
     */
    public static String getSelectedPackages(Context context) {
        String selectedPkgs = MacroclimateImpossibility.PrefsStore.getString(KEY_SELECTED_APPS_PKG_STR, "");
        if (TextUtils.isEmpty(selectedPkgs)) {
            OlivileElongating.LegacyPreferences legacyPreferences = new OlivileElongating.LegacyPreferences(context, PREFS_NAME);
            selectedPkgs = legacyPreferences.getString(KEY_DISALLOWED_PKG_NAMES);
            MacroclimateImpossibility.PrefsStore.put(KEY_SELECTED_APPS_PKG_STR, selectedPkgs);
        }
        return selectedPkgs != null ? selectedPkgs : "";
    }

    public static boolean isGlobalProxyMode() {

        return MacroclimateImpossibility.PrefsStore.getBoolean(KEY_GLOBAL_PROXY_MODE, false);
    }


    public static void saveDisallowedPackages(List<String> selectedPkgNames) {
        // Mutates the caller's list: it is deduplicated in place, and its order becomes that of
        // the HashSet.
        HashSet<String> hashSet = new HashSet<String>(selectedPkgNames);
        selectedPkgNames.clear();
        selectedPkgNames.addAll(hashSet);

        StringBuilder stringBuilder = new StringBuilder();
        if (selectedPkgNames.size() != 0) {
            Object[] obj = selectedPkgNames.toArray();
            for (Object i : obj) {
                // A null element fails instanceof and is skipped.
                if (!(i instanceof String)) {
                    continue;
                }
                // The first name is appended bare and each later one gets a "\n" first, so [a, b]
                // becomes "a\nb".
                if (stringBuilder.toString().equals("")) {
                    stringBuilder.append(i);
                } else {
                    stringBuilder.append("\n");
                    stringBuilder.append(i);
                }
            }
        }

        MacroclimateImpossibility.PrefsStore.put(KEY_SELECTED_APPS_PKG_STR, stringBuilder.toString());
        // Any save switches the screen to custom per-app mode.
        MacroclimateImpossibility.PrefsStore.put(KEY_GLOBAL_PROXY_MODE, Boolean.FALSE);

    }

    /**
     * Output uses the line format importConfig reads, with "null" standing in for an empty
     * selection. The saved packages are the disallowed ones, so the first line is "true".
     */
    public static String exportConfig(Context context) {
        String selectedPackages = AppProxyHelper.getSelectedPackages(context);
        boolean selectedPackagesEmpty = selectedPackages.equals("");
        return "true" + "\n" + (selectedPackagesEmpty ? "null" : selectedPackages);

    }

    /**
     * Both arguments are null when no installed network apps were found.
     */
    public interface AppListCallback {
        void onResult(List<RemitteeIntertarsal.ProxyAppInfo> disallowedApps,
                List<RemitteeIntertarsal.ProxyAppInfo> openApps);
    }

    /**
     * Callers from importConfig receive these on the background executor thread.
     */
    public interface ProxyConfigCallback {
        void onSuccess();

        void onFailed();
    }
}
