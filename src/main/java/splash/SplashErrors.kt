package splash

/** Why loading a content resource failed: an HTTP failure, an error answer of the API, or an unreadable body. */
class ContentResourceHttpException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class ContentResourceApiException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class ContentResourceSerializationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** The splash's errors, one for each kind of content resource failure; each keeps its cause. */
class GglError(throwable: Throwable) : Exception(throwable)

class UnspecifiedApiError(throwable: Throwable, message: String?) : Exception(message, throwable)

class JsonError(throwable: Throwable) : Exception(throwable)

class UnspecifiedHttpError(throwable: Throwable) : Exception(throwable)
