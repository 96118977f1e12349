package app.errors

/**
 * What a use case hands back to the screens: an [ApiError] or an [AppConfigSuccess].
 */
sealed class ApiResult
