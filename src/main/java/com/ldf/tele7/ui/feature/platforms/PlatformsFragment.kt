package com.ldf.tele7.ui.feature.platforms

import events2.AnalyticsKeys
import events2.AnalyticsParam
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocks.BlockAdapter
import app.database.NightThemeReader
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.Menu
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlatformsBinding
import extensions.collectInViewLifecycle
import javax.inject.Inject
import app.ui.input.MenuListener
import app.platforms.PlatformsBinder
import app.platforms.PlatformsUiObserver
import app.platforms.PlatformsViewModel
import app.localfile.AppDataSource as Preferences
import resources.ResourcesProviderImpl

@AndroidEntryPoint
class PlatformsFragment :
    Hilt_PlatformsFragment<PlatformsBinding>(PlatformsBinder, R.layout.platforms),
    MenuListener {

    @Inject
    lateinit var preferences: Preferences

    private val viewModel by viewModels<PlatformsViewModel>()

    /**
     * Because the adapter is lazy, resourcesProvider is only read on first use in onViewCreated.
     * The one adapter is reattached to each new RecyclerView when the view is recreated.
     */
    val adapterLazy = lazy {
        BlockAdapter(NightThemeReader(requireContext()))
    }
    private val adapter: BlockAdapter by adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast requires the injected provider to be a ResourcesProviderImpl. Any other
        // implementation throws a ClassCastException here.
        binding.appBar.titleView.text =
            (resourcesProvider as ResourcesProviderImpl).getString(R.string.menu_label_platforms)
        binding.appBar.backButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        binding.appBar.menuButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { viewModel.onMenuClick() }
        }

        // The platform kinds' menu, then the page of the chosen kind (PlatformsUiObserver's two modes).
        collectInViewLifecycle(viewModel.menusFlow, PlatformsUiObserver(this, 0))

        // The adapter and layout manager are attached before collecting pageFlow, so the first
        // submitted list already has a RecyclerView to fill.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        collectInViewLifecycle(viewModel.pageFlow, PlatformsUiObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen counts as a new page view.
        // The subsection is empty while no menu is selected.
        viewModel.pianoTracking.trackPage(
            AnalyticsParam(AnalyticsKeys.PAGE_SECTION, "Plateformes"),
            AnalyticsParam(AnalyticsKeys.PAGE_SUBSECTION, viewModel.menu?.name.orEmpty()),
        )
    }

    override fun onMenuSelected(menu: Menu) {
        // Remonter en haut de la liste
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Appelée quand l'utilisateur sélectionne un nouveau menu.
     *
     * Met à jour le ViewModel, charge les bookmarks pour ce menu,
     * envoie un tracking Piano et un tracking Batch.
     */
    override fun onMenuChanged(menu: Menu) {
        // Mémoriser le menu choisi et charger les bookmarks associés
        viewModel.menu = menu
        viewModel.loadBookmarks()

        // Tracking Piano : analytics navigation
        viewModel.pianoTracking.trackClick(
            AnalyticsParam(AnalyticsKeys.CLICK_LABEL, menu.name),
            AnalyticsParam(AnalyticsKeys.CLICK_ORIGIN, "HeaderPlatformes"),
        )

        // Tracking Batch : événement platforms_view avec le nom du menu
        Batch.Profile.trackEvent(
            "platforms_view",
            BatchEventAttributes().put("plateformes", menu.name),
        )
    }
}
