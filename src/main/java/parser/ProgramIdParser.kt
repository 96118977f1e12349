package parser

/** A program id as the server writes it (a number in a string): its number, or null. */
object ProgramIdParser {
    fun parse(value: String): Int? = value.toIntOrNull()
}
