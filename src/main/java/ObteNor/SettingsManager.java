/*
 * Process-wide ExtraInterstitialProvider singleton; getInstance is synchronized, so concurrent
 * first calls still create one instance.
 */
package ObteNor;

public class SettingsManager extends ExtraInterstitialProvider {

    private static SettingsManager instance;

    private SettingsManager() {
        super();
    }

    public synchronized static SettingsManager getInstance(){
        if(instance == null){
            instance = new SettingsManager();
        }
        return instance;
    }
}
