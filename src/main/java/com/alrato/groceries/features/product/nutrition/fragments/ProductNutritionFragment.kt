/*
 * Hosts the Compose nutrition screen inside a fragment. The binding's ComposeView is set to
 * dispose its composition when the lifecycle is destroyed, then given content wrapped in AppTheme.
 * Back navigation and page-hit tracking are passed in as callbacks.
 */
package com.alrato.groceries.features.product.nutrition.fragments

import android.os.Bundle
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import theme.AppTheme
import product.nutrition.BaseFragment
import productnutrition.ui.ProductNutritionScreen

class ProductNutritionFragment : BaseFragment<ComposeFragmentBinding>() {

    /**
     * Going through the activity's OnBackPressedDispatcher lets any registered back callbacks
     * handle the press before the default back behaviour runs.
     */
    private fun onNavigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override val logTag: String
        get() = "ProductNutritionFragment"

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        binding.apply {
            composeView.setDisposeOnLifecycleDestroyed()

            composeView.setContent {
                AppTheme {
                    ProductNutritionScreen(
                        ::onNavigateBack,
                        ::trackPageHit,
                    )
                }
            }
        }
    }
}
