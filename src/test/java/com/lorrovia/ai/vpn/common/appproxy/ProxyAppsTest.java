/*
 * Drives the per-app proxy screen and its import/export dialog under Robolectric against three
 * installed packages, two of which share UID 10050, and checks what AppProxyHelper saves. setUp
 * prepares the preference store and registers the packages. openLoaded waits for the screen's own
 * list load so that a test never races it. Saved selections are read back through
 * AppProxyHelper.getSelectedPackages as a newline-separated package list. Clipboard import/export
 * text has a true/false flag on its first line and one package per line after it.
 */
package com.lorrovia.ai.vpn.common.appproxy;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProxyAppsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Initialised first so that every later read and write of the saved selection in each test
        // has a store behind it.
        MacroclimateImpossibility.PrefsStore.init(app);
        install("com.example.mail", "Mail", 10050);
        install("com.example.mailsync", "Mail Sync", 10050);
        install("com.example.game", "Game", 10060);
        // Mapping UID 10050 to both mail packages is what makes a tap on one of them carry the
        // other along, as the first test checks.
        shadowOf(app.getPackageManager()).setPackagesForUid(10050, "com.example.mail", "com.example.mailsync");
    }

    /**
     * Every package gets the same INTERNET request, so the three differ only by name, label and
     * UID.
     */
    private void install(String pkg, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Idles the main looper and sleeps 10 ms per round for up to 2000 rounds (about 20 s),
     * stopping as soon as the condition holds. It then asserts the condition, so a timeout fails
     * the test instead of letting it go on with stale state.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen, once its own list load (which reads the saved selection) has finished. */
    private ActivityController<ProxyAppsActivity> openLoaded() throws InterruptedException {
        ActivityController<ProxyAppsActivity> screen = Robolectric.buildActivity(ProxyAppsActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.app_proxy_list);
        // Three children means one bound row for each installed package.
        waitFor(() -> list.getChildCount() == 3);
        return screen;
    }

    /** The saved bypassed packages, sorted. */
    private String selected() {
        // Splitting on newlines and loading a TreeSet sorts and de-duplicates the packages, so the
        // assertion does not depend on save order: mailsync then mail on two lines gives
        // "[com.example.mail, com.example.mailsync]".
        return new TreeSet<>(Arrays.asList(AppProxyHelper.getSelectedPackages(app).split("\n"))).toString();
    }

    private boolean importConfig(String text) throws InterruptedException {
        // The callback writes into a one-element array because the anonymous class can only
        // capture effectively final locals; the latch makes the caller wait until either callback
        // fires.
        boolean[] ok = new boolean[1];
        CountDownLatch latch = new CountDownLatch(1);
        AppProxyHelper.importConfig(app, text, new AppProxyHelper.ProxyConfigCallback() {
            @Override public void onSuccess() { ok[0] = true; latch.countDown(); }
            @Override public void onFailed() { latch.countDown(); }
        });
        // If neither callback fires within 5 s, await returns false and the test fails here rather
        // than reading the default false as a rejection.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return ok[0];
    }

    @Test
    public void aDeselectedAppIsSavedAsBypassedForTheProfileAndGlobalModeSendsAllApps() throws Exception {
        ProxyAppsActivity activity = openLoaded().get();
        RecyclerView list = activity.findViewById(R.id.app_proxy_list);
        // After the tap both UID-10050 packages are saved as bypassed, and the counter reads (1/3)
        // with only Game left.
        list.getChildAt(1).performClick(); // "Mail": its UID partner goes with it

        assertEquals("[com.example.mail, com.example.mailsync]", selected());
        assertFalse(AppProxyHelper.isGlobalProxyMode());
        assertEquals("(1/3)", ((TextView) activity.findViewById(R.id.tv_proxy_info)).getText().toString());

        activity.findViewById(R.id.rl_global_mode_status).performClick();
        assertTrue(AppProxyHelper.isGlobalProxyMode());
        activity.onBackPressed();
        activity.finish(); // as a device does after back (Robolectric's back skips this override)
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(3002, home.getIntExtra("home_activity_launch_src", 0));
        assertNull(shadowOf(activity).getNextStartedActivity()); // home starts once
    }

    @Test
    public void theClipboardExportImportsBackToTheSameSelection() throws Exception {
        // Saving Game as the only disallowed package gives the export known content: flag true,
        // then that package.
        AppProxyHelper.saveDisallowedPackages(new ArrayList<>(Arrays.asList("com.example.game")));
        ProxyAppsActivity activity = openLoaded().get();
        ProxyOptionDialogFragment dialog = new ProxyOptionDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "out");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.rl_proxy_option_output).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("true\ncom.example.game", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clearing the saved list before importing makes the final assertion show the import, not
        // the earlier save.
        AppProxyHelper.saveDisallowedPackages(new ArrayList<>());
        ProxyOptionDialogFragment again = new ProxyOptionDialogFragment();
        again.show(activity.getSupportFragmentManager(), "in");
        shadowOf(Looper.getMainLooper()).idle();
        again.getView().findViewById(R.id.rl_proxy_option_import).performClick();
        // Reading an empty selection writes it back: read only once the import has closed the dialog.
        waitFor(() -> !again.isAdded());
        assertEquals("com.example.game", AppProxyHelper.getSelectedPackages(app));
    }

    @Test
    public void anImportEndingAfterTheScreenIsClosedIsSavedAndReported() throws Exception {
        ActivityController<ProxyAppsActivity> screen = openLoaded();
        boolean[] reported = new boolean[1];
        ProxyOptionDialogFragment dialog = new ProxyOptionDialogFragment();
        dialog.setListener(new AppProxyHelper.ProxyConfigCallback() {
            @Override public void onSuccess() { reported[0] = true; }
            @Override public void onFailed() { }
        });
        dialog.show(screen.get().getSupportFragmentManager(), "in");
        shadowOf(Looper.getMainLooper()).idle();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "true\ncom.example.game"));
        dialog.getView().findViewById(R.id.rl_proxy_option_import).performClick();
        // The screen is destroyed right after the tap, while the import is still running, to check
        // that neither the save nor the listener call depends on the screen being alive.
        screen.pause().stop().destroy();
        waitFor(() -> reported[0]);
        assertEquals("com.example.game", AppProxyHelper.getSelectedPackages(app));
    }

    @Test
    public void importOfAKeptListBypassesTheOtherAppsAndOtherTextIsRejected() throws Exception {
        // With flag false the listed packages are the ones kept, so the other two packages become
        // the bypassed ones.
        assertTrue(importConfig("false\ncom.example.game"));
        assertEquals("[com.example.mail, com.example.mailsync]", selected());

        // The flag true followed by the word null saves an empty selection. Text without a leading
        // flag, and empty text, make importConfig report failure.
        assertTrue(importConfig("true\nnull"));
        assertEquals("", AppProxyHelper.getSelectedPackages(app));
        assertFalse(importConfig("com.example.game"));
        assertFalse(importConfig(""));
    }
}
