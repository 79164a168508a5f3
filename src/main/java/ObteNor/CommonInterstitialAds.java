package ObteNor;

public class CommonInterstitialAds extends CommonInterstitialProvider {

    private static CommonInterstitialAds instance;

    private CommonInterstitialAds() {
        super();
    }

    /**
     * Creates one shared instance lazily; synchronized so concurrent first calls agree.
     */
    public synchronized static CommonInterstitialAds getInstance(){
        if(instance == null){
            instance = new CommonInterstitialAds();
        }
        return instance;
    }

}
