/*
 * Error account state; toString prints it as Error with both fields.
 */
package app.account

data class ErrorState(val message: String, val invalidParams: List<Any>) : AccountState {
    override fun toString(): String = "Error(message=$message, invalidParams=$invalidParams)"
}
