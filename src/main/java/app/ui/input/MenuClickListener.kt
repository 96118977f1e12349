/*
 * Routes clicks to one of many handlers through a single listener class. The integer clickKind
 * picks the branch, and host and payload are cast to the types that branch expects. Kinds 0 to 8
 * carry their logic inline: they update menu selections, toggle filter buttons and onboarding
 * cards, launch view-model coroutines for genres, bookmarks and genders, or forward to callbacks.
 * Kinds 9 to 22 and every other value hand host, payload and the clicked view to functions of
 * other classes. All three fields are fixed at construction, so a host or payload of the wrong
 * type for the kind only fails, with a ClassCastException, when the view is clicked.
 */
package app.ui.input

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.countryedit.EditCountryViewHolder
import app.countryedit.EditCountryViewItem
import app.functions.BookmarkAction
import app.favourites.deleteBookmark
import app.ui.binding.FragmentDalleVexBinding
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.Menu
import com.ldf.tele7.ui.component.xml.ExplorerMenu
import com.ldf.tele7.ui.component.xml.FilterButtonWithIcon
import com.ldf.tele7.ui.component.xml.FilterButtonWithIconAndNumbers
import com.ldf.tele7.ui.component.xml.GenderMenu
import com.ldf.tele7.ui.component.xml.OnboardingChannelCard
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import com.ldf.tele7.ui.feature.tvgrid.TvGridGenderBottomSheetFragment
import delegates.ClickDelegate
import events2.AnalyticsKeys
import events2.AnalyticsParam
import genres.GenderOption
import io.didomi.sdk.aj
import io.didomi.sdk.bc_2
import io.didomi.sdk.bj
import io.didomi.sdk.cg
import io.didomi.sdk.ch
import io.didomi.sdk.eg
import io.didomi.sdk.gm
import io.didomi.sdk.ih
import io.didomi.sdk.ij
import io.didomi.sdk.kg
import io.didomi.sdk.mg
import io.didomi.sdk.of
import io.didomi.sdk.pi
import io.didomi.sdk.qi
import io.didomi.sdk.rf
import io.didomi.sdk.rl
import io.didomi.sdk.t6_2
import io.didomi.sdk.ub_2
import io.didomi.sdk.uj
import io.didomi.sdk.ul
import io.didomi.sdk.vb_2
import io.didomi.sdk.vf
import io.didomi.sdk.vl
import io.didomi.sdk.wi
import io.didomi.sdk.xi
import io.didomi.sdk.yj
import io.didomi.sdk.zb
import io.didomi.sdk.zl
import kotlinx.coroutines.launch
import state.AvailableSelectedGender

/**
 * Holds the branch selector and the two objects that branch needs. JvmField exposes them as plain
 * public fields instead of getters.
 */
