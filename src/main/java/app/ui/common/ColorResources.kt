package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/** The colour of a resource as the packed value that the compiled screens pass as a long. */
@Composable
fun colorResourceValue(id: Int): Long = colorResource(id).value.toLong()
