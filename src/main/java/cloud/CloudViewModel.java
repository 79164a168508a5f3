package cloud;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrovia.ai.vpn.common.bean.CloudConfigResponse;
import com.lorrovia.ai.vpn.common.utils.ConfigCallback;

import EvriLix.CloudConfigManager;

/**
 * Tells the screen when the cloud config is there or has changed (at once for the current one).
 */
public class CloudViewModel extends ViewModel {
    private final MutableLiveData<Boolean> configUpdated = new MutableLiveData<>();
    private final ConfigCallback<CloudConfigResponse> callback = config -> configUpdated.postValue(true);

    public CloudViewModel() {
        CloudConfigManager.getInstance().addListener(callback);
    }

    @Override
    protected void onCleared() {
        CloudConfigManager.getInstance().removeListener(callback);
    }

    public LiveData<Boolean> getConfigUpdated() {
        return configUpdated;
    }
}
