/*
 * Holds one program found by search, keyed by a non-null id; every other field is nullable.
 */
package search.content

import com.ldf.tele7.domain.model.common.Image

data class SearchProgramContent(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val format: String?,
    val gender: String?,
    val yearOfProduction: Int?,
    val mobileUrl: String?,
    val duration: Int?,
    val les7: Int?,
    val images: List<Image>?
)
