package com.ldf.tele7.ui.modal

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import com.ldf.tele7.databinding.ActivityModalBinding
import com.ldf.tele7.ui.BaseBindingActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import modal.ModalActivityBindingInflater
import modal.ModalActivityProvider
import modal.ModalStartCollector
import modal.ModalViewModel
import navigation.Navigator

/**
 * The activity of the modal screens (the main graph's action_global_modal): it opens on the
 * destination that its "modalArgs" name (ModalViewModel), and the navigator's calls are carried
 * out here while it is shown.
 */
class ModalActivity : BaseBindingActivity<ActivityModalBinding>(ModalActivityBindingInflater) {

    val viewModel: ModalViewModel by ViewModelLazy(
        ModalViewModel::class,
        { ModalActivityProvider(this, 1)() as ViewModelStore },
        { ModalActivityProvider(this, 0)() as ViewModelProvider.Factory },
        { ModalActivityProvider(this, 2)() as CreationExtras },
    )

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = binding.fragmentContainerView.getFragment<NavHostFragment>().navController
        navigator.attach(this, navController)
        lifecycleScope.launch { ModalStartCollector(this@ModalActivity, navController)() }
    }
}
