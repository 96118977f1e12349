package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

// Modal arguments that ModalViewModel opens on, under the names it gives them; no screen hands
// them on yet, and their destinations are not in the modal graph.

@Parcelize
data object ToPackChannels : ModalArguments()

@Parcelize
data object CarouselAdapter : ModalArguments()
