package channels

// The selected channel pack's lookup, under the name the grid's footer gives it.
typealias NoChannelSelectedTextUseCase = app.util.DispatchingCallback
