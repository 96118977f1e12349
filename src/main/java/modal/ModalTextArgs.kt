package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on a program's detail: ModalViewModel hands both ids on to its destination. */
@Parcelize
data class ModalTextArgs(val programId: String, val broadcastId: String? = null) : ModalArguments()
