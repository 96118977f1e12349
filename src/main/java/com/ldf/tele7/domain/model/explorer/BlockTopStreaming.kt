/*
 * Immutable model of a block with six required fields whose contents hold ContentProgram elements;
 * its JSON adapter is generated.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BlockTopStreaming(
  public val key: String,
  public val id: Int,
  public val title: String,
  public val urlMobile: String,
  public val contents: List<ContentProgram>,
  public val hasBackground: Boolean
) : ExplorerBlock
