/*
 * Groups the view items, ad data and source program data for one program detail: header and main
 * information, optional synopsis, episodes, casting and where-to-watch sections, two banners, plus
 * the DetailProgram, its main broadcast and two flags.
 */
package app.detail

import ad.data.AdUiData
import ad.data.OutbrainUiData
import detail.DetailProgram
import detail.DetailProgramBroadcast
import app.model.view.AdditionalInformationViewItem
import app.model.view.CastingViewItem
import app.model.view.DetailViewItem
import app.model.view.HeaderViewItem
import app.model.view.MainInformationViewItem
import app.model.view.MissTheStartViewItem
import app.model.view.Synopsis
import app.model.view.ViewItem
import app.model.view.WhereToWatchViewItem

/**
 * As a data class, equality, hashCode and copy cover all eighteen properties, so changing
 * isBookmarked alone yields an unequal instance.
 */
data class DetailProgramUiData(
    val title: String,
    val header: HeaderViewItem,
    val mainInfo: MainInformationViewItem,
    val synopsis: Synopsis?,
    val firstBanner: AdUiData?,
    val episodeListViewItem: ViewItem?,
    val noticeT7: String?,
    val missTheStart: MissTheStartViewItem?,
    val casting: CastingViewItem?,
    val detail: DetailViewItem,
    val secondBanner: AdUiData?,
    val additionalInformationViewItem: AdditionalInformationViewItem?,
    val whereToWatch: WhereToWatchViewItem?,
    val outbrainUiData: OutbrainUiData,
    val detailProgram: DetailProgram,
    val mainBroadcastOfDetail: DetailProgramBroadcast?,
    val needCalendarEvent: Boolean,
    val isBookmarked: Boolean
)
