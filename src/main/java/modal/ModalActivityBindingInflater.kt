package modal

import android.view.LayoutInflater
import com.ldf.tele7.databinding.ActivityModalBinding

/**
 * Binding inflater lambda to inflate a view binding.
 */
internal object ModalActivityBindingInflater : (LayoutInflater) -> ActivityModalBinding {
    /**
     * A single shared object performs every inflation of the modal binding.
     */
    override fun invoke(inflater: LayoutInflater): ActivityModalBinding = ActivityModalBinding.inflate(inflater)
}
