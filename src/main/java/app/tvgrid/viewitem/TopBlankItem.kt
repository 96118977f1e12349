package app.tvgrid.viewitem

/** The first row of the timeline list, above its filter bar. */
object TopBlankItem : GridItem
