package ImparticipableUreteronephrectomy;

import androidx.lifecycle.MutableLiveData;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerResponse;

/**
 * The server list as last loaded, for screens to observe.
 */
public final class ServerLiveData {
    private static final MutableLiveData<ServerResponse> INSTANCE = new MutableLiveData<>();

    private ServerLiveData() {
    }

    public static MutableLiveData<ServerResponse> getInstance() {
        return INSTANCE;
    }
}
