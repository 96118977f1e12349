/*
 * Pairs a list of RadioButtonData options with a selectAction value held alongside them.
 */
package app.navigation2

data class RadioButtonGroupData(
    val radioButtonData: List<RadioButtonData>,
    val selectAction: Cc.p_2<*, *, *, *>,
)
