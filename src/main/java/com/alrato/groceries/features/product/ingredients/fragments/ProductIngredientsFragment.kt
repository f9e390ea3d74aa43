/*
 * Hosts the Compose ingredients screen inside this fragment's ComposeView. The screen's back and
 * page-hit callbacks are wired to the fragment's own methods.
 */
package com.alrato.groceries.features.product.ingredients.fragments

import android.os.Bundle
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import product.ui.ProductIngredientsScreen
import app.productingredients.LayoutFragment
import theme.AppTheme

class ProductIngredientsFragment : LayoutFragment<ComposeFragmentBinding>() {

    override fun setupBinding(): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(layoutInflater)

    override val logTag: String get() = "ProductIngredientsFragment"

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        binding.composeView.apply {
            // The lifecycle-based dispose helper is applied before any content is set.
            setDisposeOnLifecycleDestroyed()
            setContent {
                // AppTheme wraps the screen so it draws with the app theme.
                AppTheme {
                    ProductIngredientsScreen(
                        onNavigateBack = ::onNavigateBack,
                        trackPageHit = ::trackPageHit
                    )
                }
            }
        }
    }

    /**
     * Back goes through the activity's dispatcher, so any registered back callbacks run before
     * default handling.
     */
    private fun onNavigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
