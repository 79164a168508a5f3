package ObteNor;

/**
 * Uses ad type 200000.
 */
public class ExtraInterstitialProvider extends InterstitialAdProvider {
    public ExtraInterstitialProvider() {
        super(200000);
    }

    /**
     * 200009 always gets content. 200001 gets content only when the id passes isValidUnitId. Every
     * other type returns null.
     */
    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem config) {
        WellaNix.AdConfigBase result = null;
        int adType = config.getId();
        switch (adType) {
            case 200001:
                if (AnilopyrineUndeducted.AdmobIds.isValidUnitId(config.getUnit())) {
                    result = new WellaNix.SecondaryAdLoader();
                    break;
                }
                break;
            case 200009:
                result = new WellaNix.AdManagerInterstitialLoader();
                break;
        }
        if (result == null) {
            return null;
        }
        return applyConfig(result, config);
    }
}
