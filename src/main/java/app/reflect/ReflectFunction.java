/*
 * Callable function view that adds a kind and four modifier flags.
 */
package app.reflect;

import app.util.Kinded;

public interface ReflectFunction extends CallableView, Kinded {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
