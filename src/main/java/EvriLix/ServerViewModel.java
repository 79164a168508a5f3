/*
 * Exposes a ready flag that becomes true whenever CloudConfigManager reports a changed cloud
 * config. The listener is added in the constructor and removed in onCleared, so the manager stops
 * holding this view model once it is cleared.
 */
package EvriLix;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorrovia.ai.vpn.common.bean.CloudConfigResponse;
import com.lorrovia.ai.vpn.common.utils.ConfigCallback;

public class ServerViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> ready = new MutableLiveData<>();

    private ConfigCallback<CloudConfigResponse> cloudConfigListener = new ConfigCallback<CloudConfigResponse>() {
        @Override
        public void onConfigChanged(CloudConfigResponse data) {
            // LiveData.setValue must run on the main thread, so the listener has to be called
            // there.
            getReady().setValue(true);
        }
    };

    public ServerViewModel(Application application) {
        super(application);
        CloudConfigManager.getInstance().addListener(cloudConfigListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CloudConfigManager.getInstance().removeListener(cloudConfigListener);
    }

    public MutableLiveData<Boolean> getReady() {
        return ready;
    }

}
