/*
 * Styles a progress-capable button from a CheckoutButtonState: setup applies the background, the
 * text with its color and left icon, the content description, and finally the state, in that
 * order.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import trolley.checkout.CheckoutButtonState
import com.alrato.groceries.R
import com.alrato.ui.buttons.ButtonWithProgressBar

class TrolleyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonWithProgressBar(
    context,
    attrs,
    defStyleAttr
) {

    fun setup(settings: CheckoutButtonState) {
        setDrawableBackground(settings.background)
        setupText(settings)
        setupAccessibility(settings)
        applyState(settings.state)
    }

    private fun setupAccessibility(settings: CheckoutButtonState) {
        // A null hint leaves an empty description; the minimum-spend state formats its hint with
        // the minimum spend text, as setupText does for the label.
        val accessibilityText = settings.accessibilityHint?.let {
            when (settings) {
                is CheckoutButtonState.MinimumSpendNotReached -> context.getString(it, settings.minimumSpendText)
                else -> context.getString(it)
            }
        }
        contentDescription = accessibilityText ?: ""
    }

    private fun setupText(settings: CheckoutButtonState) {
        when (settings) {
            is CheckoutButtonState.MinimumSpendNotReached ->
                setText(context.getString(settings.text, settings.minimumSpendText))
            else -> setText(settings.text)
        }
        setTextColor(settings.textColor)
        setLeftDrawable(settings.icon ?: 0)

        setDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.button_drawable_padding))
    }
}
