package ObteNor;

/**
 * Uses a timeout of 200000.
 */
public class SafeguardKniphofia_2 extends RecidivistMicrobes_2 {
    public SafeguardKniphofia_2() {
        super(200000);
    }

    /**
     * 200009 always gets content. 200001 gets content only when the id passes BraidedProofs. Every
     * other type returns null.
     */
    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem config) {
        WellaNix.AdConfigBase result = null;
        int adType = config.getId();
        switch (adType) {
            case 200001:
                if (AnilopyrineUndeducted.KafilaOldfangled_2.BraidedProofs(config.getUnit())) {
                    result = new WellaNix.SecondaryAdLoader();
                    break;
                }
                break;
            case 200009:
                result = new WellaNix.VealiestReachieve_2();
                break;
        }
        if (result == null) {
            return null;
        }
        return AppertainmentSemolinas(result, config);
    }
}
