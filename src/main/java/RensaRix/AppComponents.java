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
    private StorageNotLowTracker profileStore;
    private ConstraintTracker<NetworkState> serverGroupStore;
    private BatteryChargingTracker faqComponent;
    private BatteryNotLowTracker faqListComponent;
    /**
     * Every component gets the application context, so no Activity is kept alive by the singleton.
     */
    private AppComponents(Context context, TaskExecutor regionComponentCallback) {
        Context appContext = context.getApplicationContext();
        faqComponent = new BatteryChargingTracker(appContext, regionComponentCallback);
        faqListComponent = new BatteryNotLowTracker(appContext,regionComponentCallback);
        serverGroupStore = NetworkStateTrackerKt.NetworkStateTracker(appContext, regionComponentCallback);
        profileStore = new StorageNotLowTracker(appContext, regionComponentCallback);
    }

    /**
     * Synchronized so two first callers cannot build two instances. Only the first call's context
     * and callback are used; later arguments are ignored.
     */
    public static synchronized AppComponents getInstance(Context context, TaskExecutor regionComponentCallback) {
        if (instance == null) {
            instance = new AppComponents(context, regionComponentCallback);
        }
        return instance;
    }

    public StorageNotLowTracker getProfileStore() {
        return profileStore;
    }

    public ConstraintTracker<NetworkState> getServerGroupStore() {
        return serverGroupStore;
    }
    public BatteryChargingTracker getFaqComponent(){
        return faqComponent;
    }
    public BatteryNotLowTracker getFaqListComponent(){
        return faqListComponent;
    }

}
