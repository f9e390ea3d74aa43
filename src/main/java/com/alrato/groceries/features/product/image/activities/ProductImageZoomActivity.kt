/*
 * Full-screen zoom screen for one product image whose URL arrives as an intent extra. onCreate
 * draws the window behind a transparent status bar, sets the layout, and postpones the
 * shared-element enter transition until the image load callback resumes it. The toolbar button and
 * the zoom library's dismiss both close the screen with finishAfterTransition.
 */
package com.alrato.groceries.features.product.image.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.igreenwood.loupe.Loupe
import com.alrato.groceries.R
import databinding.ProductImageZoomBinding
import drawables.getDrawableCompat
import imageloading.loadImage

class ProductImageZoomActivity : ProductImageBaseActivity() {
    override fun createBinding(): ProductImageZoomBinding = ProductImageZoomBinding.inflate(layoutInflater)
    override val logTag: String = "ProductImageZoomActivity"

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // These deprecated flags let the layout extend under the status bar and ask for dark
            // status-bar icons, which is why the deprecation warning is suppressed above.
            decorView.systemUiVisibility =
                (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)

        postponeTransition()
        setupImage()
        setupToolbar()
        setupZoom()
    }

    private fun setupImage() {
        val imageUrl = intent.getStringExtra("IMAGE_URL_EXTRA_KEY").orEmpty()
        binding.zoomImageView.apply {
            // The URL doubles as the shared-element name, so it must equal the name given to the
            // image on the launching screen.
            transitionName = imageUrl
            loadImage(
                url = imageUrl,
                placeholder = getDrawableCompat(
                    this@ProductImageZoomActivity,
                    R.drawable.product_image_default
                ),
                crossfade = false
            ) {
                // Resumes the transition postponed in onCreate once loading finishes.
                startPostponedTransition()
            }
        }
    }

    private fun setupZoom() {
        // Fling-to-dismiss is turned off, and dismiss callbacks go to LoupeDismissListener.
        Loupe.create(
            imageView = binding.zoomImageView,
            container = binding.imageContainer
        ) {
            onViewTranslateListener =
                LoupeDismissListener(activity = this@ProductImageZoomActivity)
        }.useFlingToDismissGesture = false
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        toolbar.setNavigationOnClickListener {
            finishAfterTransition()
        }

        // Push the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.m()
            // Reassigning layoutParams makes the view lay out again with the new margin.
            toolbar.layoutParams = params
            insets.c()
        }
    }

    companion object
}
