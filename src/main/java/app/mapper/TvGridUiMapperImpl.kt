package app.mapper

import tvgrid.OrderWatcher

/** The TV grid's UI mapper (see [OrderWatcher]); its message for a broadcast it has no program for. */
class TvGridUiMapperImpl : OrderWatcher {

    companion object {
        const val NO_DATA_ERROR = "Aucune information disponible pour ce programme."
    }
}
