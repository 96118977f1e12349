package app.tvgrid3

import app.tvgrid.viewitem.ChannelRowCell

/** A partial update of a TV grid row already bound, handed to its adapter as a payload. */
sealed interface SubItemPayload

/** The bookmark of a program cell changed. */
data class PayloadFlagChange(val checked: Boolean) : SubItemPayload

/** The programs of a channel's row changed. */
data class PayloadListChange(val items: List<ChannelRowCell>) : SubItemPayload
