/*
 * Hosts a voucher details carousel fragment built from parameters carried in the launching intent,
 * and pads its container for the system window insets. The fragment reports back through the
 * carousel callbacks: an added line opens an add-to-basket prompt and records a voucher click
 * through the view model.
 */
package com.alrato.groceries.features.voucherwallet.vouchers.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.voucherwallet.vouchers.activities.viewmodels.VoucherDetailsCarouselActivityViewModel
import com.alrato.voucherwallet.vouchercarousel.model.VoucherDetailsParameters
import gj.ScreenNavigator
import ih0.VoucherDetailsCarouselCallbacks
import ih0.VoucherDetailsCarouselFragment
import j10.AddToBasketPrompt
import ol.VoucherDetailsCarouselBinding
import zi.applyBottomInset
import zi.applyTopInset

class VoucherDetailsCarouselActivity : BaseVoucherDetailsActivity(), VoucherDetailsCarouselCallbacks {

  override val screen
    get() = FirebaseScreen.VoucherDetails

  private val viewModel: VoucherDetailsCarouselActivityViewModel by viewModels()

  override fun showsBasketIcon() = false

  override fun createBinding() = VoucherDetailsCarouselBinding.inflate(layoutInflater)

  override val screenName
    get() = "VoucherDetailsCarouselActivity"

  override fun showPrompt() {
    ScreenNavigator(this).show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // Inset handling is attached to the container rather than the root, so only the container
    // receives the top and bottom padding.
    ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, inset ->
      applyWindowInsets(view, inset)
    }

    // The result is set to OK before anything else, and nothing here changes it, so the caller
    // receives RESULT_OK however this activity finishes.
    setResult(RESULT_OK)

    supportFragmentManager.commit {
      // If the intent lacks the parameters, error() throws IllegalStateException and the launch
      // crashes instead of showing an empty carousel.
      val params = intent.getParcelableExtra<VoucherDetailsParameters>("VOUCHER_DETAILS_PARAMETERS")
        ?: error("\ud83d\udca5 Cannot open VoucherDetailsCarouselActivity without the voucher details! \ud83d\udca5")
      // The tag lets the fragment manager look the carousel fragment up later.
      replace(
        R.id.simple_replace_layout,
        VoucherDetailsCarouselFragment(params),
        "VoucherDetailsCarouselFragment"
      )
    }
  }

  override fun onLineAdded(
    lineNumber: String,
    productId: String,
    price: Float?,
    hasPromotion: Boolean,
    promotionDescription: String?
  ) {
    // The line number becomes the prompt title and the position is fixed at 0. The price is not
    // passed to the prompt; it is used only for tracking below.
    AddToBasketPrompt(
      activity = this,
      title = lineNumber,
      productId = productId,
      hasVoucher = hasPromotion,
      voucherDescription = promotionDescription,
      position = 0,
      screen = screen,
      showMissedOpportunity = true
    ).show()
    // Tracking runs after the prompt is shown and receives the same screen and promotion
    // description.
    viewModel.trackVoucherClick(
      lineNumber = lineNumber,
      productPrice = price,
      screen = screen,
      voucherDescription = promotionDescription
    )
  }

  companion object {

    // Applies the window insets to the view and consumes them.
    private fun applyWindowInsets(view: View, inset: WindowInsetsCompat): WindowInsetsCompat {
      view.applyTopInset(inset.f(WindowInsetsCompat.Type.g()).b)
      view.applyBottomInset(inset.f(WindowInsetsCompat.Type.f()).d)
      return WindowInsetsCompat.CONSUMED
    }
  }
}
