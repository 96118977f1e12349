/*
 * An ApiResult for failures, holding a reason, an optional code and invalid parameters.
 */
package app.errors

data class ApiError(
    val code: Int? = null,
    val reason: String,
    val invalidParams: List<Any> = emptyList()
) : ApiResult() {
    override fun toString(): String {
        return "Error(code=$code, reason=$reason, invalidParams=$invalidParams)"
    }
}
