package app.formatting

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R

object HeightAnimator {

    /**
     * Animate collapsing the given view [view] to height [toHeight] pixels
     *
     * If the optional parameter [gone] is true, set the view's visibility to [View.GONE] on completion.
     */
    fun createCollapseAnimator(
        view: View,
        toHeight: Int,
        gone: Boolean = false): ValueAnimator {
        // Starts from the view's current height, so a collapse begun mid-animation continues from
        // where the view is now.
        val animator = ValueAnimator.ofInt(view.height, toHeight)
        animator.addUpdateListener { valueAnimator: ValueAnimator  ->
            applyCollapseHeight(view, gone, toHeight, valueAnimator)
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Collapse and expand share one duration resource, so both animations take the same time.
        animator.duration = view.resources.getInteger(R.integer.small_animation_timing).toLong()

        return animator
    }

    /**
     * Applies the interpolated height for the value animator.
     *
     * If the view should be gone and it has achieved the final height then gone it.
     */
    private fun applyCollapseHeight(
        view: View,
        gone: Boolean,
        toHeight: Int,
        valueAnimator: ValueAnimator) {
        // Writes the height straight into the layout params. The requestLayout call below is
        // needed for each new frame's height to take effect.
        view.layoutParams.height = valueAnimator.animatedValue as Int

        // The view is hidden only on the frame whose value equals toHeight exactly, normally the
        // last frame of the animation.
        if (gone && view.layoutParams.height == toHeight) {
            view.setGone()
        }

        view.requestLayout()
    }

    /**
     * Animate expanding the given view [view] to height [toHeight] pixels
     */
    fun createExpandAnimator(view: View, toHeight: Int): ValueAnimator {

        // The view is made visible before the animator is built, so the growing frames are shown
        // rather than hidden.
        if (view.visibility == View.GONE) {
            view.setVisible()
        }

        val animator = ValueAnimator.ofInt(view.height, toHeight)
        animator.addUpdateListener { valueAnimator: ValueAnimator  ->
            applyExpandHeight(view, valueAnimator)
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = view.resources.getInteger(R.integer.small_animation_timing).toLong()

        return animator
    }

    /**
     * Sets the interpolated height of the target view while the value animator is running
     */
    private fun applyExpandHeight(
        view: View,
        valueAnimator: ValueAnimator) {
        view.layoutParams.height = valueAnimator.animatedValue as Int
        view.requestLayout()
    }
}
