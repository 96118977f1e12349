package navigation

/**
 * Where a navigation goes: a destination id (Destination) or a URI (Deeplink).
 */
internal sealed interface NavDirections
