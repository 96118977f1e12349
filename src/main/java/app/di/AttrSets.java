package app.di;

/**
 * Each array lists its ids in ascending order. Keep that order when adding ids, because readers
 * index the values by position. The ids that this build's aapt can't keep (attr must be its first
 * type) are named where their use is known: 0x7F03004B was the custom views' attach-to-parent flag.
 */
public abstract class AttrSets {
    public static final int[] attrSetA = {0x7F0300CF};
    public static final int[] attrSetB = {0x7F03026D, 0x7F030557, 0x7F030593, 0x7F0305A5};
    public static final int[] attrSetC = {0x7F030094};
    public static final int[] attrSetD = {com.ldf.tele7.R.attr.attachToParent};
    public static final int[] attrSetE = {0x7F0300CF};
    public static final int[] attrSetF = {0x7F030028, 0x7F0300CF, 0x7F030352, 0x7F03048C, 0x7F030557};
    public static final int[] attrSetG = {0x7F030028, 0x7F03048C, 0x7F03048D, 0x7F030557};
    public static final int[] attrSetH = {com.ldf.tele7.R.attr.attachToParent};
    public static final int[] attrSetI = {0x7F0300F8, 0x7F0301F6, 0x7F030206, 0x7F0302A2, 0x7F0302BF, 0x7F0302CE, 0x7F0302CF, 0x7F0303C7, 0x7F030444, 0x7F030557};
    public static final int[] attrSetJ = {0x7F03041E, 0x7F030420};
    public static final int[] attrSetK = {0x7F03042D};
    public static final int[] attrSetL = {0x7F0301F6, 0x7F0302A2, 0x7F0303C7, 0x7F030557};
    /**
     * An empty set with length 0, so reading any index from it fails.
     */
    public static final int[] attrSetM = new int[0];
    public static final int[] attrSetN = {com.ldf.tele7.R.attr.attachToParent};
    public static final int[] attrSetO = {0x7F030027, 0x7F0302AB, 0x7F030557, 0x7F03061C};
}
