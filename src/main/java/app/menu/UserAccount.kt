/*
 * Groups an optional user with bookmark counts, the last three favorite programs and menu entries.
 */
package app.menu

data class UserAccount(
    val user: User?,
    val bookmarkArticleCount: Int,
    val bookmarkProgramCount: Int,
    val lastThreeFavoriteProgram: List<*>,
    val menu: ArrayList<*>
) {
}
