/*
 * Shows one product image from the URL in the fragment arguments and lets the user pinch-zoom and
 * drag it, under a toolbar kept below the system bars. onViewCreated sets up the toolbar, loads
 * the image and then attaches Loupe, in that order. Both the toolbar's back icon and a Loupe
 * dismiss leave through the activity's back dispatcher.
 */
package com.alrato.groceries.features.product.image.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.igreenwood.loupe.Loupe
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.databinding.ProductImageZoomBinding
import app.snackbar.helpers.getDrawableCompat
import helpers.setTopMargin
import app.extensions2.loadImage

/**
 * Displays the full image resource passed in the IMAGE_URL_EXTRA_KEY fragment arguments
 * and allowing it to be zoomed in and out
 */
class ProductImageZoomFragment : ScreenFragment<ProductImageZoomBinding>() {

    override fun setupBinding(): ProductImageZoomBinding =
        ProductImageZoomBinding.inflate(layoutInflater)

    override val logTag: String get() = "ProductImageZoomActivity"
    override val screenName: FirebaseScreen get() = FirebaseScreen.ProductImageZoom
    /**
     * The arguments are read again on every access. requireArguments throws if no bundle was set,
     * and a missing key gives an empty string rather than null.
     */
    private val imageUrl get() = requireArguments().getString(IMAGE_URL_EXTRA_KEY).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        loadImage()
        setupLoupe()
    }

    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun loadImage() {
        // The placeholder drawable is passed as the default image for the loadImage extension.
        binding.zoomImageView.loadImage(
            url = imageUrl,
            defaultImage = binding.zoomImageView.context.getDrawableCompat(R.drawable.bg_product_image_placeholder),
        )
    }

    private fun setupLoupe() {
        // Loupe handles gestures on the image inside the container. Of the listener callbacks,
        // only onDismiss does anything, and fling-to-dismiss is turned off on the created
        // instance.
        Loupe.create(binding.zoomImageView, binding.container) {
            onViewTranslateListener =
                object : Loupe.OnViewTranslateListener {
                    override fun onStart(view: ImageView) {}

                    override fun onViewTranslate(view: ImageView, amount: Float) {}

                    override fun onRestore(view: ImageView) {}

                    override fun onDismiss(view: ImageView) {
                        navigateBack()
                    }
                }
        }.useFlingToDismissGesture = false
    }

    private fun setupToolbar() {
        // Moves the toolbar below the top window inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            windowInsets.also {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top system-bar inset is used. For example, a 24px status bar gives the
                // toolbar a 24px top margin.
                view.setTopMargin(insets.top)
            }
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    companion object {
        const val IMAGE_URL_EXTRA_KEY = "IMAGE_URL_EXTRA_KEY"
    }
}
