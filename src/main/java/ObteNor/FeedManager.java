/*
 * Process-wide RewardedAdProvider singleton, built on the first synchronized getInstance call and
 * reused afterwards.
 */
package ObteNor;

public class FeedManager extends RewardedAdProvider{

    private static FeedManager instance;

    private FeedManager() {
        super();
    }

    public synchronized static FeedManager getInstance(){
        if(instance == null){
            instance = new FeedManager();
        }
        return instance;
    }

}
