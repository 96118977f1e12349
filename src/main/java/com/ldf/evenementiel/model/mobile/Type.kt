package com.ldf.evenementiel.model.mobile

/**
 * Kind of an event module: each but DEFAULT is shown as one page of the event screen.
 */
enum class Type {
    DEFAULT,
    PROGTV,
    REPLAY,
    WEBAPP
}
