package databinding

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.AppBarExplorerBinding
import com.airbnb.lottie.LottieAnimationView

/** The platforms screen (PlatformsBinder binds it): its app bar, the loader and the list of blocks. */
class PlatformsBinding(
    val rootView: CoordinatorLayout,
    val loadingView: LottieAnimationView,
    val recyclerView: RecyclerView,
    val appBar: AppBarExplorerBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
