package RensaRix;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Process-wide holder that creates the four components (WorkManager's constraint trackers:
 * charging, battery not low, network state, storage not low) once and hands out the same
 * instances afterwards.
 */
public class AppComponents {
    private static AppComponents instance;
    private StorageNotLowTracker storageNotLowTracker;
    private ConstraintTracker<NetworkState> networkStateTracker;
    private BatteryChargingTracker batteryChargingTracker;
    private BatteryNotLowTracker batteryNotLowTracker;
    /**
     * Every component gets the application context, so no Activity is kept alive by the singleton.
     */
    private AppComponents(Context context, TaskExecutor taskExecutor) {
        Context appContext = context.getApplicationContext();
        batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(appContext,taskExecutor);
        networkStateTracker = NetworkStateTrackerKt.NetworkStateTracker(appContext, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    /**
     * Synchronized so two first callers cannot build two instances. Only the first call's context
     * and task executor are used; later arguments are ignored.
     */
    public static synchronized AppComponents getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new AppComponents(context, taskExecutor);
        }
        return instance;
    }

    public StorageNotLowTracker getStorageNotLowTracker() {
        return storageNotLowTracker;
    }

    public ConstraintTracker<NetworkState> getNetworkStateTracker() {
        return networkStateTracker;
    }
    public BatteryChargingTracker getBatteryChargingTracker(){
        return batteryChargingTracker;
    }
    public BatteryNotLowTracker getBatteryNotLowTracker(){
        return batteryNotLowTracker;
    }

}
