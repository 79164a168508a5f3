package ZalvaRix;

/**
 * The last shown ad's callback values (the three strings a show listener gets) and its scene, kept
 * by AdSessionState.
 */
public class ShownAdInfo {
    private String requestId;
    private String placement;
    private String unitId;
    private String scene;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getUnitId() {
        return unitId;
    }
}
