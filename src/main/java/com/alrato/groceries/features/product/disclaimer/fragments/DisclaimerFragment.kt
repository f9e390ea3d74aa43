/*
 * Shows a product disclaimer screen. Its link opens the disclaimer URL when the device is online,
 * or a no-network dialog when it is not, and reports the selection to the view model. setupLayout
 * pads the root for the status bar and sets up a toolbar with a back arrow. setupUiBindings wires
 * the link and keeps the app bar elevated only while the scroll container is away from the top.
 * The analytics screen name is built from the product line number argument.
 */
package com.alrato.groceries.features.product.disclaimer.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import clicks.setOnThrottledClickListener
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.connectivity.ConnectivityHandler2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DisclaimerFragmentBinding
import app.solvatro.BaseFragment
import app.feedback.DescriptionListener
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setElevationEnabled
import javax.inject.Inject
import logging.GroceriesLogger
import app.navigation4.ActivityLinkCommand
import app.solvatro.SolvaTroViewModel

@AndroidEntryPoint
class DisclaimerFragment : BaseFragment<DisclaimerFragmentBinding>() {
  @Inject
  lateinit var connectivityHandler: ConnectivityHandler2

  /**
   * Typed as DescriptionListener but backed by a SolvaTroViewModel obtained through viewModels.
   */
  private val viewModel: DescriptionListener by viewModels<SolvaTroViewModel>()

  /**
   * Null when the fragment has no arguments or no value under PRODUCT_LINE_NUMBER.
   */
  private val productLineNumber: String?
    get() = arguments?.getString(PRODUCT_LINE_NUMBER)

  private fun openDisclaimer() {
    if (!connectivityHandler.isConnected()) {
      showNoNetworkErrorDialog()
    } else {
      ActivityLinkCommand(
        requireContext(),
        getString(R.string.product_disclaimer_url),
        GroceriesLogger(),
      ).open()
      // The selection is reported only after the link is opened, and never on the offline path.
      viewModel.onDescriptionSelected(getString(R.string.product_disclaimer_link))
    }
  }

  private fun setupInsets() {
    binding.root.applyStatusBarPadding()
  }

  private fun setupToolbar() {
    binding.toolbarContainer.titleView.setText(R.string.product_disclaimer_title)
    binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    binding.toolbarContainer.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
  }

  override val logTag: String
    get() = "DisclaimerFragment"

  /**
   * A missing line number falls back to an empty string, so a screen name is still built.
   */
  override val screenName: FirebaseScreen.SolvaTro
    get() = FirebaseScreen.SolvaTro(productLineNumber ?: "")

  override fun setupBinding(): DisclaimerFragmentBinding = DisclaimerFragmentBinding.inflate(layoutInflater)

  override fun setupLayout(savedInstanceState: Bundle?) {
    super.setupLayout(savedInstanceState)

    setupInsets()
    setupToolbar()
  }

  override fun setupUiBindings() {
    binding.disclaimerLink.setOnThrottledClickListener { openDisclaimer() }

    val container = binding.disclaimerContainer

    if (container.isLaidOut && !container.isLayoutRequested) {
      // View has been laid out already.
      setAppBarElevated(container.scrollY > 0)
    } else {
      // View is not yet laid out. Listen for layout change and check scroll position then.
      container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
          // Removed first so the initial elevation check runs once; later changes come from the
          // scroll listener below.
          view.removeOnLayoutChangeListener(this)
          setAppBarElevated(view.scrollY > 0)
        }
      })
    }

    // For example, scrolling to scrollY 40 enables elevation, and scrolling back to 0 disables it.
    binding.disclaimerContainer.setOnScrollChangeListener { _, _, scrollY, _, _ -> setAppBarElevated(scrollY > 0) }
  }

  private fun setAppBarElevated(visible: Boolean) {
    binding.appBarLayout.setElevationEnabled(visible)
  }

  companion object {
    private const val PRODUCT_LINE_NUMBER = "product_line_number"
  }
}
