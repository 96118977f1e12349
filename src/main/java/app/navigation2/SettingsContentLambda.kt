package app.navigation2

import com.ldf.tele7.R
import detail.DetailProgram
import detail.DetailProgramBroadcast
import resources.ResourcesProvider
import resources.ResourcesProviderImpl

/**
 * Composable content and title formatting for several screens; [index] picks which one runs.
 */
class SettingsContentLambda(val captured: Any?, val index: Int) : (Any?, Any?) -> Any? {

    /**
     * Index 5 is fixed here, so instances built this way only format titles through buildTitle and
     * never draw.
     */
    constructor(resourcesProvider: ResourcesProvider) : this(resourcesProvider, 5)

    /**
     * Three shapes result: title, subtitle and channel together; title and subtitle alone; or the
     * bare title. A channel name without a subtitle is dropped.
     */
    fun buildTitle(detailProgram: DetailProgram, detailProgramBroadcast: DetailProgramBroadcast?): String {
        // Only valid when captured is a ResourcesProvider, which holds for the secondary
        // constructor.
        val resourcesProvider = captured as ResourcesProvider
        val programTitle = detailProgram.programTitle
        val channelName = detailProgramBroadcast?.channel?.name
        val subtitle = detailProgram.subtitle
        if (subtitle != null && channelName != null) {
            // Both string lookups cast to ResourcesProviderImpl, so any other ResourcesProvider
            // implementation throws ClassCastException here.
            return (resourcesProvider as ResourcesProviderImpl).getString(R.string.subtitle_info, programTitle, subtitle, channelName)
        }
        if (subtitle != null) {
            return (resourcesProvider as ResourcesProviderImpl).getString(R.string.subtitle_info, programTitle, subtitle)
        }
        return programTitle
    }

    /**
     * Kind 5 formats a title. Every other kind draws a screen's content and casts captured to its
     * own type, so an index paired with the wrong captured object throws ClassCastException.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (index) {
            // o2 may be null; buildTitle then ignores the channel.
            5 -> return buildTitle(o1 as DetailProgram, o2 as DetailProgramBroadcast?)
            // The other kinds are in SettingsContentLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("SettingsContentLambda kind $index is out of the build")
        }
    }
}
