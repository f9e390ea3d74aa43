/*
 * Shows a looping Lottie loading animation over a colored, clickable background that keeps touches
 * from reaching views behind it. Construction reads the height and background color from styled
 * attributes, inflates the layout, and then starts or stops the animation. Each later
 * setVisibility call keeps playback in step with visibility.
 */
package com.alrato.ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import colors.ColorResolver
import app.databinding.common.AnimatedLoadingViewBinding as AlratoLoadingViewBinding
import app.resources7.ColorRes
import com.alrato.groceries.R.dimen as DimenRes
import com.alrato.groceries.R.styleable as StyleableRes
import app.resources7.ThemeResources
import helpers.setLayoutHeight
import kotlin.jvm.JvmOverloads

/**
 * Custom loading view.
 */
class AlratoLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = ThemeResources.AlratoLoadingView_Light,
) : FrameLayout(context, attrs) {
  private lateinit var binding: AlratoLoadingViewBinding

  @Px
  private var loadingHeight = 0

  @ColorInt
  private var loadingBackgroundColor = 0

  init {
    initView(context, attrs, defStyleAttr, defStyleRes)
  }

  private fun initView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
  ) {
    // With no attrs and zero style values, the attributes are skipped, so the height stays 0 and
    // the background color stays 0.
    if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
      val typedArray =
        context.obtainStyledAttributes(
          attrs,
          StyleableRes.AlratoLoadingView,
          defStyleAttr,
          defStyleRes,
        )
      val loadingHeight =
        typedArray.getDimensionPixelSize(
          StyleableRes.AlratoLoadingView_loadingHeight,
          context.resources.getDimensionPixelSize(DimenRes.alrato_loading_default_height),
        )
      // COMPLEX_UNIT_PX keeps the number in pixels, so a 48 px size stays 48.
      this.loadingHeight =
        TypedValue
          .applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            loadingHeight.toFloat(),
            context.resources.displayMetrics,
          ).toInt()
      this.loadingBackgroundColor =
        typedArray.getColor(
          StyleableRes.AlratoLoadingView_loadingBackgroundColor,
          ColorResolver.resolveColor(context, ColorRes.white60),
        )
      typedArray.recycle()
    }
    // binding is lateinit, so it has to be set here before anything reads it, including
    // updateAnimationState.
    binding = AlratoLoadingViewBinding.inflateInto(LayoutInflater.from(context), this)
    binding.root.apply {
      // Prevent clickable views passing touches through.
      isClickable = true
    }
    // This uses the field, not the local value inside the if, so it is 0 when the attributes were
    // skipped.
    binding.animationView.setLayoutHeight(loadingHeight)
    setBackgroundColor(loadingBackgroundColor)

    binding.animationView.run {
      setAnimation("lottie/loading.json")
      repeatCount = ValueAnimator.INFINITE
      // Starts or cancels playback to match the visibility the view has when construction reaches
      // this point.
      updateAnimationState(visibility)
    }
  }

  /**
   * Overridden so that hiding the view cancels the animation and showing it starts playback again.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    updateAnimationState(visibility)
  }

  private fun updateAnimationState(visibility: Int) {
    binding.animationView.run {
      if (visibility == View.VISIBLE) {
        // The animation view requests focus each time it becomes visible.
        requestFocus()
        playAnimation()
      } else {
        cancelAnimation()
      }
    }
  }
}
