/*
 * Holds ids for five raw assets, numbered consecutively from 2131689472, with wonder assigned in
 * the static block.
 */
package app;

public final class RawIds {
    public static final int firebase_common_keep = 2131689472;
    public static final int qr = 2131689473;
    /**
     * A blank final set to 2131689474 below, so it is not a constant variable and cannot be used
     * as a switch case label.
     */
    public static final int wonder;
    public static final int zz = 2131689475;
    public static final int zz_fb = 2131689476;

    static {
        wonder = 2131689474;
    }
}
