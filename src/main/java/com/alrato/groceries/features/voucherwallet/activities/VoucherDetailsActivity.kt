/*
 * Shows one voucher's details from values passed in the launching intent. Title, barcode number,
 * validity text, product name and thumbnail are bound in onCreate. initViews wires both info
 * buttons to a popup and draws the barcode image in a coroutine. The Hilt view model reaches the
 * base class through provideViewModel, and logging calls are delegated to a TagLogger tagged with
 * the class name.
 */
package com.alrato.groceries.features.voucherwallet.activities

import android.os.Bundle
import android.text.SpannableString
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alrato.groceries.R
import com.alrato.groceries.common.logging.TagLogger
import com.alrato.groceries.common.utils.PagingTextFormatter
import com.alrato.groceries.databinding.VoucherDetailsBinding
import com.alrato.groceries.features.search.fragments.images.ProductImageLoader
import com.alrato.groceries.features.voucherwallet.activities.viewmodels.VoucherDetailsActivityViewModel
import com.alrato.ui.utils.PlaceholderUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import shared.core.common.util.logging.EventLogger
import shared.design.components.popup.InfoPopup

@AndroidEntryPoint
class VoucherDetailsActivity :
    BaseVoucherDetailsActivity(),
    EventLogger by TagLogger("VoucherDetailsActivity") {

    private val viewModel by viewModels<VoucherDetailsActivityViewModel>()

    override fun provideViewModel(): VoucherDetailsActivityViewModel = viewModel

    override fun inflateBinding(): VoucherDetailsBinding = VoucherDetailsBinding.inflate(layoutInflater)

    override val screenName: String
        get() = "VoucherDetailsActivity"

    override fun initViews() {
        // Each tap builds and shows a fresh InfoPopup, and both buttons open the same kind of
        // popup.
        binding.infoButton.setOnClickListener { InfoPopup(this).show() }
        binding.barcodeInfoButton.setOnClickListener { InfoPopup(this).show() }

        // The coroutine is tied to lifecycleScope, so barcode generation is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            // Without a barcode extra no image is drawn, and the barcode text set in
            // bindVoucherDetails is empty as well.
            val voucherNumber = intent.getStringExtra(VOUCHER_BARCODE) ?: return@launch

            // getDimension returns pixels as a float and toInt truncates them, e.g. 240.75 px
            // becomes 240.
            val targetWidth = resources.getDimension(R.dimen.voucher_barcode_width).toInt()
            val targetHeight = resources.getDimension(R.dimen.voucher_barcode_height).toInt()

            // A null result from generateBarcode leaves the image view as the layout defined it.
            val barcode = presenter.generateBarcode(voucherNumber, targetWidth, targetHeight) ?: return@launch
            binding.barcodeImageView.setImageBitmap(barcode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after binding.root is set as the content view, filling the views from intent extras
        // once per creation.
        bindVoucherDetails()
    }

    private fun bindVoucherDetails() {
        binding.voucherTitleTextView.text = intent.getStringExtra(VOUCHER_TITLE)
        binding.barcodeTextView.text = intent.getStringExtra(VOUCHER_BARCODE)
        // VOUCHER_VALIDITY_LABEL carries a string resource id whose format argument is filled with
        // the end date; -1 is only the fallback when the extra is missing.
        binding.validityTextView.text = getString(
            intent.getIntExtra(VOUCHER_VALIDITY_LABEL, -1),
            intent.getStringExtra(VOUCHER_END_DATE)
        )
        binding.productNameTextView.text = buildProductNameSpan()

        // PRODUCT_PLACEHOLDER is an int that PlaceholderUtils resolves into the placeholder handed
        // to ProductImageLoader together with the product URL.
        ProductImageLoader.load(
            binding.productThumbnailImageView,
            intent.getStringExtra(PRODUCT_URL),
            PlaceholderUtils.getPlaceholder(this, intent.getIntExtra(PRODUCT_PLACEHOLDER, -1))
        )
    }

    /**
     * Starts from the presenter's product name text and passes it to
     * PagingTextFormatter.formatWithFont with the medium font and the intent's product name, which
     * is empty when that extra is absent.
     */
    private fun buildProductNameSpan(): SpannableString {
        val string = SpannableString(presenter.getProductName())
        val productName = intent.getStringExtra(PRODUCT_NAME) ?: ""
        return PagingTextFormatter.formatWithFont(string, productName, this, R.font.gill_sans_nova_medium, null)
    }

    /**
     * Intent extra keys; launchers must store VOUCHER_VALIDITY_LABEL and PRODUCT_PLACEHOLDER as
     * ints and the other values as strings under these names.
     */
    companion object {
        const val VOUCHER_TITLE = "VOUCHER_TITLE"
        const val VOUCHER_BARCODE = "VOUCHER_BARCODE"
        const val VOUCHER_VALIDITY_LABEL = "VOUCHER_VALIDITY_LABEL"
        const val VOUCHER_END_DATE = "VOUCHER_END_DATE"
        const val PRODUCT_NAME = "PRODUCT_NAME"
        const val PRODUCT_URL = "PRODUCT_URL"
        const val PRODUCT_PLACEHOLDER = "PRODUCT_PLACEHOLDER"
    }
}
