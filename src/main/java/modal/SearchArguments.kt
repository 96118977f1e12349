package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on the search screen. Has no fields. */
@Parcelize
data object SearchArguments : ModalArguments()
