package BereshithMegaloureter;

import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest measured latency of each server, by its formatted address.
 */
public final class LatencyCache {
    private static final Map<String, Long> LATENCIES = new ConcurrentHashMap<>();

    private LatencyCache() {
    }

    /** The latency in ms, or 0 when none was measured. */
    public static long getLatency(String address) {
        Long latency = LATENCIES.get(address);
        return latency != null ? latency : 0L;
    }

    public static void putLatency(String address, long latency) {
        LATENCIES.put(address, latency);
    }

    public static void clearLatencies() {
        LATENCIES.clear();
    }

    /** The reachable profile with the lowest latency; the first one when none was measured. */
    public static Profile pickFastest(ArrayList<Profile> profiles) {
        Profile best = null;
        long bestLatency = Long.MAX_VALUE;
        for (Profile profile : profiles) {
            long latency = getLatency(profile.getFormattedAddress());
            if (latency > 0 && latency < bestLatency) {
                best = profile;
                bestLatency = latency;
            }
        }
        if (best == null && !profiles.isEmpty()) {
            best = profiles.get(0);
        }
        return best;
    }
}
