package app.reflect;

public interface ReflectCallable extends CallableView {
   /**
    * Adds returnType(), which is distinct from CallableView.getReturnType(), and subtypes narrow it
    * again.
    */
   ReflectType returnType();
}
