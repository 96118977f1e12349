/*
 * Immutable model of a block whose six required fields include a list of ContentNews; its JSON
 * adapter is generated.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BlockTopNews(
  public val key: String,
  public val id: Int,
  public val title: String,
  public val urlMobile: String,
  public val contents: List<ContentNews>,
  public val hasBackground: Boolean
) : ExplorerBlock
