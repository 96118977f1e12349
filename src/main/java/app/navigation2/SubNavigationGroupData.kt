/*
 * Groups entries with an optional selectAction, which may be null.
 */
package app.navigation2

data class SubNavigationGroupData(
    val subNavigationData: List<SubNavigationData>,
    val selectAction: Cc.o_2?
)
