/*
 * Catalog state that exposes the list of items to display.
 */
package app.catalog2;

import java.util.List;

public interface CatalogState {
   List getViewItems();
}
