package app.color

/**
 * Kind 0 clamps the value to the owner's range before [RangedConverters.converter];
 * any other kind clamps the result of [RangedConverters.inverseConverter].
 */
class ValueConverter(
    private val owner: RangedConverters,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * A value that is not a Number throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return if (kind == 0) {
            // Kind 0 clamps the input before converting. With a range of 0..1, an input of 1.5
            // converts as 1.0.
            owner.converter.convert(((value as Number).toDouble().coerceIn(owner.minValue, owner.maxValue)))
        } else {
            val v = (value as Number).toDouble()
            owner.inverseConverter.convert(v).coerceIn(owner.minValue, owner.maxValue)
        }
    }
}
