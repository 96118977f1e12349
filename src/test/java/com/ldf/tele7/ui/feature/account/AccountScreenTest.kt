package com.ldf.tele7.ui.feature.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.CredentialsUpdateHandler
import app.account.flow.RegistrationHandler
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.session.AuthSessionStore
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.component.xml.InputText
import com.ldf.tele7.ui.modal.graph
import com.ldf.tele7.ui.modal.navController
import com.ldf.tele7.ui.modal.openModal
import com.ldf.tele7.visibleTexts
import java.time.Duration
import kotlinx.coroutines.runBlocking
import modal.ToAccount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screen, opened from the started program, against the content server's accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aGuestSeesTheMenuAndTheVersionAndCanOpenTheSignIn() {
        val modal = openModal(ToAccount)
        val root = modal.window.decorView
        until { "Se connecter" in visibleTexts(root) }
        assertTrue(visibleTexts(root).containsAll(listOf("Paramètres", "Thème", "À propos", "Mentions légales", "Version 6.1.9 (864)")))
        clickText(root, "Se connecter")
        until { navController(modal).currentDestination?.id == R.id.loginFlow }
    }

    @Test
    fun aSignedInUserEditsTheirDetailsAndPasswordThenDeletesTheAccount() {
        val modal = openModal(ToAccount)
        val root = modal.window.decorView
        val session = session(modal)
        until { "Se connecter" in visibleTexts(root) }
        // The screen follows the session: a registration made meanwhile shows its user.
        runBlocking { graph(modal).get(RegistrationHandler::class.java)("lea@example.org", "secret9", listOf(1L)) }
        until { "lea@example.org" in visibleTexts(root) }
        clickText(root, "lea@example.org")
        until { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<EditText>(R.id.email)?.text.toString() == "lea@example.org" }
        root.findViewById<EditText>(R.id.first_name)!!.setText("Léa")
        root.findViewById<EditText>(R.id.last_name)!!.setText("Martin")
        root.findViewById<Button>(R.id.save)!!.performClick()
        until { runBlocking { session.getUserServer() }?.crm?.firstName == "Léa" }
        // The save goes back to the account screen, which shows the new name.
        until { navController(modal).currentDestination?.id == R.id.modalAccount && "Léa Martin" in visibleTexts(root) }
        clickText(root, "Léa Martin")
        until { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<View>(R.id.delete_account) != null }

        root.findViewById<Button>(R.id.change_password)!!.performClick()
        until { navController(modal).currentDestination?.id == R.id.ChangePasswordScreen && inputs(root).size == 3 }
        inputs(root).zip(listOf("secret9", "Nouveau42", "Autre42")).forEach { (input, text) -> input.setText(text) }
        clickText(root, "Enregistrer")
        idle()
        assertEquals(R.id.ChangePasswordScreen, navController(modal).currentDestination?.id)
        inputs(root)[2].setText("Nouveau42")
        clickText(root, "Enregistrer")
        until { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<View>(R.id.delete_account) != null }
        assertEquals(AppConfigSuccess(true), runBlocking { graph(modal).get(CredentialsUpdateHandler::class.java)("lea@example.org", "Nouveau42") })

        root.findViewById<Button>(R.id.delete_account)!!.performClick()
        idle()
        val sheet = modal.binding.fragmentContainerView.getFragment<NavHostFragment>().childFragmentManager.findFragmentByTag("DeleteAccountBottomSheetFragment")!!
        sheet.requireView().findViewById<View>(R.id.viewSubhead)!!.performClick()
        until { runBlocking { session.getUserServer() } == null }
        until { navController(modal).currentDestination?.id == R.id.modalAccount && "Se connecter" in visibleTexts(root) }
        val again = runBlocking { graph(modal).get(CredentialsUpdateHandler::class.java)("lea@example.org", "Nouveau42") } as ApiError
        assertEquals(400, again.code)
        assertNull(runBlocking { session.getUserServer() })
    }

    /** The password fields (InputText views) under [view], in order. */
    private fun inputs(view: View): List<InputText> =
        if (view is InputText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()



    private fun session(activity: Activity): AuthSessionStore = graph(activity).get(AuthSessionStore::class.java)

    /** Runs the main looper until [done], for at most ten seconds. */
    private fun until(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            idle(1)
            Thread.sleep(80)
        }
        assertTrue("not reached", done())
    }

    private fun idle(times: Int = 20) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
