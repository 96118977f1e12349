package modal

import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

/** Opens the modal on the register screen, which runs signingFlow (ModalViewModel). */
@Parcelize
data class ToSigningFlowAltArguments(val signingFlow: SigningFlow) : ModalArguments()
