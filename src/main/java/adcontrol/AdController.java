package adcontrol;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import credit.CreditInfo;
import result.TaskResult;
import rewarddata.RewardInfo;

/**
 * Answers add-time requests after their delay (the time given for ads to load), on the main thread.
 * The results are shared by every screen's view model.
 */
public class AdController {
    private static final AdController INSTANCE = new AdController();

    public final MutableLiveData<TaskResult<RewardInfo>> rewardData = new ResultLiveData<>();
    public final MutableLiveData<TaskResult<CreditInfo>> addTimeResult = new ResultLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdController getInstance() {
        return INSTANCE;
    }

    /** A watched video earns video time; without one, normal time is granted. */
    public void requestReward(boolean isWatch, long delay) {
        handler.postDelayed(() -> rewardData.setValue(new TaskResult<>(0, new RewardInfo(isWatch))), delay);
    }

    /** Normal time, with no wait before the next request. */
    public void requestAddTime(long delay) {
        handler.postDelayed(() -> addTimeResult.setValue(new TaskResult<>(0, new CreditInfo(0))), delay);
    }

    /** Results go only to screens that were observing when they came: a screen opened later doesn't get an old one. */
    private static class ResultLiveData<T> extends MutableLiveData<T> {
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final T old = getValue();
            super.observe(owner, new Observer<T>() {
                private boolean first = true;

                @Override
                public void onChanged(T value) {
                    boolean stale = first && value == old;
                    first = false;
                    if (!stale) observer.onChanged(value);
                }
            });
        }
    }
}
