/*
 * Loader whose placement key and unit id accessors return the stored fields directly.
 */
package WellaNix;

public class SecondaryAdLoader extends AdLoaderBase {

    @Override
    public String placementKey() {
        return placementKey;
    }

    @Override
    public String adUnitId() {
        return adUnitId;
    }

}
