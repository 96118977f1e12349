package app.functions

/** A use case that takes no argument. */
typealias ClickAction<R> = () -> R

/** A use case that takes one argument. */
typealias BookmarkAction<P, R> = (P) -> R

/** The use cases that decide where ads go and how they are requested. */
interface AdsIndexBusinessLogicUseCase
