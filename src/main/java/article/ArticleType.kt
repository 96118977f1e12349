package article

/**
 * An article's kind as the server names it (jsonName); TypeArticleEnumJsonAdapter reads an
 * unknown name as News.
 */
enum class ArticleType(val jsonName: String) {
    News("news"),
}
