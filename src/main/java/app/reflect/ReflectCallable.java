package app.reflect;

public interface ReflectCallable extends Callable2 {
   /**
    * Adds returnType(), which is distinct from Callable2.getReturnType(), and subtypes narrow it
    * again.
    */
   ReflectType returnType();
}
