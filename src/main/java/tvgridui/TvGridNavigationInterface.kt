package tvgridui

/** What the TV grid's filter bar does on a tap of each of its chips (TvGridFilterListMapper); the grid's view model. */
interface TvGridNavigationInterface {
    fun onDateClicked()
    fun onNotesClicked()
    fun onMyChannelsClicked()
    fun onGendersClicked()
}
