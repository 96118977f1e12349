/*
 * A Style backed by a shader brush. value exposes the brush, color is always Color.Unspecified,
 * and alpha is kept as given. Equality, hashing and toString use only the brush and alpha.
 */
package ui.style

import graphics.geometry.matrix.Brush
import graphics.geometry.matrix.Color
import graphics.geometry.matrix.ShaderBrush

class BrushStyle(val brush: ShaderBrush, override val alpha: Float) : Style {
  override val value: Brush get() = brush
  override val color: Long get() = Color.Unspecified

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrushStyle) return false

    if (brush != other.brush) return false
    // Float.compareTo treats NaN as equal to NaN and tells 0.0 from -0.0. This keeps equals
    // consistent with Float.hashCode in hashCode.
    if (alpha.compareTo(other.alpha) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = brush.hashCode()
    result = 31 * result + alpha.hashCode()
    return result
  }

  override fun toString(): String {
    return "BrushStyle(value=$brush, alpha=$alpha)"
  }
}
