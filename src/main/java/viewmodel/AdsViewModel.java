package viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

/**
 * Each second while the screen lives: a tick, and whether an interstitial is ready (sent when it
 * changes).
 */
public class AdsViewModel extends ViewModel {
    private final MutableLiveData<Boolean> adLoaded = new MutableLiveData<>();
    private final MutableLiveData<Integer> countdownTick = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdownTick.setValue(++ticks);
            boolean ready = ZaltaLio.InterstitialAdGate.isAnyReady();
            if (!Objects.equals(adLoaded.getValue(), ready)) {
                adLoaded.setValue(ready);
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public AdsViewModel() {
        handler.post(tick);
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(tick);
    }

    public LiveData<Boolean> getAdLoaded() {
        return adLoaded;
    }

    public LiveData<Integer> getCountdownTick() {
        return countdownTick;
    }
}
