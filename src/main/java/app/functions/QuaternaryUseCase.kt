package app.functions

/** A use case that takes three arguments (ArticleLoader: the config, the article id, the orientation). */
interface QuaternaryUseCase {
    suspend operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any
}
