package adstate

/** How an ad slot's load ended: an ad shown, or none (failure or no fill). */
enum class AdState {
    LOADED,
    ERROR,
}
