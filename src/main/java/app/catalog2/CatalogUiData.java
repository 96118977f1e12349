/*
 * Wraps a block list and takes its equality, hash and text from that list. Two instances are equal
 * when they are the same object or when their lists are equal. Blocks must be non-null, because
 * equals and hashCode call methods on it.
 */
package app.catalog2;

import app.runnable.StringUtils;

import java.util.List;

public final class CatalogUiData {
   public final Object blocks;

   public CatalogUiData(List blocks) {
      this.blocks = blocks;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CatalogUiData) {
            CatalogUiData data = (CatalogUiData) other;
            if (this.blocks.equals(data.blocks)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.blocks.hashCode();
   }

   @Override
   public final String toString() {
      return StringUtils.surround(this.blocks, "CatalogUiData(blocks=", ")");
   }
}
