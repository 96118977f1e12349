/*
 * Catalog state with no view items: getViewItems always returns Kotlin's shared empty list. Every
 * NoAppConfig equals every other one, and all of them share hash 1, so equal instances keep
 * matching hashes as the equals contract requires.
 */
package app.catalog2;

import kotlin.collections.EmptyList;

import java.util.List;

public final class NoAppConfig implements CatalogState {
   @Override
   public final List getViewItems() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NoAppConfig) {
            EmptyList items = EmptyList.INSTANCE;
            if (items.equals(items)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return 1;
   }

   @Override
   public final String toString() {
      return "NoAppConfig(viewItems=" + EmptyList.INSTANCE + ")";
   }
}
