/*
 * Holds a compiled, serializable regex pattern and offers matching against the whole input,
 * replace-all, and a split that keeps every piece.
 */
package app.ui.model

import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

class PatternWrapper private constructor(val pattern: Pattern) : Serializable {
    override fun toString(): String {
        return this.pattern.toString()
    }

    constructor(regex: String) : this(Pattern.compile(regex))

    // The option argument is not read; matching is always case-insensitive with Unicode case folding.
    constructor(regex: String, option: Int) : this(Pattern.compile(regex, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE))

    fun matches(input: CharSequence): Boolean {
        return pattern.matcher(input).matches()
    }

    fun replace(input: String, replace: String): String {
        val matcher = pattern.matcher(input)
        return matcher.replaceAll(replace)
    }

    /**
     * Unlike String.split, empty pieces are kept at both ends and between adjacent matches; for
     * example, splitting ",a," on "," gives "", "a" and "".
     */
    fun split(input: CharSequence): List<String> {
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            val list = ArrayList<String>(10)
            var index = 0
            do {
                list.add(input.subSequence(index, matcher.start()).toString())
                index = matcher.end()
            } while (matcher.find())
            list.add(input.subSequence(index, input.length).toString())
            list
        } else {
            // When nothing matches, the result is a one-element list holding the whole input.
            listOf(input.toString())
        }
    }
}
