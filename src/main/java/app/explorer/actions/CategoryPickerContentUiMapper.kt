/*
 * Maps picker contents, in input order, into a new ArrayList of CategoryViewItem. An empty input
 * gives an empty list.
 */
package app.explorer.actions

import app.explorer.categorypicker.CategoryPickerContent
import app.analytics.PianoTrackingManager
import explorer.viewitem.CategoryViewItem

class CategoryPickerContentUiMapper(
  private val pianoTracking: PianoTrackingManager,
) : (List<CategoryPickerContent>, (CategoryPickerContent) -> Unit) -> ArrayList<CategoryViewItem> {

  override fun invoke(
    categoryPickerContents: List<CategoryPickerContent>,
    clickAction: (CategoryPickerContent) -> Unit,
  ): ArrayList<CategoryViewItem> {
    // Each item's click sends a tracking event first. Its name is the category's parentName and
    // its value is the category name. Then the same category is handed to the caller's
    // clickAction.
    return categoryPickerContents.mapTo(arrayListOf()) { category ->
      CategoryViewItem(
        id = category.id,
        name = category.name,
        priority = category.priority,
        clickAction = {
          pianoTracking.trackEvent(
            name = category.parentName,
            value = category.name,
          )
          clickAction.invoke(category)
        },
      )
    }
  }
}
