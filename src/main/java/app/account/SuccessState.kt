/*
 * Success account state with a message; toString prints it as Success.
 */
package app.account

data class SuccessState(val message: String = "") : AccountState {
    override fun toString(): String = "Success(message=$message)"
}
