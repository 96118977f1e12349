/*
 * Builds a table at class load, sized to the number of KVariance values, with indexes 0 and 1
 * swapped against VarianceSwitchMap: index 0 holds 2, index 1 holds 1 and index 2 holds 3. Each
 * store has its own try block, so a NoSuchFieldError leaves only that slot at 0.
 */
package app.reflect;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMapAlt {
   public static final int[] $SwitchMap$app$reflect$KVariance;

   static {
      int[] map = new int[KVariance.values().length];
      try {
         KVariance variance = KVariance.INVARIANT;
         map[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[0] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$reflect$KVariance = map;
   }
}
