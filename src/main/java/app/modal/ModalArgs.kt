package app.modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on a message (a catalog program taken out of the favourites). */
@Parcelize
data class ModalArgs(val message: String) : ModalArguments()
