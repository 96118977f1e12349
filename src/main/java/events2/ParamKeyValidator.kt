package events2

/** A property key is a letter followed by letters, digits or underscores. */
object ParamKeyValidator {
    private val KEY = Regex("[A-Za-z][A-Za-z0-9_]*")

    fun validate(key: String) {
        require(KEY.matches(key)) { "Property key \"$key\" is not valid" }
    }
}
