package app.tvgrid.viewitem

/** One cell of a channel's nested row in the TV grid (a program or the line between two). */
sealed interface ChannelRowCell
