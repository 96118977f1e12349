/*
 * Holds one shared function object, BIND_FUNCTION, that turns a View into a
 * FragmentPlayerDailymotionBinding through its bind method. The constructor arguments record arity
 * 1, the owner class, the name and the JVM signature. These values serve reflection and equality,
 * and each invoke binds the given view anew.
 */
package app.dailymotion

import android.view.View
import app.ui.binding.FragmentPlayerDailymotionBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class PlayerBindingFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {
    override fun invoke(p0: View): FragmentPlayerDailymotionBinding {
        return FragmentPlayerDailymotionBinding.bind(p0)
    }

    companion object {
        @JvmField
        val BIND_FUNCTION: PlayerBindingFactory = PlayerBindingFactory(
            1,
            FragmentPlayerDailymotionBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/ldf/tele7/databinding/FragmentPlayerDailymotionBinding;",
            0
        )
    }
}
