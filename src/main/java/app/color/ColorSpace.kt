package app.color

abstract class ColorSpace(
    val name: String,
    val model: Long,
    val id: Int
) {
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // Only ids from -1 to 63 inclusive are accepted; an empty name is rejected above.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    abstract fun getMinValue(component: Int): Float
    abstract fun getMaxValue(component: Int): Float
    abstract fun toLong(r: Float, g: Float, b: Float): Long
    abstract fun toFloat(r: Float, g: Float, b: Float): Float
    abstract fun convert(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace): Long
    open fun isWideGamut(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a parent instance
        // with the same fields.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ColorSpace
        if (id != that.id) return false
        if (name != that.name) return false
        return modelsEqual(model, that.model)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * Final, so every subclass prints the same name, id and model-name format.
     */
    final override fun toString(): String {
        return "$name (id=$id, model=${modelName(model)})"
    }
}

/** Two packed colour models are the same model when their packed values are equal. */
private fun modelsEqual(a: Long, b: Long): Boolean = a == b

/** A packed colour model holds its component count in the high 32 bits and its id in the low. */
private fun modelName(model: Long): String = when (model) {
    3L shl 32 -> "Rgb"
    (3L shl 32) or 1L -> "Xyz"
    (3L shl 32) or 2L -> "Lab"
    (4L shl 32) or 3L -> "Cmyk"
    else -> "Unknown"
}
