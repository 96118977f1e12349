package app.list.adapter

/** The row kinds of MultiTypeAdapter; a row's view type is its ordinal. */
enum class ViewType { SLIDE, CAROUSEL, SPACER, TEXT, BUTTON, AD }
