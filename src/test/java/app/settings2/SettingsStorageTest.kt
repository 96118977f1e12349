/*
 * Writes preferences and reads them back through small reader and writer classes. All of them
 * share one data source over the Robolectric application context.
 */
package app.settings2

import androidx.test.core.app.ApplicationProvider
import app.catalog3.EntryPointType
import app.catalog3.ThemeMode
import app.localfile.AppDataSource
import app.onboarding2.GetPreOnboardingStateFlow
import app.onboarding2.SetPreOnboardingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStorageTest {
    private val preferences = AppDataSource(ApplicationProvider.getApplicationContext())

    @Test
    fun themeIsKeptAndReadBack() = runBlocking {
        ThemeSaver(preferences)(ThemeMode.Dark)
        assertEquals(ThemeMode.Dark, ThemeReader(preferences).readTheme())
    }

    @Test
    fun startingPointIsReadBack() = runBlocking {
        // Nothing is written in this test before the read, so Explorer is the value seen without a
        // prior write.
        assertEquals(EntryPointType.Explorer, StartingPointReader(preferences).readStartingPoint())
    }

    @Test
    fun preOnboardingStateIsKept() = runBlocking {
        // False is read before the write, so the true that follows comes from
        // SetPreOnboardingState and not from earlier state.
        assertEquals(false, GetPreOnboardingStateFlow(preferences)().first())
        SetPreOnboardingState(preferences)(true)
        assertEquals(true, GetPreOnboardingStateFlow(preferences)().first())
    }
}
