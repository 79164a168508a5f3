package EvriLix;

import android.content.Context;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

import java.util.List;

/**
 * Hands the server list's profiles to the VPN engine's store.
 */
public final class ProfileWriter {
    private ProfileWriter() {
    }

    public static void writeProfiles(Context context, List<Profile> profiles) {
        MMKVStore.INSTANCE.setProfiles(profiles);
    }
}
