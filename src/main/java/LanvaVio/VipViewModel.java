/*
 * Passes RestTimeManager status events to observers as LiveData of an Integer and Long pair.
 */
package LanvaVio;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorrovia.ai.vpn.vip.RestTimeManager;

/**
 * The constructor registers the listener and onCleared removes it. Keep the two calls paired.
 */
public class VipViewModel extends AndroidViewModel {

    private MutableLiveData<Pair<Integer, Long>> statusLiveData = new MutableLiveData<>();

    public VipViewModel(Application application) {
        super(application);

        RestTimeManager.getInstance().addListener(vipListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        RestTimeManager.getInstance().removeListener(vipListener);
    }

    /**
     * Field initializers run right after super(application), so the constructor registers a
     * listener that is already non-null.
     */
    private RestTimeManager.Listener vipListener = new RestTimeManager.Listener() {
        @Override
        public void onEvent(Pair<Integer, Long> status) {
            // postValue works from any thread.
            getStatusLiveData().postValue(status);
        }
    };

    public MutableLiveData<Pair<Integer, Long>> getStatusLiveData() {
        return statusLiveData;
    }
}
