/*
 * Holds one entry linking an id, an availability date, a catalog and a program, all nullable.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ContentsForContentCatalogProgramsServer(
        val id: String?,
        val overallAvailableFrom: Date?,
        val catalog: CatalogServer?,
        val program: ProgramServer?
)
