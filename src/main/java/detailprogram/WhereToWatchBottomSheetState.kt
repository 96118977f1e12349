package detailprogram

import app.model.view.LocationProgram

/** The where-to-watch sheet of the program detail screen while it shows: every place to watch. */
data class WhereToWatchBottomSheetState(val items: ArrayList<LocationProgram>)
