package app.bookmark2

import app.account.flow.ChannelFavouriteIdsFlow
import app.account.flow.PlatformIdsFlow

/** The selected channel pack's id, as stored or else the default pack's. */
internal typealias GetSelectedSelroDorIdUseCase = ObserveSelectedSelroDorId

/** The ids of the channels that the user keeps as favourites. */
internal typealias GetSelectedFavouriteChannelIdsUseCase = ChannelFavouriteIdsFlow

/** The ids of the streaming platforms that the user subscribes to. */
internal typealias GetSelectedPlatformIdsUseCase = PlatformIdsFlow
