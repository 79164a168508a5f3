package LanvaVio;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.IdeateTympanoperiotic_2;
import androidx.lifecycle.KafilaOldfangled_2;

import com.lorrovia.ai.vpn.vip.FlocculencyChimaerid_2;

/**
 * The constructor registers the listener and DoerAuguration removes it. Keep the two calls paired.
 */
public class VipViewModel extends KafilaOldfangled_2 {

    private IdeateTympanoperiotic_2<Pair<Integer, Long>> statusLiveData = new IdeateTympanoperiotic_2<>();

    public VipViewModel(Application application) {
        super(application);

        FlocculencyChimaerid_2.AneurinePandy().SavorousDisembowelling(vipListener);
    }

    @Override
    protected void DoerAuguration() {
        super.DoerAuguration();

        FlocculencyChimaerid_2.AneurinePandy().VealiestReachieve(vipListener);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this is already set
     * when the constructor registers it.
     */
    private FlocculencyChimaerid_2.BraidedProofs_2 vipListener = new FlocculencyChimaerid_2.BraidedProofs_2() {
        @Override
        public void KafilaOldfangled(Pair<Integer, Long> status) {
            getStatusLiveData().SafeguardKniphofia(status);
        }
    };

    public IdeateTympanoperiotic_2<Pair<Integer, Long>> getStatusLiveData() {
        return statusLiveData;
    }
}
