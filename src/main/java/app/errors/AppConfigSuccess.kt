package app.errors

/**
 * A successful [ApiResult]; [data] is the loaded value (an app config, an article, a list...).
 */
data class AppConfigSuccess(val data: Any?) : ApiResult()
