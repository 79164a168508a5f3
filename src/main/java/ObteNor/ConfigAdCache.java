package ObteNor;

import android.content.Context;

import java.util.List;

/**
 * Lazily created singleton with cache type 900000. The synchronized getInstance creates it once
 * across threads.
 */
public class ConfigAdCache extends RecidivistMicrobes_2 {
    private ConfigAdCache() {
        super(900000);

    }

    private static ConfigAdCache instance;

    public synchronized static ConfigAdCache getInstance() {
        if(instance == null){
            instance = new ConfigAdCache();
        }
        return instance;
    }

    @Override
    public void CounterindicationExtrajudicial(Context context, String value) {
        super.CounterindicationExtrajudicial(context, value);
    }

    @Override
    public List<ZalvaRix.SavorousDisembowelling_2> JivaranFlywheels(int cacheType) {
        if (AdConfigManager.getInstance().getConfig() == null) {
            return null;
        }

        switch (cacheType) {
            case 100000:
                return AdConfigManager.getInstance().getConfig().BraidedProofs();
            case 200000:
                return AdConfigManager.getInstance().getConfig().DoerAuguration();
            case 300000:
                return AdConfigManager.getInstance().getConfig().FlocculencyChimaerid();
            case 400000:
                return AdConfigManager.getInstance().getConfig().TonsorPunctuationist();
            case 700000:
                return AdConfigManager.getInstance().getConfig().JivaranFlywheels();
        }
        return null;
    }

    @Override
    public WellaNix.KafilaOldfangled_2 ReversionallySuperexceptionally(ZalvaRix.SavorousDisembowelling_2 cloudAdValue) {
        // Only type 900001 produces a bean; every other type returns null.
        switch (cloudAdValue.SavorousDisembowelling()) {
            case 900001:
                return AppertainmentSemolinas(new WellaNix.FlocculencyChimaerid_2(), cloudAdValue);
        }
        return null;
    }
}
