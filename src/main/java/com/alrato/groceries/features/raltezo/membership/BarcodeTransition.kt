/*
 * Animates a barcode ImageView between two rotations during a scene or activity transition. Start
 * and end rotations are captured under one key. createAnimator turns them into a rotation animator
 * and adds a scale animator that swaps the view's aspect ratio, unless the view ends at exactly 90
 * degrees. All animators play together in one set.
 */
package com.alrato.groceries.features.raltezo.membership

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class BarcodeTransition(context: Context, attributeSet: AttributeSet) : Transition(context, attributeSet) {

    private val transitionProperties: Array<String> = arrayOf("raltezo:barcode:rotation")

    /**
     * Records rotation only for ImageView targets; any other view gets no entry under the key.
     */
    private fun captureRotation(transitionValues: TransitionValues) {
        if (transitionValues.view is ImageView) {
            transitionValues.values["raltezo:barcode:rotation"] = transitionValues.view.rotation
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) = captureRotation(transitionValues)
    override fun captureEndValues(transitionValues: TransitionValues) = captureRotation(transitionValues)

    private fun createScaleAnimator(endValues: TransitionValues): AnimatorSet {
        val view = endValues.view
        // Each animator runs from the current scale to the swapped aspect ratio: a 600×200 view
        // animates scaleX to 200/600 ≈ 0.33 and scaleY to 600/200 = 3.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, view.height / view.width.toFloat())
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, view.width / view.height.toFloat())
        return AnimatorSet().apply { playTogether(scaleX, scaleY) }
    }

    override fun createAnimator(sceneRoot: ViewGroup?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        val view = endValues.view
        // The view is read after its end values are captured, so a final rotation of exactly 90
        // gives a rotation alone with no scale.
        val isJustRotation = view.rotation == 90.toFloat()
        val start = startValues.values["raltezo:barcode:rotation"] as Float
        val end = endValues.values["raltezo:barcode:rotation"] as Float
        val rotate = ObjectAnimator.ofFloat(view, View.ROTATION, start, end)

        return AnimatorSet().apply {
            val animators = mutableListOf<Animator>(rotate)
            if (isJustRotation.not()) {
                animators.add(createScaleAnimator(endValues))
            }
            playTogether(animators)
        }
    }

    override fun getTransitionProperties(): Array<String> = transitionProperties

    companion object
}
