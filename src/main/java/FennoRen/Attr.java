/*
 * Holds attribute resource ids as int constants for code in this package.
 */
package FennoRen;

public final class Attr {
    public static final int alpha = 0x7f040035;
    public static final int drawerLayoutStyle;
    public static final int elevation = 0x7f04017a;
    public static final int font = 0x7f0401d4;
    public static final int fontProviderAuthority = 0x7f0401d6;
    public static final int fontProviderCerts = 0x7f0401d7;
    public static final int fontProviderFetchStrategy = 0x7f0401d8;
    public static final int fontProviderFetchTimeout = 0x7f0401d9;
    public static final int fontProviderPackage = 0x7f0401da;
    public static final int fontProviderQuery = 0x7f0401db;
    public static final int fontStyle = 0x7f0401dd;
    public static final int fontVariationSettings = 0x7f0401de;
    public static final int fontWeight = 0x7f0401df;
    public static final int ttcIndex = 0x7f0404a3;

    static {
        // Because drawerLayoutStyle is assigned in a static initializer, it is not a compile-time
        // constant, so other classes read it at run time instead of inlining it.
        drawerLayoutStyle = 0x7f040170;
    }
}
