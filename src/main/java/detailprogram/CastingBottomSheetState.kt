package detailprogram

import app.model.view.People

/** The casting sheet of the program detail screen while it shows: the whole casting. */
data class CastingBottomSheetState(val items: ArrayList<People>)
