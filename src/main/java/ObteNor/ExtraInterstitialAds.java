package ObteNor;

public class ExtraInterstitialAds extends ExtraInterstitialProvider {

    private static ExtraInterstitialAds instance;

    private ExtraInterstitialAds() {
        super();
    }

    /**
     * Creates one shared instance lazily; synchronized so concurrent first calls agree.
     */
    public synchronized static ExtraInterstitialAds getInstance(){
        if(instance == null){
            instance = new ExtraInterstitialAds();
        }
        return instance;
    }
}
