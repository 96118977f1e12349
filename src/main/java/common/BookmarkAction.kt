package common

/**
 * A mapper from one model to another (server to domain, entity to server ...), called as a function.
 */
interface BookmarkAction<in I, out O> : (I) -> O
