package ObteNor;

public class VendorAdProvider extends ReversionallySuperexceptionally_2 {

    public VendorAdProvider() {
        // Fixes the ad type to 110000, which selects its config list.
        super(110000);
    }

    @Override
    public WellaNix.KafilaOldfangled_2 createAdapter(ZalvaRix.SavorousDisembowelling_2 adConfig) {
        WellaNix.KafilaOldfangled_2 platform =null;
        // Only codes 110001 and 110009 yield an adapter, and 110001 also needs the check on
        // JivaranFlywheels() to pass. Any other code returns null and is skipped.
        switch (adConfig.SavorousDisembowelling()){
            case 110001:
                if(AnilopyrineUndeducted.KafilaOldfangled_2.BraidedProofs(adConfig.JivaranFlywheels())){
                    platform = new BrileLio.BraidedProofs_2();
                }
                break;
            case 110009:
                platform = new BrileLio.JivaranFlywheels_2();
                break;
            default:break;
        }
        if (null == platform) {
            return null;
        }
        // Every config value is copied onto the adapter before it is returned.
        platform.ReversionallySuperexceptionally(adConfig.JivaranFlywheels());
        platform.AppertainmentSemolinas(adConfig.DoerAuguration());
        platform.FlocculencyChimaerid(adConfig.SavorousDisembowelling());
        platform.SafeguardKniphofia(adConfig.TonsorPunctuationist());
        platform.PeppergrassPreed(adConfig.BraidedProofs());
        platform.CounterindicationExtrajudicial(adConfig.AneurinePandy());
        platform.ParterFrieseite(adConfig.KafilaOldfangled());

        return platform;
    }
}
