/*
 * Draws one item of a lazy list or pager, chosen by kind. Kind 0 renders a channel card and kind 1
 * a platform card, each from an ArrayList in data, with a click listener built from extra. Any
 * other kind renders one page of a PagerUiState, with extra used as a MutableState<Boolean> shared
 * across pages. The index passed in picks the element, so it must lie within the list or the
 * pages. Loaded pages show a zoomable image loaded through Coil, with retry and loading overlays
 * and a confirmation dialog.
 */
package app.channels

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.di.executors2.AppUtils
import app.pager.PagerItem
import app.pager.PagerUiState
import app.platforms.PlatformItem
import app.ui.CardKind
import app.ui.common.ConfirmationDialog
import app.ui.common.ErrorFooter
import app.ui.common.LoadingIndicator
import app.ui.common.RetryButton
import app.ui.common.dimensionResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import java.util.ArrayList

/**
 * data and extra are untyped, and each branch casts them to what its kind expects. Callers must
 * pass matching types, or the casts fail at run time.
 */
internal class PagerItemContent(private val kind: Int,
                                private val data: Any,
                                private val extra: Any) : Function4<Any, Int, Composer?, Int, Unit> {

    override fun invoke(scope: Any,
                        index: Int,
                        composer: Composer?,
                        changed: Int) {

        when (this.kind) {

            0 -> {

                val channels = this.data as ArrayList<OnboardingChannelFavouriteItem>
                // Keying remember on the callback, the list and the index reuses one listener
                // across recompositions until any of the three changes.
                val onClick = remember(
                    this.extra as Function1<*, Unit>,
                    channels,
                    index
                ) { MenuSelectionListener(index, 0, this.extra, channels) }
                AppUtils.renderSelectableCard(
                    null,
                    channels[index].iconUrl,
                    true,
                    false,
                    CardKind.CHANNEL, onClick,
                    composer, 199680,
                    21
                )
            }

            1 -> {

                val platforms = this.data as ArrayList<PlatformItem>
                val onClick = remember(
                    this.extra as Function1<*, Unit>,
                    platforms,
                    index
                ) { MenuSelectionListener(index, 1, this.extra, platforms) }
                AppUtils.renderSelectableCard(
                    null,
                    platforms[index].iconUrl,
                    true,
                    false,
                    CardKind.PLATFORM,
                    onClick,
                    composer,
                    199680,
                    21
                )
            }

            else -> {

                val pagerState = this.data as PagerUiState
                val toggleState = this.extra as MutableState<Boolean>
                Box(modifier = Modifier.fillMaxSize()) {
                    // Loaded pages get an image with overlays, while Failed pages get only an
                    // error footer.
                    when (val item = pagerState.pages[index]) {

                        is PagerItem.Loaded -> {

                            // changing this request parameter makes the image load again
                            val retryHash = remember { mutableIntStateOf(0) }
                            val request = ImageRequest.Builder(LocalContext.current)
                                .data(item.imageUrl)
                                .setParameter("retry_hash", retryHash.intValue)
                                .build()
                            val painter = rememberAsyncImagePainter(model = request)
                            // Zoom state is remembered per page, so pinch and pan survive
                            // recomposition.
                            val zoomState = rememberZoomState()
                            Image(
                                painter = painter,
                                contentDescription = item.description,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Center)
                                    .padding(top = dimensionResource(id = 2131101329))
                                    .zoomable(zoomState)
                            )
                            // The overlay follows the painter's current state: Error adds a retry
                            // button, Loading adds a centred indicator, and any other state adds
                            // nothing.
                            when (painter.state) {
                                is AsyncImagePainter.State.Error -> {
                                    // Incrementing the counter, for example from 0 to 1, changes
                                    // the request, and the painter then starts a fresh load
                                    // attempt.
                                    RetryButton({ retryHash.intValue++ }, composer, 6)
                                }
                                is AsyncImagePainter.State.Loading -> {
                                    LoadingIndicator(Modifier.align(Alignment.Center), composer, 0, 0)
                                }
                                else -> {}
                            }
                            // The dialog's shown state is read from toggleState, and its callback
                            // flips that value, for example from false to true.
                            ConfirmationDialog(
                                Modifier.align(Alignment.BottomCenter),
                                item,
                                toggleState.value,
                                { toggleState.value = !toggleState.value },
                                composer,
                                3072
                            )
                        }

                        is PagerItem.Failed -> {

                            // Failed pages show only their content as an error footer, with no
                            // image and no retry.
                            ErrorFooter(
                                item.content, composer,
                                0
                            )
                        }
                    }
                }
            }
        }
    }
}
