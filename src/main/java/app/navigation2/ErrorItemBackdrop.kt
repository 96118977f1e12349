package app.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.tvgrid.viewitem.ErrorItem
import com.ldf.tele7.R
import theme.themeColorsFromResources

/**
 * The backdrop of the grid's error row: a box filling its view in the base background, its two
 * top corners rounded when the item asks for corners, edged in the lowest contrast colour.
 */
@Composable
fun ErrorItemBackdrop(errorItem: ErrorItem) {
    val colors = themeColorsFromResources()
    val radius = if (errorItem.withCorners) dimensionResource(R.dimen.error_box_corner_radius) else 0.dp
    val shape = RoundedCornerShape(topStart = radius, topEnd = radius)
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(colors.baseBg.toULong()), shape)
            .border(1.dp, Color(colors.contrastLowest.toULong()), shape)
    )
}
