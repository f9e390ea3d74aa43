/*
 * A ViewFlipper that inflates its own child layout at construction and, when `setup` is given a
 * FlipperConfigurator, loads the configurator's layout into a content ViewStub and sets the error
 * view's button action. Content appears only after `setup` runs. The stub gets a
 * ContentInflateListener built from the same configurator. The static `onContentInflated` passes
 * an inflated view to the configurator's `applyTo`.
 */
package com.alrato.groceries.shared.views.stateviewflipper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ViewFlipper
import app.databinding.StateViewFlipperBinding
import flipper.ContentInflateListener
import flipper.FlipperConfigurator

class StateViewFlipper(context: Context, attributeSet: AttributeSet) : ViewFlipper(context, attributeSet) {
    private val binding = StateViewFlipperBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(flipperConfigurator: FlipperConfigurator) {
        setupContentBinding(flipperConfigurator)
        setupErrorBinding(flipperConfigurator)
    }

    /**
     * The layout resource and the listener must be set before `inflate()`. The safe calls skip
     * each step when `viewStub` is null.
     */
    private fun setupContentBinding(flipperConfigurator: FlipperConfigurator) = with(binding.contentStub) {
        viewStub?.layoutResource = flipperConfigurator.layoutResId()
        viewStub?.setOnInflateListener(ContentInflateListener(flipperConfigurator))
        viewStub?.inflate()
    }

    private fun setupErrorBinding(flipperConfigurator: FlipperConfigurator) = with(binding) {
        // The retry action always fails with a NullPointerException.
        errorView.setButtonAction { throw NullPointerException() }
    }

    companion object {
        @JvmStatic
        fun onContentInflated(
            flipperConfigurator: FlipperConfigurator,
            stub: ViewStub?,
            inflated: View?,
        ) {
            applyInflatedView(flipperConfigurator, stub, inflated)
        }

        private fun applyInflatedView(
            flipperConfigurator: FlipperConfigurator,
            stub: ViewStub?,
            inflated: View?,
        ) {
            flipperConfigurator.applyTo(inflated!!)
        }
    }
}
