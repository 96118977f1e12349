package F9

import app.model.view.LocationProgram

// The program detail screen's action groups, as its content calls them; the view model implements
// them.

/** The screen's navigation: back, the video and a where-to-watch location. */
interface c_2 {
    fun onClickBack()

    fun onClickPlayVideo()

    fun onClickLocationProgram(locationProgram: LocationProgram)
}

/** The guest's prompt: sign up or log in. */
interface d_2 {
    fun onClickSignUp()

    fun onClickLogin()
}

/** The where-to-watch list and the casting: show all of each. */
interface e_2 {
    fun onClickShowWhereToWatch()

    fun onClickSeeMoreCasting()
}
