/*
 * Shows the pass details screen inside a compose view in a binding fragment. Back navigates up
 * through this fragment's nav controller, and the subscription and payment callbacks are empty
 * lambdas, so those actions do nothing here.
 */
package com.alrato.groceries.features.valtavia.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.databinding.common.ComposeFragmentBinding
import app.valtavia.details.PassDetailsScreen
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.typography.AlratoTheme
import com.alrato.groceries.features.valtavia.fragments.HiltValtaViaDetailsFragment as BindingFragment

class ValtaViaDetailsFragment : BindingFragment<ComposeFragmentBinding>() {
    override val logTag = "ValtaViaDetailsFragment"
    override fun setupBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            AlratoTheme {
                PassDetailsScreen(
                    onBackPress = ::onBackPressed,
                    onManageSubscription = {},
                    onUpdatePaymentDetails = {}
                )
            }
        }
    }

    private fun onBackPressed() {
        // Returns to the previous destination in the navigation graph. If there is none,
        // navigateUp returns false and nothing changes.
        findNavController().navigateUp()
    }
}
