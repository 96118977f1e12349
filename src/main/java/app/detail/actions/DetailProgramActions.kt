package app.detail.actions

/** The handler of the program detail screen's own events (the top bar's share and calendar buttons). */
interface DetailProgramActions {
    fun onClickShare()

    fun onClickCalendar()
}
