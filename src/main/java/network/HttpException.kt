package network

/** An HTTP answer outside 200..299, carrying only its status code. */
class HttpException(val code: Int) : Exception("status code = $code")
