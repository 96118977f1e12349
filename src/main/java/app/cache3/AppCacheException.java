/*
 * Unchecked exception that carries only a message and adds no state of its own.
 */
package app.cache3;

public final class AppCacheException extends RuntimeException {
   public AppCacheException(String message) {
      super(message);
   }
}
