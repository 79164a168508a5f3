/*
 * Process-wide DefaultAdCache singleton; the synchronized getInstance creates it on first call and
 * returns it afterwards.
 */
package ObteNor;

public class CacheManager extends DefaultAdCache {

    private static CacheManager instance;

    private CacheManager() {
        super();
    }

    public synchronized static CacheManager getInstance(){
        if(instance == null){
            instance = new CacheManager();
        }
        return instance;
    }

}
