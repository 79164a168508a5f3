/*
 * Exercises the server-list fetch and the cloud config refresh in Robolectric against local HTTP
 * servers. setUp initialises the app's shared components and starts a server that encrypts its
 * list with the app's key. It also fakes an internet-capable network and clears ServerManager's
 * static cachedResponse, so no test reuses another's list. fetch drives fetchServers and idles the
 * main looper until its callback fires. The tests then compare the response source (remote,
 * default or cache) with what the server did.
 */
package EvriLix;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerResponse;
import com.lorrovia.ai.vpn.common.bean.AppConfigInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import MacroclimateImpossibility.PrefsStore;
import com.blankj.utilcode.util.Utils;
import com.github.shadowsocks.Core;
import kotlin.jvm.JvmClassMappingKt;
import MismanagerAnomalurus.CryptoHelper;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerManagerTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setup(app, app, false);
        PrefsStore.init(app);
        Utils.init(app);
        Core.INSTANCE.init(app, JvmClassMappingKt.getKotlinClass(Activity.class), app.getPackageName());
        // The server encrypts with the same key bytes that CryptoHelper loads from the app, so its
        // list decrypts.
        startServer(CryptoHelper.INSTANCE.loadKeyBytes(app));
        // Marks the active network as having internet capability, so connectivity checks see the
        // device online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // cachedResponse is static and outlives a test; nulling it makes the next fetch or
        // getServerResponse start with no remembered list.
        Field cached = ServerManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** The stand-in server encrypting its list with key, and the app pointed at it. */
    private void startServer(byte[] key) throws Exception {
        // The data directory comes from a system property set for the test run, and the list is
        // encrypted with key.
        server = new StandInServer(new File(System.getProperty("standin.data")), key, 0);
        // The new server's URL is published as app.server.base, replacing whatever an earlier
        // server set.
        System.setProperty("app.server.base", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stops whichever server startServer created last, since some tests replace it partway
        // through.
        server.stop();
    }

    private ServerResponse fetch() throws InterruptedException {
        AtomicReference<ServerResponse> result = new AtomicReference<>();
        // The callback stores the delivered response in result.
        ServerManager.fetchServers(app, true, result::set);
        // Polls at most 100 times at 50 ms each, about 5 s, idling the main looper each round so
        // callbacks posted there run. If nothing arrives, null is returned.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void fetchesDecryptsAndStoresTheList() throws Exception {
        ServerResponse response = fetch();
        assertNotNull(response);
        // A list that came from the server is marked remote, and the first host of the first of
        // its 9 groups is the loopback address.
        assertEquals("remote", response.getResponseSource());
        assertEquals(9, response.serverGroups.size());
        assertEquals("127.0.0.1", response.serverGroups.get(0).servers.get(0).getHost());
        // The fetched list is also saved under this PrefsStore key.
        ServerResponse stored = PrefsStore.getObject("sp_key_app_default_server_group", null, ServerResponse.class);
        assertEquals(9, stored.serverGroups.size());
    }

    @Test
    public void aListThatDoesNotDecryptKeepsTheBundledOneAndTheNextFetchTriesAgain() throws Exception {
        // Restarts the server with a different 16-byte key, so the served list cannot be decrypted
        // with the app's key.
        server.stop();
        startServer("0123456789abcdef".getBytes());
        // The failed decrypt falls back to the bundled list, which is marked default.
        assertEquals("default", fetch().getResponseSource());

        server.stop();
        // With the right key the next fetch is remote again, so the failure was not remembered.
        startServer(CryptoHelper.INSTANCE.loadKeyBytes(app));
        assertEquals("remote", fetch().getResponseSource());
    }

    @Test
    public void aConfigFetchThatFailsIsTriedAgainOnTheNextRefresh() throws Exception {
        // Answers every path with status 200 and a 6-byte body, the length of "<html>", which is
        // not a config.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        broken.start();
        // Points the config refresh at the broken server.
        System.setProperty("app.server.base", "http://127.0.0.1:" + broken.getAddress().getPort());
        CloudConfigManager.getInstance().refresh(app);
        // Waits for the refresh's background work before the broken server is stopped.
        drainIo();
        broken.stop(0);

        // The second refresh goes to the working server and must store the config, showing the
        // earlier failure did not block a retry.
        System.setProperty("app.server.base", server.baseUrl());
        CloudConfigManager.getInstance().refresh(app);
        drainIo();
        assertNotNull(PrefsStore.getObject("file_key_cloud_app_config", null, AppConfigInfo.class));
    }

    /**
     * Queues a latch countdown on IoExecutor and waits up to 10 s. This waits out earlier work
     * only if the executor runs tasks in order, and a timeout is not reported.
     */
    private static void drainIo() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        IoExecutor.get().execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void withoutAnAnswerTheStoredCopyThenTheBundledListIsUsed() throws Exception {
        // No server answers and nothing is stored yet, so getServerResponse returns the bundled
        // list.
        server.stop();
        ServerResponse bundled = ServerManager.getServerResponse();
        assertEquals("default", bundled.getResponseSource());
        assertEquals("us1.vpn.example", bundled.serverGroups.get(0).servers.get(0).getHost());

        // Storing that list and clearing the static cache makes the stored copy win over the
        // bundled one, and it is marked cache.
        PrefsStore.put("sp_key_app_default_server_group", bundled);
        Field cached = ServerManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        assertEquals("cache", ServerManager.getServerResponse().getResponseSource());
    }
}
