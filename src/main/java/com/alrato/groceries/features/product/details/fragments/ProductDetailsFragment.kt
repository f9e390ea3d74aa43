/*
 * Hosts the Compose product details screen inside a fragment. setupLayout inflates a ComposeView
 * binding, wraps the screen in AppTheme and hands it callbacks for back navigation and page-hit
 * tracking.
 */
package com.alrato.groceries.features.product.details.fragments

import android.os.Bundle
import productdetail.BaseFragment
import app.databinding.common.ComposeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import product.ui.ProductDetailsScreen
import theme.AppTheme

/**
 * Wrapper fragment for the product details screen.
 */
@AndroidEntryPoint
class ProductDetailsFragment : BaseFragment<ComposeFragmentBinding>() {
  override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

  override val logTag get() = "ProductDetailsFragment"

  override fun setupLayout(savedInstanceState: Bundle?) {
    super.setupLayout(savedInstanceState)

    binding.composeView.apply {
      setDisposeOnLifecycleDestroyed()
      setContent {
        AppTheme {
          // Both callbacks are passed as method references, so the screen decides when they run.
          ProductDetailsScreen(
            onNavigateBack = ::onNavigateBack,
            trackPageHit = ::trackPageHit,
          )
        }
      }
    }
  }

  /**
   * Going through the activity's back dispatcher gives registered back callbacks a chance to
   * handle the press before the default back behaviour.
   */
  private fun onNavigateBack() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }
}
