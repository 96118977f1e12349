package app.reflect;

import app.actions.Function2;

public interface ReflectFunctionObject extends ReflectCallable, Function2 {
   /**
    * Narrows returnType() further, to ReflectTypeParameter.
    */
   ReflectTypeParameter returnType();
}
