/*
 * Holds one broadcast entry as read from the server's JSON, with each property tied to its
 * snake_case key through a Gson field annotation. toMobile turns this loosely typed record into
 * the app's Broadcast model by filling every gap with a fixed default. Nested Photos, Infos and
 * Csa objects are read only through safe calls, so any missing level gives the default.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.Broadcast

/**
 * Every property is nullable with a null default, so the record can be built whether a key is
 * absent or null.
 */
data class DatasItem(

	@field:SerializedName("sous_titre_diffusion")
	val sousTitreDiffusion: String? = null,

	@field:SerializedName("prime_time")
	val primeTime: Int? = null,

	@field:SerializedName("inedit")
	val inedit: Boolean? = null,

	@field:SerializedName("direct")
	val direct: Boolean? = null,

	@field:SerializedName("tele7_genre_slug")
	val tele7GenreSlug: String? = null,

	@field:SerializedName("photos")
	val photos: Photos? = null,

	@field:SerializedName("chaine_slug")
	val chaineSlug: String? = null,

	@field:SerializedName("tele7_nature")
	val tele7Nature: String? = null,

	@field:SerializedName("titre_emission")
	val titreEmission: String? = null,

	@field:SerializedName("chaine")
	val chaine: String? = null,

	@field:SerializedName("collections")
	val collections: List<CollectionsItem?>? = null,

	@field:SerializedName("genre")
	val genre: String? = null,

	@field:SerializedName("duree")
	val duree: Int? = null,

	@field:SerializedName("collection_ids")
	val collectionIds: List<Int?>? = null,

	@field:SerializedName("tele7_id_genre")
	val tele7IdGenre: Int? = null,

	@field:SerializedName("id_diffusion")
	val idDiffusion: Int? = null,

	@field:SerializedName("id_emission")
	val idEmission: Int? = null,

	@field:SerializedName("id_genre")
	val idGenre: Int? = null,

	@field:SerializedName("nature")
	val nature: String? = null,

	@field:SerializedName("id_chaine")
	val idChaine: Int? = null,

	@field:SerializedName("film")
	val film: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("tele7_genre")
	val tele7Genre: String? = null,

	@field:SerializedName("tele7_nature_slug")
	val tele7NatureSlug: String? = null,

	@field:SerializedName("texto")
	val texto: String? = null,

	@field:SerializedName("csa")
	val csa: Csa? = null,

	@field:SerializedName("id_nature")
	val idNature: Int? = null,

	@field:SerializedName("sur_titre_diffusion")
	val surTitreDiffusion: String? = null,

	@field:SerializedName("serie")
	val serie: String? = null,

	@field:SerializedName("titre_diffusion")
	val titreDiffusion: String? = null,

	@field:SerializedName("magazine")
	val magazine: String? = null,

	@field:SerializedName("date_diffusion")
	val dateDiffusion: String? = null,

	@field:SerializedName("infos")
	val infos: Infos? = null,

	@field:SerializedName("tele7_id_nature")
	val tele7IdNature: Int? = null,

	@field:SerializedName("tele7_selection")
	val tele7Selection: List<Int?>? = null
) {
	// Missing strings become "", missing numbers become -1 and missing booleans become false. The
	// Infos flags (stm, clair, vost, vm, hd) are true only for the exact string "1". For example,
	// a hd value of "0", "true" or null gives false. Two images are passed: the 16:9 original and
	// the plain original.
	fun toMobile(): Broadcast {
		// Arguments are positional, so their order must match Broadcast's constructor. Swapping
		// two same-typed values, such as idGenre and idNature, would still compile but store the
		// wrong data.
		return Broadcast(
			sousTitreDiffusion ?: "",
			inedit ?: false,
			direct ?: false,
			idDiffusion ?: -1,
			idEmission ?: -1,
			idGenre ?: -1,
			photos?.photo169?.original ?: "",
			infos?.stm == "1",
			duree ?: -1,
			infos?.clair == "1",
			idChaine ?: -1,
			primeTime ?: -1,
			photos?.original ?: "",
			infos?.vost == "1",
			csa?.id ?: -1,
			idNature ?: -1,
			surTitreDiffusion ?: "",
			infos?.vm == "1",
			titreDiffusion ?: "",
			infos?.hd == "1",
			dateDiffusion ?: "",
			titreEmission ?: "",
			texto ?: "",
			nature ?: "",
			genre ?: ""
		)
	}
}
