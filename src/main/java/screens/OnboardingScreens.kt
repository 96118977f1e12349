/*
 * Runs the onboarding steps in a pager that only the button moves. The choices live in composition
 * state: the selected pack id, and two lists of checked channel ids and platform ids. The app
 * config and the stored pack id are loaded once from the graph, and every page stays empty until
 * the config arrives. The button saves the current page's choice through the view model. It then
 * moves to the next page or, on the last one, waits for any save job before calling
 * navigateBack(false).
 */
@file:JvmName("OnboardingScreens")

package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.SelroDorLookup
import app.bookmark2.StreamingsSelector
import app.di.ServiceGraph
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import onboarding.OnboardingViewModel
import onboarding4.OnboardingChannelPacksMapper

/**
 * The onboarding steps, one page each: the channel pack, the favourite channels of that pack and
 * the streaming platforms, from the app config. Each step's button keeps its choice through the
 * view model and shows the next step; the last one ends where the view model sends the flow.
 */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel) {
    val context = LocalContext.current
    // The graph is looked up once per composition through the application's generated component.
    // The casts throw if that component is not a ServiceGraph.
    val graph = remember { ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph }
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState { viewModel.pageCount }
    // Stays null unless the use case returns AppConfigSuccess, and while it is null every page
    // draws nothing.
    var config by remember { mutableStateOf<AppConfig?>(null) }
    // Starts empty and is then replaced by the stored pack id, or by an empty string when none is
    // stored. Tapping a pack overwrites it.
    var packId by remember { mutableStateOf("") }
    val channels = remember { mutableStateListOf<String>() }
    val platforms = remember { mutableStateListOf<String>() }
    // Keyed on Unit, so the config and pack id load once per composition rather than on each
    // recomposition.
    LaunchedEffect(Unit) {
        val result = graph.get(GetAppConfigWithFallbackUseCase::class.java)()
        packId = graph.get(GetSelectedSelroDorId::class.java)().orEmpty()
        if (result is AppConfigSuccess) config = result.data as AppConfig
    }
    // Re-runs each time the current page changes, including the first composition. Content is
    // bound only when page 0 is showing.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 0) viewModel.bindContent()
    }
    // For example, with a pageCount of 3 this is true on page 2. It switches the button's label
    // and makes the button finish instead of advancing.
    val last = pagerState.currentPage == viewModel.pageCount - 1
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(pagerState, Modifier.weight(1f), userScrollEnabled = false) { page ->
            val appConfig = config ?: return@HorizontalPager
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                when (page) {
                    0 -> {
                        Text(stringResource(R.string.channel_pack_list_title), fontSize = 18.sp, modifier = Modifier.padding(16.dp))
                        // The mapper runs again whenever the config or packId changes, so tapping
                        // a pack re-marks which one is selected. The list is empty until the first
                        // result arrives.
                        val packs by androidx.compose.runtime.produceState<List<ui.onboarding.OnboardingSelroDorItem>>(emptyList(), appConfig, packId) {
                            value = graph.get(OnboardingChannelPacksMapper::class.java)(appConfig, packId).items
                        }
                        packs.forEach { pack ->
                            Row(
                                Modifier.fillMaxWidth().selectable(selected = pack.isSelected, onClick = { packId = pack.id }).padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                RadioButton(selected = pack.isSelected, onClick = { packId = pack.id })
                                Text(pack.selroDorName, fontSize = 16.sp)
                            }
                        }
                    }

                    1 -> {
                        Text(stringResource(R.string.channel_favourite_list_title), fontSize = 18.sp, modifier = Modifier.padding(16.dp))
                        // The channels offered here come from the pack chosen on page 0. Each one
                        // is identified by its canal number turned into a string.
                        SelroDorLookup()(appConfig, packId).forEach { channel ->
                            ChoiceRow(channel.name, channel.canal.toString(), channels)
                        }
                    }

                    else -> {
                        Text(stringResource(R.string.platform_list_title), fontSize = 18.sp, modifier = Modifier.padding(16.dp))
                        // The platform choices depend only on the config, not on the chosen pack.
                        StreamingsSelector()(appConfig).forEach { platform ->
                            ChoiceRow(platform.name, platform.id, platforms)
                        }
                    }
                }
            }
        }
        Button(
            onClick = {
                val save = when (pagerState.currentPage) {
                    // On page 0, the pack id is stored as the user's selection when someone is
                    // signed in, and as a temporary selection otherwise. The launched Job becomes
                    // save, so a last-page finish can join it.
                    0 -> scope.launch {
                        if (viewModel.userStatusCheck.hasCurrentUser()) {
                            viewModel.setSelectedSelroDorIdUseCase(packId)
                        } else {
                            viewModel.setTemporarySelectedSelroDorIdUseCase(packId)
                        }
                    }

                    // Saving favourites produces nothing to wait on, so save is null here and the
                    // join below is skipped.
                    1 -> { viewModel.saveFavouriteChannels(channels.toList()); null }
                    else -> viewModel.savePlatformSelection(platforms.toList())
                }
                // The steps' view-model scope ends with the screen: the last step's save finishes first.
                if (last) scope.launch { save?.join(); viewModel.navigateBack(false) } else scope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(stringResource(if (last) R.string.stuff_data_change_cp_valid_button else R.string.action_next))
        }
    }
}

/** A row that ticks or unticks one id of the step's choice. */
@Composable
private fun ChoiceRow(name: String, id: String, chosen: MutableList<String>) {
    // Reading the snapshot list makes the row recompose when its id is added or removed.
    val checked = id in chosen
    // The row and the checkbox share this callback, so a tap on either adds or removes the id
    // once; keep is the new checked value.
    val onToggle: (Boolean) -> Unit = { keep -> if (keep) chosen += id else chosen -= id }
    Row(
        Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onToggle).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = onToggle)
        Text(name, fontSize = 16.sp)
    }
}
