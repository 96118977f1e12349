package net.client

/**
 * What a repository hands back from one server call: the decoded body or the error the server
 * (or the connection) gave.
 */
sealed class RepositoryResult<out T> {

    data class SuccessResult<out T>(val value: T, val code: Int = 200) : RepositoryResult<T>()

    data class ErrorResult(
        val code: Int? = null,
        val reason: String? = null,
        val errorBody: Any? = null
    ) : RepositoryResult<Nothing>() {
        /** The reason, under the name that the account calls read it by. */
        val message: String? get() = reason
    }
}

typealias SuccessResult<T> = RepositoryResult.SuccessResult<T>

typealias ErrorResult = RepositoryResult.ErrorResult
