package modal

import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on the sign-in screen, which runs signingFlow (ModalViewModel). */
@Parcelize
data class SigningFlowArgs(val signingFlow: SigningFlow) : ModalArguments()
