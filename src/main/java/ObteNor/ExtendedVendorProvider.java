/*
 * Single shared VendorAdProvider for type 110000, created on the first synchronized getInstance
 * call; the private constructor blocks other instances.
 */
package ObteNor;

public class ExtendedVendorProvider extends VendorAdProvider {
    private static ExtendedVendorProvider instance;

    private ExtendedVendorProvider() {
        super();
    }

    public synchronized static ExtendedVendorProvider getInstance(){
        if(instance == null){
            instance = new ExtendedVendorProvider();
        }
        return instance;
    }
}
