package ObteNor;

public class ExtraRewardedAds extends ExtraRewardedProvider {
    private static ExtraRewardedAds instance;

    private ExtraRewardedAds() {
        super();
    }

    /**
     * Creates one shared instance lazily; synchronized so concurrent first calls get the same one.
     */
    public synchronized static ExtraRewardedAds getInstance(){
        if(instance == null){
            instance = new ExtraRewardedAds();
        }
        return instance;
    }
}
