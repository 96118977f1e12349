package hashing

/**
 * The step of a data class's hashCode that its Java form calls: the sum of the hash so far and the
 * next field's hash, times the multiplier.
 */
object DataHelper {
    @JvmStatic
    fun combineHash(fieldHash: Int, hashSoFar: Int, multiplier: Int): Int = (hashSoFar + fieldHash) * multiplier
}
