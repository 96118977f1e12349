package com.ldf.tele7.network.model.explorer

/**
 * One block of an explorer page, a section or the search suggestions. The JSON key "template"
 * picks the subtype (see [net.client.NetworkDependencies]); an unknown template reads as a
 * [BlockServerFallback].
 */
sealed class BlockServer {
    abstract val template: String?
}

/** A block whose template this version does not know; the mappers leave it out. */
data class BlockServerFallback(override val template: String? = null) : BlockServer()
