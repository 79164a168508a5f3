package PhantasmologyMicropetrologist;

import android.content.Context;

import com.github.shadowsocks.database.Profile;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures a server's latency: the time a TCP connection to its host and port takes.
 */
public final class ConnectLatencyProbe {
    private static final int TIMEOUT_MS = 3000;

    private ConnectLatencyProbe() {
    }

    /** The connect time in ms, or -1 when the server can't be reached. */
    public static Long measure(Context context, Profile profile) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(profile.getHost(), profile.getRemotePort()), TIMEOUT_MS);
            return Math.max(1L, System.currentTimeMillis() - start);
        } catch (Exception e) {
            return -1L;
        }
    }
}
