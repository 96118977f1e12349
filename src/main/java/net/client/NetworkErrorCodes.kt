package net.client

/**
 * The codes of the answers that [call] reports as errors only because they carry no body (a 2xx,
 * such as 204 No Content): the request itself went through.
 */
object NetworkErrorCodes {
    val codes: Set<Int> = (200..299).toSet()
}

/** [NetworkErrorCodes.codes], under the name that the password change reads them by. */
object ErrorCodes {
    val successCodes: Set<Int> get() = NetworkErrorCodes.codes
}

/** [NetworkErrorCodes.codes], under the name that the profile update reads them by. */
object ApiErrorCodes {
    val ignorableCodes: Set<Int> get() = NetworkErrorCodes.codes
}
