package app.ui

/** A channel card's look, chosen by the card's type attribute (its value). */
enum class ChannelCardType(val value: String) {
    CHANNEL_PACK("0"),
    CHANNEL("1"),
    CHANNEL_ROW("2"),
}
