package app.explorer.categorypicker

import com.ldf.tele7.domain.model.block.Block

/** A category picker block of a page: its title over the categories that it offers. */
data class BlockCategoryPicker(
    val id: String?,
    val title: String,
    val categories: List<CategoryPickerContent>,
) : Block