class MenuClickListener(
    @JvmField val clickKind: Int,
    @JvmField val host: Any,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    // Dispatches the click to the handler chosen by clickKind.
    override fun onClick(view: View) {
        when (clickKind) {
            // Kind 0: host is an ExplorerMenu and payload the clicked Menu. The listener is
            // optional, so with none set the click only changes currentSelection.
            0 -> {
                val menu = host as ExplorerMenu
                val clickedMenuLevel = payload as Menu
                // Computed before the next line overwrites currentSelection. In the other order
                // every click would compare against itself and always count as a repeat tap.
                val isMenuAlreadySelected: Boolean = menu.currentSelection.id == clickedMenuLevel.id
                menu.currentSelection = clickedMenuLevel
                if (isMenuAlreadySelected) {
                    menu.listener?.onMenuSelected(clickedMenuLevel)
                } else {
                    menu.listener?.onMenuChanged(clickedMenuLevel)
                }
            }

            // Kind 1: the action gets the negation of checked as read before the button's own
            // onClick runs. For example, an unchecked button passes true.
            1 -> {
                val action = host as BookmarkAction<Boolean, Unit>
                val view = payload as FilterButtonWithIcon
                action.invoke(view.checked.not())
                view.onClick(view)
            }

            // Same steps as kind 1, for FilterButtonWithIconAndNumbers.
            2 -> {
                val action = host as BookmarkAction<Boolean, Unit>
                val view = payload as FilterButtonWithIconAndNumbers
                action.invoke(view.checked.not())
                view.onClick(view)
            }

            3 -> {
                val genreMenu = host as GenderMenu
                val currentGenre = payload as GenderOption
                // Kind 3: compared by id before selectedItem is replaced, so a tap on the already
                // selected genre takes the first branch.
                val isCurrentGenreSelected: Boolean = currentGenre.id == genreMenu.selectedItem?.id
                genreMenu.selectedItem = currentGenre

                val listener = genreMenu.listener
                if (isCurrentGenreSelected) {
                    // The listener must be a DalleVexFragment, or the cast throws. A null
                    // listener makes the click only update currentSelection.
                    listener?.let { dalleVexFragment ->
                        val binding = (dalleVexFragment as DalleVexFragment).binding as FragmentDalleVexBinding
                        // A repeat tap on the selected genre only scrolls the list back to its
                        // first item. Nothing is reloaded or tracked.
                        binding.recyclerView.scrollToPosition(0)
                    }
                } else {
                    listener?.let { dalleVexFragment ->

                        val selectedGenderPath = currentGenre.label
                        val viewModel = (dalleVexFragment as DalleVexFragment).viewModel

                        // Set before either branch below, so the navigation and the reload both
                        // run after the view model holds the new genre.
                        viewModel.currentGenre = currentGenre

                        if (viewModel.lastQuery.isNullOrEmpty()) {
                            // The use case receives the literal prefix "genre=" and the genre id.
                            // The query format itself is built there.
                            val tvGridQuery = viewModel.generateCatalogQueryParamUseCase.invoke("genre=", currentGenre.id)
                            viewModel.navigateToCatalog(tvGridQuery)
                        } else {
                            // Copied to a local before launch, so the coroutine reloads the query
                            // seen at click time even if lastQuery changes before it runs.
                            val lastQuery = viewModel.lastQuery
                            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                viewModel.dalleVexContentLoader(lastQuery)
                            }
                        }
                        // Sent on every genre change, whichever branch ran. The GENRE parameter is
                        // the genre's label, not its id.
                        viewModel.pianoTracking.sendEvent(
                            AnalyticsParam(
                                AnalyticsKeys.GENRE,
                                selectedGenderPath
                            ),
                            AnalyticsParam(
                                AnalyticsKeys.CATALOG_TITLE,
                                viewModel.lastReplayToolbarTitleUiMapper.getCatalogTitle(viewModel.getGenderMenu())
                            )
                        )
                    }
                }
            }

            // Kind 4: host is the card, payload the callback for its new state.
            4 -> {
                val onboardingCard = host as OnboardingChannelCard
                val listener = payload as BookmarkAction<Boolean, Unit>

                // Flipped first, and the background, icon and callback below all read the new
                // value. For example, an unselected card turns selected, gets the selected
                // background and shows the check icon, and the listener receives true.
                onboardingCard.selected = onboardingCard.selected.not()
                onboardingCard.cardContainer.background = ContextCompat.getDrawable(
                    onboardingCard.context,
                    if (onboardingCard.selected) {
                        R.drawable.cell_selected_card_background
                    } else {
                        R.drawable.cell_card_background
                    },
                )
                onboardingCard.checkIcon.visibility = if (onboardingCard.selected) {
                    View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden icon also gives up its layout
                    // space.
                    View.GONE
                }
                listener.invoke(onboardingCard.selected)
            }

            // Kind 5: only the bookmark inside the removed-item UI data is passed on to the view
            // model.
            5 -> {
                val fragment = host as FavouriteProgramsFragment
                val removedBookmarkUiData = payload as RemovedBookmarkUiData

                val viewVisibility = FavouriteProgramsFragment.STATE_NONE
                val viewModel = fragment.viewModel
                val bookmark = removedBookmarkUiData.bookmark
                // The snackbar's undo: the pending removal is cancelled in viewModelScope, so it is
                // cancelled itself if the view model is cleared before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.deleteBookmark(bookmark)
                }
            }

            // Kind 6: forwards the clicked country item to the view holder's onCountrySelected
            // callback, unchanged.
            6 -> {
                val viewHolder = host as EditCountryViewHolder
                val item = payload as EditCountryViewItem
                viewHolder.onCountrySelected.invoke(item)
            }

            // Kind 7: the wrapped listener runs first with the same view, and only then is event 1
            // dispatched on the ClickDelegate.
            7 -> {
                val listener = host as ClickDelegate
                val callback = payload as View.OnClickListener
                callback.onClick(view)
                listener.dispatchEvent(1)
            }

            8 -> {
                val fragment = host as TvGridGenderBottomSheetFragment
                val availableGender = payload as AvailableSelectedGender
                val viewVisibility = TvGridGenderBottomSheetFragment.ZERO
                val viewModel = fragment.viewModel
                val selectedGender = availableGender.name

                // Kind 8: a copy is edited, so the list held by selectedGenders is not changed in
                // place. For example, with [A, B], clicking B emits [A] and clicking C emits [A,
                // B, C].
                val currentSelection: ArrayList<String> = ArrayList(viewModel.selectedGenders.value)

                val newSelection = if (currentSelection.contains(selectedGender)) {
                    currentSelection.remove(selectedGender)
                    currentSelection
                } else {
                    currentSelection.add(selectedGender)
                    currentSelection
                }

                // Launched in viewModelScope, so the emission is cancelled along with the view
                // model.
                viewModel.viewModelScope.launch {
                    viewModel.emitGenderList(newSelection)
                }
            }

            // Kinds 9 to 22 only cast host and payload to the listed types and pass them, with the
            // clicked view, to a function of another class.
            9 -> aj.b(host as wi.a_2, payload as ij.d_2, view)
            10 -> bc_2.c(host as bc_2, payload as vb_2, view)
            11 -> bj.b(host as wi.a_2, payload as ij.e_2, view)
            12 -> eg.c(host as cg.f_2, payload as vf.a_2, view)
            13 -> gm.g(host as zl.a_2, payload as vl.e_2, view)
            14 -> ih.f(host as ch.a_2, payload as of.f_2, view)
            15 -> mg.h(host as mg, payload as kg.b_2, view)
            16 -> pi.b(host as BookmarkAction<Boolean, Unit>, payload as uj.a_2, view)
            17 -> qi.C(host as qi, payload as t6_2, view)
            18 -> rf.b(host as BookmarkAction<Boolean, Unit>, payload as kg.c_2, view)
            19 -> rl.A(host as rl, payload as AppCompatButton, view)
            20 -> ul.d(host as ul, payload as zl.a_2, view)
            21 -> xi.b(host as ij.a_2, payload as wi.a_2, view)
            // After this comes the default branch. Any other kind, negative ones included, casts
            // host to ub_2 and payload to zb.
            22 -> yj.B(host as yj, payload as t6_2, view)
            else -> zb.c(host as ub_2, payload as zb, view)
        }
    }
}
