package com.ldf.tele7.ui.modal

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.ldf.tele7.databinding.ActivityModalBinding
import com.ldf.tele7.ui.BaseBindingActivity
import kotlinx.coroutines.launch
import modal.ModalActivityBindingInflater
import modal.ModalStartCollector
import modal.ModalViewModel

/**
 * The screens opened over the program (account, settings, sign-in, program detail...): the main
 * graph's modal action starts it with their "modalArgs", and ModalViewModel picks the destination.
 */
class ModalActivity : BaseBindingActivity<ActivityModalBinding>(ModalActivityBindingInflater) {

    val viewModel: ModalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = binding.fragmentContainerView.getFragment<NavHostFragment>().navController
        lifecycleScope.launch { ModalStartCollector(this@ModalActivity, navController)() }
    }
}
