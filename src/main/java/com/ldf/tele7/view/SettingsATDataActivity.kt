/*
 * Settings screen for data consent, with a back button, a row that opens the Didomi consent
 * preferences, and a switch that moves AT Internet tracking between the opt-out and exempt visitor
 * modes and stores the choice. Each row container forwards clicks to its control with
 * performClick, so tapping anywhere on a row acts like tapping its control. onResume reads the
 * privacy mode again to set the switch, so the switch shows the current mode each time the screen
 * returns.
 */
package com.ldf.tele7.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat

import com.atinternet.tracker.Privacy
import com.ldf.tele7.data.local.PreferencesHelper
import com.ldf.tele7.master.DidomiManager

class SettingsATDataActivity: AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingsATDataActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use, once the activity can serve as context.
     */
    private val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_data)

        val backButton: AppCompatImageButton = requireViewById(R.id.backButtonSettingsData)
        backButton.setOnClickListener {
            finish()
        }

        // Didomi
        val btnModitfyconsent: AppCompatImageButton = requireViewById(R.id.btnModitfyconsent)
        btnModitfyconsent.setOnClickListener {
            // The container is looked up at click time, so its listener, set just below, is in
            // place by the time this runs.
            requireViewById<LinearLayout>(R.id.buttonModifyConsentDidomiContainer).performClick()
        }

        val buttonModifyConsentDidomiContainer: LinearLayout = requireViewById(R.id.buttonModifyConsentDidomiContainer)
        buttonModifyConsentDidomiContainer.setOnClickListener {
            DidomiManager.showPreference(this)
        }

        // AT Internet
        val hybridAtContainerButton: LinearLayout = requireViewById(R.id.hybridAtContainerButton)
        hybridAtContainerButton.setOnClickListener {
            requireViewById<SwitchCompat>(R.id.switchHybridAtInternet).performClick()
        }

        val switchHybridAtInternet: SwitchCompat = requireViewById(R.id.switchHybridAtInternet)
        switchHybridAtInternet.setOnClickListener {
            Log.d("--ATInternet--" , "IsChecked : ${switchHybridAtInternet.isChecked}")
            // The switch's checked state is not used here. The mode is flipped from the current
            // privacy mode: OptOut becomes Exempt, and any other mode becomes OptOut. The stored
            // flag is true only when tracking was turned back on.
            if (Privacy.getVisitorModeString() == "OptOut") {
                Privacy.setVisitorMode(Privacy.VisitorMode.Exempt)
                preferencesHelper.addBool( "GLOBAL_NAMESPACE", "keyAtInternet", true)
            } else {
                Privacy.setVisitorMode(Privacy.VisitorMode.OptOut)
                preferencesHelper.addBool( "GLOBAL_NAMESPACE", "keyAtInternet", false)
            }
            Log.d("--ATInternet--" , "PrivacyMode = ${Privacy.getVisitorModeString()}")
        }
    }

    override fun onResume() {
        super.onResume()
        val switchHybridAtInternet: SwitchCompat = requireViewById(R.id.switchHybridAtInternet)
        // Checked means any mode other than OptOut.
        switchHybridAtInternet.isChecked = Privacy.getVisitorModeString() != "OptOut"
    }
}
