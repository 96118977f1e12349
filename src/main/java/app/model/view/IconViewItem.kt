package app.model.view

/** An icon tag of a program's detail, alone (OnlyIcon) or with its text (WithTextRight). */
interface IconViewItem
