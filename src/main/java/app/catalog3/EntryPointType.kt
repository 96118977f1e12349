package app.catalog3

import com.ldf.tele7.R

/** The screen the program opens on, its value the destination that shows it; saved by its ordinal (HomepageSaver). */
enum class EntryPointType(val value: Int) {
    Explorer(R.id.flowHome),
    TvGrid(R.id.channels),
    Platform(R.id.flowCategories),
}
