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

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public String getMessage() {
        return message;
    }
}
