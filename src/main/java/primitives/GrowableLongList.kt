package primitives

/** A list of longs: [content] holds them, its first [size] slots in use. */
class GrowableLongList(initialCapacity: Int) {
    @JvmField
    var content: LongArray = LongArray(initialCapacity)

    @JvmField
    var size: Int = 0
}
