package com.ldf.tele7.ui.feature.account.steps

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.GetMeUseCase
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.menu.Gender
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user-information step that follows a registration in the onboarding. */
@RunWith(RobolectricTestRunner::class)
class UserInfoStepsTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun anOnboardingRegistrationLeadsToTheUserInfoStepWhichChecksTheZipCodeAndSavesToTheAccount() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val root = activity.window.decorView
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            val navController = all.filterIsInstance<NavHostFragment>().first().navController
            navController.navigate(R.id.registerFlow, bundleOf("signingFlow" to SigningFlow.ONBOARDING_REGISTER))
            idleUntil { "Créer mon compte" in visibleTexts(root) }
            type(root, "Adresse e-mail", "lea@example.org")
            type(root, "Mot de passe", "Secret123")
            clickText(root, "J'accepte les conditions générales d'utilisation")
            // Robolectric lays no text out: the focus search after a screen change must not enter the filled fields.
            (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            clickText(root, "Créer mon compte")
            idleUntil { navController.currentDestination?.id == R.id.userInfoSteps && "lea@example.org" in visibleTexts(root) }
            assertEquals(R.id.userInfoSteps, navController.currentDestination?.id)
            assertFalse("Code postal (5 chiffres)" in visibleTexts(root))

            // A zip code that is not five digits shows the field's own hint as its error.
            type(root, "Code postal", "75A")
            idleUntil { "Code postal (5 chiffres)" in visibleTexts(root) }
            assertTrue("Code postal (5 chiffres)" in visibleTexts(root))

            type(root, "Code postal", "75011")
            type(root, "Téléphone", "0612345678")
            clickText(root, "Femme")
            idleUntil { "Code postal (5 chiffres)" !in visibleTexts(root) }
            assertFalse("Code postal (5 chiffres)" in visibleTexts(root))
            clickText(root, "Enregistrer")
            idleUntil { navController.currentDestination?.id != R.id.userInfoSteps }
            assertNotEquals(R.id.userInfoSteps, navController.currentDestination?.id)
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            val user = runBlocking { graph.get(GetMeUseCase::class.java)() }
            assertEquals("75011", user?.zipCode)
            assertEquals("0612345678", user?.phoneNumber)
            assertEquals(Gender.FEMALE, user?.gender)
        }
    }
}
