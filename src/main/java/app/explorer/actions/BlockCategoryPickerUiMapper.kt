/*
 * Builds the CategoryPicker view item from a domain picker block and passes its categories, with
 * the caller's click action, to CategoryPickerContentUiMapper.
 */
package app.explorer.actions

import app.explorer.categorypicker.CategoryPickerContent
import app.explorer.categorypicker.BlockCategoryPicker
import explorer.viewitem.CategoryPicker

class BlockCategoryPickerUiMapper(
  private val blockCategoryPickerContentUiMapper: CategoryPickerContentUiMapper,
) : (BlockCategoryPicker, (CategoryPickerContent) -> Unit) -> CategoryPicker {

  override fun invoke(blockCategoryPicker: BlockCategoryPicker, clickAction: (CategoryPickerContent) -> Unit): CategoryPicker {
    // A null block id becomes an empty string. The title is passed on unchanged.
    return CategoryPicker(
      id = blockCategoryPicker.id.orEmpty(),
      title = blockCategoryPicker.title,
      categories = blockCategoryPickerContentUiMapper.invoke(blockCategoryPicker.categories, clickAction),
    )
  }
}
