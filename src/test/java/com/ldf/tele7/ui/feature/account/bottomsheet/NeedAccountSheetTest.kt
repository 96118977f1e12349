package com.ldf.tele7.ui.feature.account.bottomsheet

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.idle
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The need-account sheet shows the texts of the signing flow it is opened for. */
@RunWith(RobolectricTestRunner::class)
class NeedAccountSheetTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theGridFlowAsksToKeepTheBundles() {
        startProgram { activity ->
            val sheet = NeedAccountBottomSheetFragment()
            sheet.arguments = bundleOf(SigningFlow.KEY to SigningFlow.GRID_LOGIN)
            sheet.showNow((activity as FragmentActivity).supportFragmentManager, "needAccount")
            idle()
            val texts = visibleTexts(sheet.requireView())
            assertTrue(texts.toString(), texts.containsAll(listOf("Gardez vos bouquets", "Se connecter", "Créer un compte")))
        }
    }
}
