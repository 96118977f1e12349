/*
 * Holds three fixed one-element int arrays; the first two carry the same value.
 */
package app.lifecycle;

public abstract class ResourceIdArrays {
    public static final int[] ATTR_IDS_PRIMARY = {16842755};
    public static final int[] ATTR_IDS_SECONDARY = {16842755};
    public static final int[] ATTR_IDS_THEME = {2130903471};
}
