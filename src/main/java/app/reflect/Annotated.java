/*
 * Implemented by types that expose a list of their annotations.
 */
package app.reflect;

import java.util.List;

public interface Annotated {
   List getAnnotations();
}
