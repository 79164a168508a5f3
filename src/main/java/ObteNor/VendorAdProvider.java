/*
 * Rewarded-ad provider for type code 110000 that turns each config item into a platform loader
 * carrying the item's settings.
 */
package ObteNor;

public class VendorAdProvider extends RewardedAdProvider {

    public VendorAdProvider() {
        // Passes 110000 to the parent constructor; getAds maps this code to the extra reward
        // config list.
        super(110000);
    }

    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem adConfig) {
        WellaNix.AdConfigBase platform =null;
        // Only codes 110001 and 110009 yield an adapter, and 110001 also needs the check on
        // getUnit() to pass. Any other code returns null and is skipped.
        switch (adConfig.getId()){
            case 110001:
                if(AnilopyrineUndeducted.AdmobIds.isValidUnitId(adConfig.getUnit())){
                    platform = new BrileLio.AdmobRewardedLoader();
                }
                break;
            case 110009:
                platform = new BrileLio.AdManagerRewardedLoader();
                break;
            default:break;
        }
        if (null == platform) {
            return null;
        }
        // The unit, name, id, weight, delays and cache type all come straight from the config
        // item, so a changed remote config changes these adapter settings the next time adapters
        // are built.
        platform.setAdUnitId(adConfig.getUnit());
        platform.setPlacementKey(adConfig.getName());
        platform.setConfigId(adConfig.getId());
        platform.setWeight(adConfig.getWeight());
        platform.setLoadDelaySeconds(adConfig.getLoadDelaySec());
        platform.setShowDelayMinutes(adConfig.getShowDelayMin());
        platform.setCacheType(adConfig.getCacheType());

        return platform;
    }
}
