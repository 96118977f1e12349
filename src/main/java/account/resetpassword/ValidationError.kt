/*
 * Holds an error reason and its invalid parameters; toString labels it Error.
 */
package account.resetpassword

data class ValidationError(
    val message: String,
    val invalidParams: List<Any?>
) {
    override fun toString(): String = "Error(message=$message, invalidParams=$invalidParams)"
}
