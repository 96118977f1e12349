// Stand-in: the scope of a tooltip box's anchor content (Material 3's older tooltip box handed its
// content a scope; the served Material 3 has none). The compiled anchor content (TooltipContent)
// takes it and reads nothing from it, so it has no members.
package app.ui.compose3

interface V3_2
