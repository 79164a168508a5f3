package ObteNor;

/**
 * The no-argument constructor uses ad type 100000.
 */
public class DefaultAdCache extends InterstitialAdProvider{
    public DefaultAdCache() {
        this(100000);
    }

    public DefaultAdCache(int adType) {
        super(adType);
    }

    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem cloudAdValue) {
        WellaNix.AdConfigBase baseCacheBean = null;
        // 100001 gets a bean only if the check on its value passes. 100009 always gets one. Other
        // types return null without reaching applyConfig.
        switch (cloudAdValue.getId()) {
            case 100001:
                if(AnilopyrineUndeducted.AdmobIds.isValidUnitId(cloudAdValue.getUnit())){
                    baseCacheBean = new WellaNix.PrimaryAdLoader();
                }
                break;
            case 100009:
                baseCacheBean = new WellaNix.AdManagerInterstitialLoader();
                break;
        }
        if (baseCacheBean == null) {
            return null;
        }
        return applyConfig(baseCacheBean, cloudAdValue);
    }
}
