package app.reflect;

import app.actions.ClickAction;

public interface ReflectProperty extends ReflectCallable, ClickAction {
   Object get();

   /**
    * Narrows returnType() to ReflectParameter. Note that get() here takes no receiver.
    */
   ReflectParameter returnType();
}
