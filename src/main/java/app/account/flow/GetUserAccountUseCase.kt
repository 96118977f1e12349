/*
 * Builds the account screen's state as a flow by combining four sources: the selected pack id, the
 * bookmarks for the given config, the current user and a notification flow supplied by the caller.
 * Each set of latest values goes to a BookmarkSummaryLoader created once for that config. Because
 * combine from kotlinx is used, nothing is emitted until every source has emitted at least once,
 * and after that a new value comes out whenever any source emits. A null config returns no flow at
 * all, so callers must handle null. The companion's buildPromptState reads the stored starting
 * point and theme and turns them, with the notification flag, into localized label strings.
 */
package app.account.flow

import android.content.Context
import app.bookmark2.BookmarkFlowProvider
import app.bookmark2.ObserveSelectedSelroDorId
import app.catalog3.EntryPointType
import app.catalog3.ThemeMode
import app.menu.AccountMenuSettings
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.settings2.StartingPointReader
import app.settings2.ThemeReader
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import app.menu.UserAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetUserAccountUseCase(
    private val resourcesProvider: ResourcesProvider,
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    private val getAllBookmarksAsFlowUseCase: BookmarkFlowProvider,
    private val getThemeUseCase: ThemeReader,
    private val getStartingPointUseCase: StartingPointReader,
    private val getMeAsFlowUseCase: UserServerFlowProvider,
) : (Context, AppConfig?, Flow<*>) -> Flow<UserAccount>? {

    override fun invoke(
        context: Context,
        config: AppConfig?,
        notificationFlow: Flow<*>,
    ): Flow<UserAccount>? {
        // A null config returns null before any source flow is created or subscribed.
        if (config == null) return null
        // Each selection's value is cast to String, so a value of any other type throws
        // ClassCastException inside the flow.
        val selectedPackFlow = getSelectedSelroDorIdUseCase.invoke().map { it.value as String }
        val bookmarksFlow = getAllBookmarksAsFlowUseCase.observeBookmarks(config)
        val meFlow = getMeAsFlowUseCase.invoke()
        // One loader is built per invoke call and shared by every emission of the combined flow;
        // it receives this use case and the non-null config.
        val summaryLoader = BookmarkSummaryLoader(this, config)
        // The four sources are handed over in this fixed order; changing the order changes which
        // position each source holds.
        return combine(selectedPackFlow, bookmarksFlow, meFlow, notificationFlow) { pack, bookmarks, me, notifications ->
            summaryLoader(pack, bookmarks.filterNotNull(), me, notifications as Boolean)
        }
    }

    /** The account screen's state, under the name that its view model calls. */
    fun combineStateFlow(context: Context, appConfig: AppConfig?, notificationsEnabledState: Flow<*>) =
        invoke(context, appConfig, notificationsEnabledState)

    companion object {
        /**
         * Builds the menu labels from the stored starting point and theme plus the caller's
         * notification flag; isLoggedIn alone decides whether the newsletters entry shows.
         */
        @JvmStatic
        suspend fun buildPromptState(
            combiner: GetUserAccountUseCase,
            notificationsEnabled: Boolean,
            isLoggedIn: Boolean,
        ): AccountMenuSettings {
            // String resource ids of the starting point labels
            val selectedPoint = when (combiner.getStartingPointUseCase.readStartingPoint()) {
                // The when has no else branch, so it must cover every EntryPointType case; adding
                // a case means adding a label branch here.
                EntryPointType.Explorer -> R.string.account_starting_point_explorer
                EntryPointType.TvGrid -> R.string.account_starting_point_tvgrid
                EntryPointType.Platform -> R.string.account_starting_point_platform
            }
            // The provider is cast to its concrete implementation, so any other ResourcesProvider
            // passed to the constructor makes this throw ClassCastException.
            val startingPointLabel = (combiner.resourcesProvider as ResourcesProviderImpl).getString(selectedPoint)

            // String resource ids of the theme labels
            val selectedTheme = when (combiner.getThemeUseCase.readTheme()) {
                // Same pattern as the starting point: each theme mode picks one label resource,
                // and a new mode needs its own branch.
                ThemeMode.FollowSystem -> R.string.account_theme_system
                ThemeMode.Dark -> R.string.account_theme_dark
                ThemeMode.Light -> R.string.account_theme_light
            }
            val themeLabel = (combiner.resourcesProvider as ResourcesProviderImpl).getString(selectedTheme)

            // Example: notificationsEnabled true resolves account_notifications_on, and false
            // resolves account_notifications_off.
            val notificationsLabel = (combiner.resourcesProvider as ResourcesProviderImpl).getString(
                if (notificationsEnabled) R.string.account_notifications_on
                else R.string.account_notifications_off
            )

            // Labels are passed on as resolved strings rather than resource ids, and isLoggedIn is
            // passed through unchanged.
            return AccountMenuSettings(
                notificationCtaText = notificationsLabel,
                pickedStartingEntryPoint = startingPointLabel,
                applicationTheme = themeLabel,
                isLoggedIn = isLoggedIn
            )
        }
    }
}
