package events2

/**
 * The type group of a property, written before its key as "prefix:key" (for example "n:count").
 */
class AnalyticsGroup private constructor(val prefix: String) {
    companion object {
        val STRING = AnalyticsGroup("s")
        val NUMBER = AnalyticsGroup("n")
        val FLOAT = AnalyticsGroup("f")
        val BOOLEAN = AnalyticsGroup("b")
        val DATE = AnalyticsGroup("d")

        val all: List<AnalyticsGroup> = listOf(STRING, NUMBER, FLOAT, BOOLEAN, DATE)
    }
}
