/*
 * Builds a table at class load, sized to the number of KVariance values, that holds 1, 2 and 3 at
 * indexes 0, 1 and 2. Each store sits in its own try block, so a NoSuchFieldError skips only that
 * slot and leaves it at 0.
 */
package app.reflect;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMap {
   public static final int[] $SwitchMap$app$reflect$KVariance;

   static {
      int[] map = new int[KVariance.values().length];
      try {
         KVariance variance = KVariance.INVARIANT;
         map[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         KVariance variance = KVariance.INVARIANT;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$reflect$KVariance = map;
   }
}
