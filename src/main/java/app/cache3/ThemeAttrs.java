/*
 * Holds a fixed array of three integer attribute ids for lookup.
 */
package app.cache3;

public abstract class ThemeAttrs {
   public static final int[] themeAttrIds = new int[]{2130904098, 2130904099, 2130904100};
}
