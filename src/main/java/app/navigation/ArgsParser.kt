package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.detail.DetailProgramFragmentArgs

/** Reads a screen's navigation arguments from its view model's saved state. */
object ArgsParser {
    /** The program detail's arguments; programId is required, broadcastId may be absent. */
    fun detailProgramArgs(savedStateHandle: SavedStateHandle): DetailProgramFragmentArgs {
        val programId = savedStateHandle.get<String>("programId")
            ?: throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
        return DetailProgramFragmentArgs(programId, savedStateHandle.get<String>("broadcastId"))
    }
}
