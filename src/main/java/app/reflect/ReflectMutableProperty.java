package app.reflect;

import app.actions.BookmarkAction;

public interface ReflectMutableProperty extends ReflectCallable, BookmarkAction {
   /**
    * Unlike ReflectProperty.get(), reading this property requires a receiver argument.
    */
   Object get(Object receiver);

   ReflectField returnType();
}
