/*
 * Picks the TV grid footer variant: connected, empty selection, or not connected. Each variant has
 * resource texts and a click handler bound to the given view model. The choice depends on
 * isMeUseCaseReady and hideSubText. All of the work runs inside runBlocking on the injected
 * dispatcher, so the calling thread blocks until the footer is built.
 */
package tvgrid

import app.article.flow.isMeUseCaseReady
import channels.NoChannelSelectedTextUseCase
import com.ldf.tele7.R as TvGridR
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import resources.ResourcesProvider
import session.DetailProgramUserCase
import app.tvgrid.TvGridViewModel
import app.tvgrid.viewitem.ConnectedFooterItem
import app.tvgrid.viewitem.EmptySelectionFooterItem
import app.tvgrid.viewitem.FooterItem
import app.tvgrid.viewitem.NotConnectedFooterItem

class TvGridFooterUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val useCase: DetailProgramUserCase,
    private val textUseCase: NoChannelSelectedTextUseCase,
    private val dispatcher: CoroutineDispatcher
) : (TvGridViewModel, Boolean) -> FooterItem {

    override fun invoke(tvGridFooterClickActionListener: TvGridViewModel, hideSubText: Boolean): FooterItem {
        return runBlocking(dispatcher) {
            // isMeUseCaseReady is evaluated again for each branch it guards. A false result leads
            // straight to the not-connected footer whatever hideSubText is.
            val footer = when {
                // When ready with the subtext shown, the connected footer also carries the id
                // returned by the no-channel text use case.
                useCase.isMeUseCaseReady() && !hideSubText -> {
                    ConnectedFooterItem(
                        buttonText = resourcesProvider.getString(TvGridR.string.del1d956_ref_textj9z48bhfjb65),
                        text = resourcesProvider.getString(TvGridR.string.del1d956_ref_textm9v229wg7452),
                        clickAction = tvGridFooterClickActionListener::onManagerCoverClicked,
                        selroDor = textUseCase.findSelectedSelroDorId()
                    )
                }
                // When ready with the subtext hidden, the result is the empty-selection footer
                // wired to onAddCoverClicked.
                useCase.isMeUseCaseReady() && hideSubText -> {
                    EmptySelectionFooterItem(
                        text = resourcesProvider.getString(TvGridR.string.del1d956_ref_text3681g2vyyyi4),
                        buttonText = resourcesProvider.getString(TvGridR.string.del1d956_ref_textbot04qcmkw),
                        clickAction = tvGridFooterClickActionListener::onAddCoverClicked
                    )
                }
                else -> {
                    // When not ready, the footer is a login prompt wired to onLoginClicked.
                    NotConnectedFooterItem(
                        text = resourcesProvider.getString(TvGridR.string.del1d956_ref_textzvmy38s0nu),
                        buttonText = resourcesProvider.getString(TvGridR.string.del1d956_ref_textdwd60dcoe6ej),
                        clickAction = tvGridFooterClickActionListener::onLoginClicked
                    )
                }
            }
            return@runBlocking FooterItem(tvGridFooterViewItem = footer)
        }
    }
}
