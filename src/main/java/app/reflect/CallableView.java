/*
 * Reflective view of a callable member. It can be invoked with positional arguments or with a map
 * of arguments, and it reports its name, parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package app.reflect;

import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import kotlin.reflect.KVisibility;

public interface CallableView extends Annotated {
   Object call(Object... args);

   Object callBy(Map args) throws IllegalCallableAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

   String getName();

   List getParameters();

   ReflectClassifier getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
