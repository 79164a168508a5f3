package SkillfulnessNontinted;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Home's view of the VPN engine: its own connection to the engine, whose callbacks it turns into
 * LiveData for the screen to observe.
 */
public class VpnConnectionViewModel extends AndroidViewModel implements ShadowsocksConnection.Callback {
    private final ShadowsocksConnection connection = new ShadowsocksConnection(true);
    private final MutableLiveData<Triple<BaseService.State, String, String>> stateChanged = new MutableLiveData<>();
    private final MutableLiveData<Pair<Long, TrafficStats>> trafficUpdated = new MutableLiveData<>();
    private final MutableLiveData<Long> trafficPersisted = new MutableLiveData<>();
    private final MutableLiveData<IShadowsocksService> serviceConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> serviceDisconnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> binderDied = new MutableLiveData<>();
    private final MutableLiveData<Boolean> trafficFlowing = new MutableLiveData<>();

    public VpnConnectionViewModel(@NonNull Application application) {
        super(application);
        connection.connect(application, this);
    }

    @Override
    protected void onCleared() {
        connection.disconnect(getApplication());
    }

    /** State changes: the state, the profile's name and the engine's message. */
    public LiveData<Triple<BaseService.State, String, String>> getStateChanged() {
        return stateChanged;
    }

    /** Traffic figures of the running connection. */
    public LiveData<Pair<Long, TrafficStats>> getTrafficUpdated() {
        return trafficUpdated;
    }

    public LiveData<Long> getTrafficPersisted() {
        return trafficPersisted;
    }

    /** The engine's binder when the connection is made. */
    public LiveData<IShadowsocksService> getServiceConnected() {
        return serviceConnected;
    }

    /** The engine went away: the state is Idle. */
    public LiveData<Boolean> getServiceDisconnected() {
        return serviceDisconnected;
    }

    /** The engine died: the connection must be made again. */
    public LiveData<Boolean> getBinderDied() {
        return binderDied;
    }

    /** Whether traffic flows: true once the connection carries bytes, false when it stops. */
    public LiveData<Boolean> getTrafficFlowing() {
        return trafficFlowing;
    }

    @Override
    public void stateChanged(@NonNull BaseService.State state, String profileName, String msg) {
        stateChanged.setValue(new Triple<>(state, profileName, msg));
        if (!state.getCanStop() && Boolean.TRUE.equals(trafficFlowing.getValue())) {
            trafficFlowing.setValue(false);
        }
    }

    @Override
    public void trafficUpdated(long profileId, @NonNull TrafficStats stats) {
        trafficUpdated.setValue(new Pair<>(profileId, stats));
        if (!Boolean.TRUE.equals(trafficFlowing.getValue()) && stats.getRxTotal() + stats.getTxTotal() > 0) {
            trafficFlowing.setValue(true);
        }
    }

    @Override
    public void trafficPersisted(long profileId) {
        trafficPersisted.setValue(profileId);
    }

    @Override
    public void onServiceConnected(@NonNull IShadowsocksService service) {
        serviceConnected.setValue(service);
    }

    @Override
    public void onServiceDisconnected() {
        serviceDisconnected.setValue(true);
    }

    @Override
    public void onBinderDied() {
        binderDied.setValue(true);
    }
}
