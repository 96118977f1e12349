package com.ldf.evenementiel.model.mobile

import java.io.Serializable

/**
 * This is the main configuration of an event.
 */
data class EventConfig(
    /**
     * The title of the event.
     */
    val title: String,

    /**
     * The header configuration.
     */
    val header: Header,

    /**
     * The modules of the event.
     */
    val moduleList: List<EventModule>
) : Serializable
