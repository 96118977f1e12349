/*
 * Argument-free request that ModalViewModel maps to the modalChannelFavourite destination.
 */
package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

@Parcelize
data object ToChannelFavourite : ModalArguments()
