/*
 * Builds the TV grid's row of filter chips from the configured grid filters. A date chip goes
 * first only when the header is for the current day. Each recognised filter is then inserted at
 * the slot given by its id, counted as if the date chip always held slot 0. Filters are recognised
 * by a case-insensitive name prefix, and unrecognised ones are only logged. The offset chosen for
 * a call is kept in a field that every call resets before using it.
 */
package tvgrid

import android.util.Log
import com.ldf.tele7.R as TvGridR
import com.ldf.tele7.domain.model.appconfig.GridFilter
import java.time.LocalDateTime
import javax.inject.Inject
import logging.Logger
import tvgridui.TvGridNavigationInterface
import app.tvgrid2.DateLabelFormatter
import viewitem.DateItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.TvGridFilterChip
import app.tvgrid.viewitem.IconifiedItem
import app.tvgrid.viewitem.SelectorWithNumberItem

class TvGridFilterListMapper @Inject constructor(
    private val tvGridFilterDateFormatUseCase: DateLabelFormatter
) : (List<GridFilter>, List<String>?, LocalDateTime, TvGridNavigationInterface, Boolean, Boolean) -> FilterItem {

    // Filter positions are shifted by one when no date header is added
    private var filterOffset: Int = 0

    /**
     * Filters are inserted in the order of gridFilters, so a later filter inserted at a lower or
     * equal index pushes earlier chips to the right.
     */
    override fun invoke(
        gridFilters: List<GridFilter>,
        selectedGenders: List<String>?,
        date: LocalDateTime,
        tvGridNavigationInterface: TvGridNavigationInterface,
        isDateHeaderCurrentDay: Boolean,
        isGridWithPersonalCovers: Boolean
    ): FilterItem {
        val tvGridItemList = mutableListOf<TvGridFilterChip>()
        // With the date chip, offset 0 places filter id 1 right after it. Without the chip, offset
        // 1 maps id 1 to index 0, so filters keep the same relative order either way.
        if (isDateHeaderCurrentDay) {
            filterOffset = 0
            tvGridItemList.add(
                0,
                DateItem(
                    dateLabel = tvGridFilterDateFormatUseCase.invoke(date),
                    onClickListener = tvGridNavigationInterface::onDateClicked
                )
            )
        } else {
            filterOffset = 1
        }
        // Example: with no date chip and an empty list, filter id 3 gives coerceIn(1, 1) = 1 and
        // is inserted at index 0. With the list [date], id 3 gives coerceIn(0, 1) = 1 and lands at
        // index 1, after the date. An id below the offset, such as 0 without a header, is raised
        // to the offset.
        gridFilters.forEach { filter ->
            val filterName = filter.name
            // add(index, element) throws IndexOutOfBoundsException when the index is outside
            // 0..size, so the id is clamped to keep the shifted index within the current list.
            val position: Int = filter.id.coerceIn(filterOffset, tvGridItemList.size + filterOffset)
            val isFilterChecked: Boolean = filter.checked
            // The prefixes are tested in this order, ignoring case. A name that matches none of
            // them falls through to the log branch and adds no chip.
            when {
                // FILTRE LES NOTES
                filterName.startsWith(
                    prefix = "Les notes",
                    ignoreCase = true
                ) -> {
                    // The notes and my-channels chips both take the filter's checked state as
                    // selected and take activation from isGridWithPersonalCovers; only their click
                    // handler and icon differ.
                    tvGridItemList.add(
                        position.minus(filterOffset),
                        element = IconifiedItem(
                            label = filterName,
                            selected = isFilterChecked,
                            clickAction = tvGridNavigationInterface::onNotesClicked,
                            rightIcon = TvGridR.drawable.del1d956_ref_vectorvehi66e532qu,
                            isActivated = isGridWithPersonalCovers
                        )
                    )
                }
                // FILTRE MES CHAINES
                filterName.startsWith(
                    prefix = "Mes chaînes",
                    ignoreCase = true
                ) -> {
                    tvGridItemList.add(
                        position.minus(filterOffset),
                        element = IconifiedItem(
                            label = filterName,
                            selected = isFilterChecked,
                            clickAction = tvGridNavigationInterface::onMyChannelsClicked,
                            rightIcon = TvGridR.drawable.del1d956_ref_vectorwol0z2hi68e,
                            isActivated = isGridWithPersonalCovers
                        )
                    )
                }
                // FILTRE LES GENRES
                filterName.startsWith(
                    prefix = "Les genres",
                    ignoreCase = true
                ) -> {
                    // The genres chip shows how many genres are selected, or 0 when the list is
                    // null, instead of the filter's checked state.
                    tvGridItemList.add(
                        position.minus(filterOffset),
                        element = SelectorWithNumberItem(
                            label = filterName,
                            clickAction = tvGridNavigationInterface::onGendersClicked,
                            number = selectedGenders?.size ?: 0,
                            isActivated = isGridWithPersonalCovers
                        )
                    )
                }
                else -> {
                    Logger.log(
                        Log.INFO,
                        TvGridFilterListMapper::class.java.simpleName,
                        "filter not handled: $filterName"
                    )
                }
            }
        }
        // The list holds at most one date chip plus one chip per recognised filter.
        return FilterItem(filters = tvGridItemList)
    }
}
