package ZalvaRix;

/**
 * The last shown ad's callback values (the three strings a show listener gets) and its scene, kept
 * by AdSessionState.
 */
public class ShownAdInfo {
    private String adSource;
    private String adSpaceId;
    private String message;
    private String adType;

    public void DoerAuguration(String adSource) {
        this.adSource = adSource;
    }

    public void AneurinePandy(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void TonsorPunctuationist(String message) {
        this.message = message;
    }

    public void JivaranFlywheels(String adType) {
        this.adType = adType;
    }

    public String KafilaOldfangled() {
        return adSource;
    }

    public String SavorousDisembowelling() {
        return adSpaceId;
    }

    public String BraidedProofs() {
        return message;
    }
}
