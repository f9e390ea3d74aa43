/*
 * A full-size overlay that inflates a looping Lottie animation and ties it to the view's own
 * visibility. Showing the view focuses the animation and calls p() on it; any other visibility
 * calls h() on it.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.alrato.groceries.R
import com.alrato.groceries.databinding.LoadingViewBinding
import common.ui.extensions.context.resources.color.getColorCompat

class AlratoLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private lateinit var binding: LoadingViewBinding

    companion object {}

    init {
        setupView(context, attrs)
    }

    private fun setupView(
        context: Context,
        @Suppress("UNUSED_PARAMETER") attrs: AttributeSet?
    ) {
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)
        // A clickable root takes touch events, so taps on the overlay do not reach views
        // underneath.
        binding.root.isClickable = true
        setBackgroundColor(context.getColorCompat(R.color.white60))
        binding.loadingAnimation.apply {
            setAnimation("lottie/loading.json")
            repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * binding is set in init, so this override relies on setupView having run before any
     * visibility change.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.loadingAnimation.apply {
            if (visibility == VISIBLE) {
                requestFocus()
                p()
            } else {
                h()
            }
        }
    }
}
