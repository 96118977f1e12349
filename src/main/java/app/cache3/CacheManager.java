/*
 * Lazily builds one shared CacheManager on the first getInstance call and returns that same object
 * on every later call. The first call creates an InputConnectionControl with arguments 9 and
 * false, creates the shared Storage only if none exists yet, and gives the manager and the storage
 * that same control object.
 */
package app.cache3;

import app.input.InputConnectionControl;
import app.storage.Storage;

import java.util.HashMap;
import java.util.concurrent.Executors;

public final class CacheManager {
   public static CacheManager instance;
   public Storage storage;
   public InputConnectionControl connectionControl;

   public static CacheManager getInstance() {
      if (instance == null) {
         CacheManager manager = new CacheManager();
         instance = manager;
         InputConnectionControl control = manager.connectionControl = new InputConnectionControl(9, false);
         if (Storage.instance == null) {
            Storage.instance = new Storage();
         }
         (manager.storage = Storage.instance).connectionControl = control;
         InputConnectionControl current = instance.connectionControl;
         new HashMap<>();
         Executors.newSingleThreadExecutor();
      }

      return instance;
   }
}
