/*
 * Runs after each layout of the quantity text. It compares the measured width with maxWidthPx,
 * which the enclosing BoxWithConstraints writes, and applies one updateText step when the text is
 * wider.
 */
package com.alrato.groceries.shared.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.alrato.groceries.shared.models.product.UiQuantity

// Shortens the displayed text whenever it no longer fits the available width.
internal class TextLayoutCallback(
    private val maxWidthPx: MutableState<Float>,
    private val displayedText: MutableState<String>,
    private val quantity: UiQuantity,
    private val shouldDropUnits: MutableState<Boolean>,
    private val shouldShowEllipsis: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

    override fun invoke(textLayoutResult: TextLayoutResult) {
        val exceedsWidth = textLayoutResult.isTextOverflowing(maxWidthPx.value)
        if (exceedsWidth) {
            // Changing displayedText lays the text out again and calls this again, so the steps
            // repeat until the text fits.
            updateText(displayedText, quantity, shouldDropUnits, shouldShowEllipsis)
        }
    }
}
