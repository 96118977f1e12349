package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on a link: ModalViewModel hands url on as a destination URI. */
@Parcelize
data class ToUrlArguments(val url: String) : ModalArguments()
