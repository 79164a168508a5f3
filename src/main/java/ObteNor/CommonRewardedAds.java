package ObteNor;

public class CommonRewardedAds extends RewardedAdProvider{

    private static CommonRewardedAds instance;

    private CommonRewardedAds() {
        super();
    }

    /**
     * Creates one shared instance lazily; synchronized so concurrent first calls agree.
     */
    public synchronized static CommonRewardedAds getInstance(){
        if(instance == null){
            instance = new CommonRewardedAds();
        }
        return instance;
    }

}
