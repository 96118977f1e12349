/*
 * A declaration that adds a descriptor, a signature and a visibility check.
 */
package app.reflect;

import androidx.lifecycle.f0_2;

public interface Declaration extends Owned, Annotated, Scoped {
   String getDescriptor();

   String getSignature();

   @Override
   int hashCode();

   boolean isVisibleTo(f0_2 value);
}
