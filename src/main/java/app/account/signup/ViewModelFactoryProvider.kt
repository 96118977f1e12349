/*
 * Dispatches one zero-argument callback by caseIndex, each case casting target and source to the
 * types it expects, so a mismatched pair throws ClassCastException. Cases 0, 1, 2, 4, 7, 8 and 9
 * return a ViewModelProvider.Factory for a specific fragment through defaultFactory. Case 5
 * returns a File. Cases 3 and 6 and the fallback run side effects and return Unit.
 */
package app.account.signup

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.ldf.tele7.ui.feature.account.register.RegisterModalFragment
import com.ldf.tele7.ui.feature.account.register.onboarding.RegisterOnboardingFragment
import com.ldf.tele7.ui.feature.account.resetpassword.ResetPasswordModalFragment
import com.ldf.tele7.ui.feature.account.resetpassword.onboarding.ResetPasswordOnboardingFragment
import com.ldf.tele7.ui.feature.account.steps.StepsFragment
import com.ldf.tele7.ui.feature.account.steps.UserInfoStepsFragment
import com.ldf.tele7.ui.feature.onboarding.postsignup.OnboardingPostSignFragment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class ViewModelFactoryProvider(
    private val caseIndex: Int,
    private val target: Any?,
    private val source: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            // Here source is the Lazy owner and target the fragment; cases 1, 2, 4, 7, 8 and 9 use
            // the same pairing.
            0 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as RegisterModalFragment)
            }

            1 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as RegisterOnboardingFragment)
            }

            2 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as ResetPasswordModalFragment)
            }

            3 -> {
                // Here source is the builder; the launch happens only when the builder stored on
                // target equals this one (==), otherwise nothing runs and Unit is returned.
                val builder = source as RequestBuilder<*>
                val forApi = target
                val drawableCallbackHost = forApi as l4.p_2
                // A null o raises the same exception an uninitialized lateinit read would.
                val requestBuilder = drawableCallbackHost.o
                    ?: throw UninitializedPropertyAccessException("lateinit property requestBuilder has not been initialized")
                if (requestBuilder == builder) {
                    J4.f_2.a("", drawableCallbackHost.x == null)
                    val scope = drawableCallbackHost.z0()
                    // The new job is stored in x, whose null state was passed to the call above.
                    // Adding Dispatchers.Main.immediate to the scope from z0 runs the coroutine on
                    // the main dispatcher, without a re-dispatch when already on the main thread.
                    drawableCallbackHost.x = (scope + Dispatchers.Main.immediate).launch(
                        block = l4.m(drawableCallbackHost, builder, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            4 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as ResetPasswordOnboardingFragment)
            }

            5 -> {
                val context = target as Context
                val name = (source as m2.b_2).a
                // Example: a name of settings resolves to the application context's files dir plus
                // datastore/settings.preferences_pb.
                val fileName = "$name.preferences_pb"
                return File(context.getApplicationContext().getFilesDir(), "datastore/$fileName")
            }

            6 -> {
                val requestManager = target as RequestManager
                requestManager.e(source as m4.c_2)
                return Unit
            }

            7 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as StepsFragment)
            }

            8 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as UserInfoStepsFragment)
            }

            9 -> {
                return defaultFactory(source as Lazy<ViewModelStoreOwner>, target as OnboardingPostSignFragment)
            }

            else -> {
                ((target) as Ref.ObjectRef<Any?>).element = (W0.l.h(source as x1.u_2, U0.h0_2.a))
                // Like cases 3 and 6, the fallback returns Unit; its result reaches the caller
                // only through the ObjectRef element written just above.
                return Unit
            }
        }
    }

    // Prefers the owner's default factory and falls back to the fragment's own one.
    private fun defaultFactory(
        owner: Lazy<ViewModelStoreOwner>,
        fragment: Fragment,
    ): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner on the first factory request if it was not
        // created yet.
        val ownerValue = owner.value
        val withCreationCallback = (ownerValue) as? HasDefaultViewModelProviderFactory
        return withCreationCallback?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
