/*
 * Builds a program's display title: with a subtitle it formats title and subtitle through the
 * s1_to_s2 string resource, otherwise it returns the title alone.
 */
package app.coroutines

import com.ldf.tele7.R
import detail.DetailProgram
import resources.ResourcesProvider

class DetailProgramTitleMapper(private val resourcesProvider: ResourcesProvider) :
    (DetailProgram) -> String {

    override fun invoke(detailProgram: DetailProgram): String {
        val title = detailProgram.programTitle
        return detailProgram.subtitle?.let {
            resourcesProvider.getFormattedString(R.string.s1_to_s2, title, it)
        } ?: title
    }
}
