/*
 * Turns a program and its optional main broadcast into the header view item in a single stateless
 * call. Every image path, whether the program's picture, a channel logo or a catalog logo, goes
 * through the CDN use case with the given app config. The airing time is formatted with the
 * injected formatter.
 */
package app.detail.program

import app.catalog3.ImageOrientation
import app.model.view.HeaderViewItem
import app.model.view.LiveTvItem
import app.model.view.StreamingItem
import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram
import detail.DetailProgramBroadcast
import detail.DetailProgramImage
import java.time.format.DateTimeFormatter

/**
 * The top of the detail screen: the program's landscape image (else its first), the main
 * broadcast's channel and time, else the first platform that offers it, and its format and genre.
 */
class DetailProgramHeaderMapper(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val detailProgramDateFormatted: DateTimeFormatter,
) {
    fun mapHeader(appConfig: AppConfig, mainBroadcast: DetailProgramBroadcast?, detailProgram: DetailProgram): HeaderViewItem {
        val images = detailProgram.imageList.filterIsInstance<DetailProgramImage>()
        // Prefers a horizontal image and otherwise takes the first image of any orientation. With
        // no images at all, both the URL passed on and the legend are null.
        val image = images.firstOrNull { it.orientation == ImageOrientation.Horizontal } ?: images.firstOrNull()
        // The catalog list may hold nulls. This takes the catalog of the first non-null entry, or
        // null when there is none.
        val catalog = detailProgram.catalogList.firstOrNull { it != null }?.catalog
        return HeaderViewItem(
            imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, image?.url),
            legend = image?.legend,
            hasVideo = detailProgram.videoIdList.isNotEmpty(),
            mainBroadcastType = mainBroadcast?.let {
                // A broadcast shows its channel logo and formatted airing time. Without one, a
                // StreamingItem is always built, even when no catalog was found.
                LiveTvItem(it.airingDate.format(detailProgramDateFormatted), buildImageUrlWithCdnUseCase.resolveUrl(appConfig, it.channel.logodSTD))
            } ?: StreamingItem(buildImageUrlWithCdnUseCase.resolveUrl(appConfig, catalog?.logoUrl)),
            hasMoreBroadcastAttributes = detailProgram.broadcastList.size > 1,
            tagList = arrayListOf<Any?>(detailProgram.format, detailProgram.genre).filterNotNullTo(ArrayList()),
        )
    }
}
