/*
 * Models one TV broadcast received by the app and converts it into the legacy Diffusion and
 * Emission objects. Construction parses dateDiffusion into the date calendar, using the shared
 * dateFormat held in the companion. toDiffusion copies the fields into a Diffusion with a nested
 * Emission, and resolves the channel number and name through the database singleton. Parceling
 * writes and reads the 25 constructor values in one fixed order, so any field added must go in the
 * same position in writeToParcel and in the Parcel constructor.
 */
package com.ldf.evenementiel.model.mobile

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ldf.evenementiel.broadcast.state.ViewBroadcastModel
import com.ldf.tele7.dao.mobile.Diffusion
import com.ldf.tele7.dao.mobile.Emission
import com.ldf.tele7.data.local.UtilString
import com.ldf.tele7.manager.TeleCommandeManager
import com.ldf.tele7.sqlite.BDDManager
import com.ldf.tele7.telecommande.TeleCommandeMapping
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

data class Broadcast(
        val sousTitreDiffusion: String?,
        val inedit: Boolean,
        val direct: Boolean,
        val idDiffusion: Int,
        val idEmission: Int,
        val idGenre: Int,
        val photo169: String?,
        val sousTitrageMalentendant: Boolean,
        val dureeDiffusion: Int,
        val clair: Boolean,
        val idChaine: Int,
        val primetime: Int,
        val photo: String?,
        val vost: Boolean,
        val csa: Int,
        val idNature: Int,
        val surTitreDiffusion: String?,
        val vm: Boolean,
        val titreDiffusion: String?,
        val hd: Boolean,
        val dateDiffusion: String?,
        val titreEmission: String?,
        val texto: String?,
        val nature: String?,
        val genre: String?
) : ViewBroadcastModel(), Serializable, Parcelable {

    /**
     * Set once in init and never null, because a failed parse falls back to the current time.
     */
    val date: GregorianCalendar

    init {
        // Falls back to the current time when dateDiffusion cannot be parsed
        val calendar = GregorianCalendar()
        try {
            calendar.clear()
            // The pattern's Z expects a numeric offset such as +0100. A null string or one written
            // like +01:00 throws, and the catch below handles it.
            calendar.time = dateFormat.parse(dateDiffusion)
        } catch (e: Exception) {
            calendar.time = GregorianCalendar().time
        }

        date = calendar
    }

    /**
     * Builds a new Diffusion on each call, with its Emission attached. It reads singletons and the
     * database, so callers need a Context and a ready BDDManager.
     */
    fun toDiffusion(context: Context): Diffusion {
        val mngr: TeleCommandeManager = TeleCommandeManager.getInstance(context)
        val diffusionMapping: TeleCommandeMapping? = mngr.getCurrentMapping()

        val diffusion = Diffusion()

        diffusion.setIdDiffusion(idDiffusion)
        diffusion.setIdemission(idEmission)
        diffusion.setIdchaine(idChaine)

        // With a remote-control mapping, the channel number comes from that mapping for the stored
        // channel. Otherwise it is the database's default number for idChaine.
        if (diffusionMapping != null) {
            diffusion.setCanalchaine(diffusionMapping.getChaineCanal(BDDManager.getInstance().getChaineById(idChaine), context));
        } else {
            diffusion.setCanalchaine(BDDManager.getInstance().getChaineCanal(idChaine));
        }

        diffusion.setDuree(dureeDiffusion)

        diffusion.setTitre(titreDiffusion)
        diffusion.setSoustitre(sousTitreDiffusion)

        diffusion.setVersionMixte(vm)
        diffusion.setChaineName(BDDManager.getInstance().getChaineNameById(idChaine))
        diffusion.setCsa(csa)
        diffusion.setDirect(direct)
        diffusion.setPrimetime(primetime)
        diffusion.setInedit(inedit)
        // Diffusion stores the opposite flag: a broadcast that is not clair counts as scrambled.
        diffusion.setCrypte(!clair)
        diffusion.setVO(vost)
        // The raw string is parsed again here by UtilString, so the current-time fallback of the
        // date field does not apply to this value.
        diffusion.setDatediffusion(UtilString.getCalendarFromString(dateDiffusion));
        diffusion.setHD(hd)

        diffusion.setSousTitreMalentendant(sousTitrageMalentendant)

        val e = Emission()
        e.setId(idEmission)

        e.setMGenreName(genre)
        e.setIdgenre(idGenre)

        e.setIdnature(idNature)
        e.setMNatureName(nature)

        e.setDuree(dureeDiffusion)
        e.setPhoto169(photo169)
        e.setPhoto(photo)
        e.setTitreoriginal(titreEmission)
        e.setTexte(texto)

        diffusion.setEmission(e)

        return diffusion
    }

    /**
     * Each Boolean is written as one byte, 1 or 0, because the reader treats any non-zero byte as
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Important, the order of the attributes is exactly the same as in the reader
        parcel.writeString(sousTitreDiffusion)
        parcel.writeByte(if (inedit) 1.toByte() else 0.toByte())
        parcel.writeByte(if (direct) 1.toByte() else 0.toByte())
        parcel.writeInt(idDiffusion)
        parcel.writeInt(idEmission)
        parcel.writeInt(idGenre)
        parcel.writeString(photo169)
        parcel.writeByte(if (sousTitrageMalentendant) 1.toByte() else 0.toByte())
        parcel.writeInt(dureeDiffusion)
        parcel.writeByte(if (clair) 1.toByte() else 0.toByte())
        parcel.writeInt(idChaine)
        parcel.writeInt(primetime)
        parcel.writeString(photo)
        parcel.writeByte(if (vost) 1.toByte() else 0.toByte())
        parcel.writeInt(csa)
        parcel.writeInt(idNature)
        parcel.writeString(surTitreDiffusion)
        parcel.writeByte(if (vm) 1.toByte() else 0.toByte())
        parcel.writeString(titreDiffusion)
        parcel.writeByte(if (hd) 1.toByte() else 0.toByte())
        parcel.writeString(dateDiffusion)
        parcel.writeString(titreEmission)
        parcel.writeString(texto)
        parcel.writeString(nature)
        parcel.writeString(genre)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the 25 values back in exactly the writer's order. A single mismatch would shift every
     * following value onto the wrong field or type.
     */
    constructor(parcel: Parcel) : this(
            // Same order as in the writer
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * Android finds the creator through a static field named CREATOR, so the companion object must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(parcel: Parcel): Broadcast {
            return Broadcast(parcel)
        }

        // Returns an array filled with nulls, which the framework then fills in.
        override fun newArray(size: Int): Array<Broadcast?> {
            return arrayOfNulls(size)
        }

        // Parses dateDiffusion for every instance using the device's default locale.
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    }
}
