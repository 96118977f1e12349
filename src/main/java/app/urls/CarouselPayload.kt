package app.urls

/** Which catalog a catalog page queries: replay, streaming (series or films), or none (sign-in). */
enum class CarouselPayload {
    REPLAY,
    STREAMING,
    STREAMING_FILM,
    AUTHENTICATION,
}
