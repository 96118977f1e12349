/*
 * Dialog click listener whose integer a picks the handler: 0 forwards the click to a_2.z, and any
 * other value acts on a SplashFragment.
 */
package com.batch.android.b0

import android.content.DialogInterface
import androidx.fragment.app.I_2
import com.bumptech.glide.c_2
import com.ldf.tele7.ui.feature.splash.SplashFragment

internal class i_2(
    @JvmField val b: I_2,
    @JvmField val a: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.a) {
            0 -> {
                a_2.z(b as a_2, dialog, which)
            }

            else -> {
                // b must be a SplashFragment here, or the cast throws.
                b as SplashFragment
                b.launcher?.dismiss()
                b.activity?.let {
                    c_2.W(b.activityLauncher, it)
                }
            }
        }
    }
}
