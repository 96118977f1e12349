package com.ldf.tele7.domain.model.search

import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Modèle de données pour un contenu
 */
@JsonClass(generateAdapter = true)
data class SearchCatalogContent (
    val id: String,
    val title: String,
    val subtitle: String,
    val format: String,
    val gender: String,
    val overallAvailableFrom: LocalDateTime?,
    val catalogId: String?, // Identifiant du catalogue
    val mobileUrl: String?, // Lien
    val les7: Int?,
    val images: List<Image>?
)
