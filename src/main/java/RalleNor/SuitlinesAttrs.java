/*
 * Index constants paired with the int array suitlines: each constant gives the position of one
 * entry, so suitlines[suitlines_lineType] is the fifth value.
 */
package RalleNor;

public final class SuitlinesAttrs {
    public static final int suitlines_colorEdgeEffect = 0;
    public static final int suitlines_colorHint = 1;
    public static final int suitlines_countOfY = 2;
    public static final int suitlines_lineStyle = 3;
    public static final int suitlines_lineType = 4;
    public static final int suitlines_maxOfVisible = 5;
    public static final int suitlines_needClickHint = 6;
    public static final int suitlines_needEdgeEffect = 7;
    public static final int suitlines_xyColor = 8;
    public static final int suitlines_xySize = 9;
    /**
     * Ten values in the same order as the constants 0 to 9.
     */
    public static final int[] suitlines = {2130968794, 2130968797, 2130968877, 2130969244, 2130969245, 2130969336, 2130969395, 2130969396, 2130969791, 2130969792};
}
