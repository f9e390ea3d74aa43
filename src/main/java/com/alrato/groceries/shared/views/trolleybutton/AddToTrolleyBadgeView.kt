/*
 * A quantity badge that formats a UiQuantity into text and toggles an icon that shifts the text's
 * position. When the shown text changes, it can pop the badge by scaling it and fade it in or out.
 * `setQuantity` drives everything, and it animates only when the formatted text differs from what
 * is already shown. Attributes read once at construction set equal margins around the badge and
 * whether fades run. `currentAnimator` holds the latest fade, so a new fade can take over from one
 * still playing. The scale-up animator's end listener starts the scale-down, which gives the pop.
 */
package com.alrato.groceries.shared.views.trolleybutton

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import app.databinding.AddToTrolleyBadgeViewBinding
import app.view.setGone
import app.view.setVisible
import app.product.quantity.QuantityFormatter
import kotlin.math.max
import app.di.EditTextFormInputViewStyleable

class AddToTrolleyBadgeView : FrameLayout {

    private val binding: AddToTrolleyBadgeViewBinding =
        AddToTrolleyBadgeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set from the second styleable attribute; while false, `setQuantity` never starts a fade.
     */
    private var animateChanges = false

    /**
     * Starts as an animator that has been loaded but not started, so the first `startAnimator`
     * call finds it idle and keeps the full duration.
     */
    private var currentAnimator: ObjectAnimator =
        AnimatorInflater.loadAnimator(context, R.animator.fade_out) as ObjectAnimator

    /**
     * Grows `badgeContainer` to 1.2×, and `scaleDownAnimator` returns it to 1×. The listener added
     * in `applyAttributes` chains the two.
     */
    private val scaleUpAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        binding.badgeContainer,
        PropertyValuesHolder.ofFloat("scaleX", 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f)
    )

    private val scaleDownAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        binding.badgeContainer,
        PropertyValuesHolder.ofFloat("scaleX", 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1f)
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr, 0)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Styled values are read only when there is an XML attribute set or a style to resolve.
        // Otherwise the layout's margins stay and `animateChanges` stays false.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                EditTextFormInputViewStyleable.AddToTrolleyBadgeView,
                defStyleAttr,
                defStyleRes
            )
            // Index 0 is one dimension applied to all four margins of `badgeContainer`, and index
            // 1 is the fade flag. Each falls back to 0 or false when absent.
            val badgeOffset =
                typedArray.getDimensionPixelOffset(0, 0)
            animateChanges = typedArray.getBoolean(
                1,
                false
            )
            typedArray.recycle()
            val layoutParams = binding.badgeContainer.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = badgeOffset
            layoutParams.marginEnd = badgeOffset
            layoutParams.bottomMargin = badgeOffset
            layoutParams.topMargin = badgeOffset
            binding.badgeContainer.layoutParams = layoutParams
        }

        // `applyAttributes` runs once per constructor, so exactly one chaining listener is
        // attached.
        scaleUpAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                scaleDownAnimator.start()
            }
        })
    }

    /**
     * Loads a fresh animator on each call. If the previous fade is still running, the new one is
     * shortened by the time the old one has played and the old one is canceled. For example, a 300
     * ms fade started 100 ms into another fade gets 200 ms. `max` keeps the duration from going
     * below 0.
     */
    private fun startAnimator(animator: Int) {
        val animatorSet = AnimatorInflater.loadAnimator(context, animator) as ObjectAnimator
        if (currentAnimator.isRunning) {
            val currentAnimatorPlayTime = currentAnimator.currentPlayTime
            animatorSet.duration = max(animatorSet.duration - currentAnimatorPlayTime, 0L)
            currentAnimator.cancel()
        }
        animatorSet.setTarget(binding.badgeContainer)
        currentAnimator = animatorSet
        animatorSet.start()
    }

    private fun playScaleAnimation() {
        // If the shrink is mid-way, the grow's play time is set to the time the shrink had left.
        // For example, with a 300 ms shrink that is 100 ms in, the grow is set to 200 ms. The
        // shrink is then canceled.
        if (scaleDownAnimator.isRunning) {
            scaleUpAnimator.currentPlayTime =
                scaleDownAnimator.duration - scaleDownAnimator.currentPlayTime
            scaleDownAnimator.cancel()
        }
        // A grow that is already running is left alone, so rapid repeated calls don't restart the
        // pop.
        if (!scaleUpAnimator.isRunning) {
            scaleUpAnimator.start()
        }
    }

    private fun setBadgeIconVisible(show: Boolean) {
        val bias: Float
        // With the icon shown, the text's horizontal bias becomes 0.3, which moves it toward the
        // start. With the icon gone, the bias is 0.5, which centers it.
        if (show) {
            binding.badgeIcon.setVisible()
            bias = 0.3f
        } else {
            binding.badgeIcon.setGone()
            bias = 0.5f
        }

        // Cloning the container's current constraints means only the text's bias changes and the
        // rest of the layout is kept.
        val set = ConstraintSet()
        set.clone(binding.badgeContainer)
        set.setHorizontalBias(R.id.quantity_badge_text, bias)
        binding.badgeContainer.setConstraintSet(set)
        binding.badgeContainer.requestLayout()
    }

    fun setQuantity(quantity: UiQuantity, playScaleAnimation: Boolean = true) {
        setBadgeIconVisible(quantity.isEach)
        val quantityText = QuantityFormatter.formatMeasure(context, quantity.unitsOfMeasure, quantity.amount)
        var currentQuantity = binding.badgeText.text
        // Re-setting a quantity that formats to the same text still updates the icon and text, but
        // it plays no animation.
        val textChanged = !(currentQuantity == quantityText)
        binding.badgeText.text = quantityText
        if (textChanged) {
            // Reaching zero only fades out, and only when fades are enabled. Any other changed
            // quantity pops (unless the caller opts out) and fades in.
            if (quantity.isZero) {
                if (animateChanges) {
                    startAnimator(R.animator.fade_out)
                }
            } else {
                if (playScaleAnimation) {
                    playScaleAnimation()
                }
                if (animateChanges) {
                    startAnimator(R.animator.fade_in)
                }
            }
        }
    }

    fun setupViewAlpha(alpha: Float) {
        binding.badgeContainer.alpha = alpha
    }

    companion object
}
