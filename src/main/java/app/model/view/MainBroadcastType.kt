package app.model.view

/** Where a program's main broadcast is watched: on a live channel, on a streaming platform, or none. */
abstract class MainBroadcastType
