package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import adcontrol.AdController;
import credit.CreditInfo;
import result.TaskResult;
import rewarddata.RewardInfo;

/**
 * The add-time results a screen shows: normal time and video rewards.
 */
public class CreditViewModel extends ViewModel {

    public LiveData<TaskResult<CreditInfo>> getAddTimeResult() {
        return AdController.getInstance().addTimeResult;
    }

    public LiveData<TaskResult<RewardInfo>> getRewardData() {
        return AdController.getInstance().rewardData;
    }
}
