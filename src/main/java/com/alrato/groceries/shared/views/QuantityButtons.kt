/*
 * Draws the trolley quantity control for one product line. The two public entry points only fix
 * layout options and hand off to QuantityButtons. That function shows one of four states: a
 * personalised-shelf add button, a disabled sold-out button, an add button at zero quantity, or a
 * row of minus, quantity label and plus. The label text is formatted once per quantity. After each
 * layout, TextLayoutCallback compares its width with maxWidthPx and calls updateText, which first
 * swaps in the value without units and then trims characters behind an ellipsis. shouldDropUnits
 * and shouldShowEllipsis are passed in by the caller, so their values persist beyond this
 * composable.
 */
package com.alrato.groceries.shared.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.ui.buttons.AlratoButtonRes
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.AlratoPrimaryButtonRes
import extensions.withEllipsis
import app.product.quantity.QuantityFormatter
import app.ui.buttons.IconSize
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess

/**
 * Layout for the expanded card. It fills the width with 8dp side padding, uses 3dp padding around
 * the quantity text, keeps the label at a fixed 57dp width, and stretches the single add or
 * sold-out buttons to full width.
 */
@Composable
fun ExpandedQuantityButtons(
    contentColor: Color,
    lineNumber: String,
    quantity: UiQuantity,
    isPersonalisedShelf: Boolean,
    showAsOutOfStock: Boolean,
    isDisabled: Boolean,
    canChangeUnitOfMeasurement: Boolean,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    widthAvailable: Int = -1,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit
) {
    QuantityButtons(
        color = contentColor,
        lineNumber = lineNumber,
        quantity = quantity,
        isPersonalisedShelf = isPersonalisedShelf,
        showAsOutOfStock = showAsOutOfStock,
        isDisabled = isDisabled,
        canChangeUnitOfMeasurement = canChangeUnitOfMeasurement,
        shouldDropUnits = shouldDropUnits,
        shouldShowEllipsis = shouldShowEllipsis,
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        widthAvailable = widthAvailable,
        buttonPadding = 3.dp,
        isExpanded = true,
        showSmallerFullWidthButtons = true,
        onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
        onPlusQuantityClick = onPlusQuantityClick,
        onMinusQuantityClick = onMinusQuantityClick,
        onUomClick = onUomClick
    )
}

/**
 * The branches are checked in order. A personalised shelf always shows its add button, even when
 * the product is sold out or already has a quantity, and sold out wins over a zero quantity. Every
 * callback receives lineNumber and widthAvailable unchanged.
 */
@Composable
private fun QuantityButtons(
    color: Color,
    lineNumber: String,
    quantity: UiQuantity,
    isPersonalisedShelf: Boolean,
    showAsOutOfStock: Boolean,
    isDisabled: Boolean,
    canChangeUnitOfMeasurement: Boolean,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    widthAvailable: Int = -1,
    buttonPadding: Dp,
    isExpanded: Boolean,
    showSmallerFullWidthButtons: Boolean,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        if (isPersonalisedShelf) {
            // Each single button is at least 108dp wide; fillMaxWidth is added only when
            // showSmallerFullWidthButtons is set.
            val addToTrolleyButtonModifier = Modifier
                .testTag("addToTrolley")
                .defaultMinSize(minWidth = 108.dp)
                .then(if (showSmallerFullWidthButtons) Modifier.fillMaxWidth() else Modifier)

            // The disabled state follows isDisabled, and the click goes to the personalised-cake
            // callback, not the plus callback.
            AlratoButtonRes(
                labelId = R.string.add_to_trolley_button_label,
                iconSize = IconSize.Small(),
                modifier = addToTrolleyButtonModifier,
                buttonState = if (isDisabled) AlratoButtonState.Disabled() else AlratoButtonState.Enabled(),
                onClick = { onAddPersonalisedCakeToTrolleyClick(lineNumber, quantity, widthAvailable) }
            )
        } else if (showAsOutOfStock) {
            // Sold out is disabled regardless of isDisabled, and its click handler does nothing.
            val soldOutModifier = Modifier
                .testTag("soldOut")
                .defaultMinSize(minWidth = 108.dp)
                .then(if (showSmallerFullWidthButtons) Modifier.fillMaxWidth() else Modifier)

            AlratoPrimaryButtonRes(
                labelId = R.string.product_sold_out,
                iconSize = IconSize.Small(),
                modifier = soldOutModifier,
                buttonState = AlratoButtonState.Disabled(),
                onClick = EmptyClickHandler
            )
        } else if (quantity.isZero()) {
            // With a zero quantity, adding goes through onPlusQuantityClick with that zero
            // quantity, so the first add and later increments share one callback.
            val addQuantityModifier = Modifier
                .testTag("addQuantity")
                .defaultMinSize(minWidth = 108.dp)
                .then(if (showSmallerFullWidthButtons) Modifier.fillMaxWidth() else Modifier)

            AlratoButtonRes(
                labelId = R.string.add_to_trolley_button_label,
                iconSize = IconSize.Small(),
                modifier = addQuantityModifier,
                buttonState = if (isDisabled) AlratoButtonState.Disabled() else AlratoButtonState.Enabled(),
                onClick = { onPlusQuantityClick(lineNumber, quantity, widthAvailable) }
            )
        } else {
            // Only a non-zero quantity reaches the stepper row, and its enabled state is the
            // inverse of isDisabled.
            QuantityButtonsContent(
                lineNumber = lineNumber,
                quantity = quantity,
                canChangeUnitOfMeasurement = canChangeUnitOfMeasurement,
                shouldDropUnits = shouldDropUnits,
                shouldShowEllipsis = shouldShowEllipsis,
                onPlusQuantityClick = onPlusQuantityClick,
                onMinusQuantityClick = onMinusQuantityClick,
                onUomClick = onUomClick,
                modifier = Modifier.wrapContentWidth(),
                widthAvailable = widthAvailable,
                isExpanded = isExpanded,
                buttonPadding = buttonPadding,
                isEnabled = !isDisabled
            )
        }
    }
}

/**
 * Lays out minus, the tappable quantity label and plus. The label's width limit and shortening
 * state are shared with TextLayoutCallback through MutableState, so layout can rewrite the shown
 * text.
 */
@Composable
private fun QuantityButtonsContent(
    lineNumber: String,
    quantity: UiQuantity,
    canChangeUnitOfMeasurement: Boolean,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    modifier: Modifier = Modifier,
    widthAvailable: Int = -1,
    isExpanded: Boolean,
    buttonPadding: Dp,
    isEnabled: Boolean = true,
) {
    // hasQuantity drives both the minus button's enabled state and the wording of both
    // descriptions.
    val hasQuantity = quantity.amount > 0f
    // At the minimum amount, or with no quantity, the minus description says remove instead of
    // reduce.
    val minusContentDescription = stringResource(
        if (hasQuantity && !quantity.isAtMinimum()) {
            R.string.reduce_quantity_button_label
        } else {
            R.string.remove_from_trolley_button_label
        }
    )
    val plusContentDescription = stringResource(
        if (!hasQuantity) {
            R.string.add_to_trolley_button_label
        } else {
            R.string.add_more_to_trolley_button_label
        }
    )

    // maxWidthPx is written while the label box is composed and is read by TextLayoutCallback.
    // displayedText stays empty until the effect below fills it.
    val maxWidthPx = remember { mutableStateOf(0f) }
    val displayedText = remember { mutableStateOf("") }

    val context = LocalContext.current
    // Keyed on quantity, so every quantity change reformats the full text with units, replacing
    // any shortened version left by earlier layouts.
    LaunchedEffect(quantity) {
        displayedText.value = QuantityFormatter.formatAmount(
            context,
            quantity.unitsOfMeasure,
            quantity.amount,
            canChangeUnitOfMeasurement
        )
    }

    Row(
        modifier = modifier
    ) {
        // Minus needs both a quantity above zero and the row to be enabled.
        QuantityMinusModifierView(
            contentDescription = minusContentDescription,
            isEnabled = hasQuantity && isEnabled,
            onClick = { onMinusQuantityClick(lineNumber, quantity, widthAvailable) }
        )

        // In the compact layout, counted items let the label shrink to 36dp and grow to 57dp.
        // Expanded or weighed items always get a fixed 57 by 36dp box.
        val clickableModifierSize = if (!isExpanded && !quantity.isWeighed()) {
            Modifier.widthIn(36.dp, 57.dp).height(36.dp)
        } else {
            Modifier.size(57.dp, 36.dp)
        }
        // This description belongs to the label box itself, since the inner row clears its own
        // semantics.
        val contentDescription = stringResource(
            R.string.in_trolley_label,
            QuantityFormatter.formatForAccessibility(context, quantity)
        )
        val changeUnitContentDescription = stringResource(R.string.change_unit_type)

        // BoxWithConstraints exposes the box's maximum width, which sets how wide the label text
        // may get.
        BoxWithConstraints(
            modifier = clickableModifierSize.clickable(
                canChangeUnitOfMeasurement,
                isEnabled,
                contentDescription,
                changeUnitContentDescription
            ) { onUomClick(lineNumber, quantity.unitsOfMeasure, widthAvailable) }
        ) {
            with(LocalDensity.current) {
                val containerWidthPx = maxWidth.toPx()
                // For example, a 57dp box at density 2 is 114px. Taking off 12px of spacing and
                // 16px for the dropdown leaves 86px, or 102px once units are dropped.
                maxWidthPx.value = calculateMaxWidthPx(6.dp.toPx(), 8.dp.toPx(), containerWidthPx, shouldDropUnits)
            }

            // Unbounded wrapContentWidth measures the text at its natural width, so overflow shows
            // up in the layout size instead of as wrapping. Clearing semantics keeps the text and
            // icon from being read apart from the box.
            Row(
                modifier = Modifier
                    .padding(horizontal = buttonPadding)
                    .clearAndSetSemantics(ClearedSemantics)
                    .align(Alignment.Center)
                    .wrapContentWidth(unbounded = true)
            ) {
                Text(
                    text = displayedText.value,
                    modifier = Modifier.testTag("trolleyQuantity"),
                    color = if (isEnabled) ColorTokens.textPrimary else ColorTokens.disabled,
                    textAlign = TextAlign.Center,
                    onTextLayout = remember(quantity, shouldDropUnits, shouldShowEllipsis) {
                        TextLayoutCallback(maxWidthPx, displayedText, quantity, shouldDropUnits, shouldShowEllipsis)
                    },
                    style = if (canChangeUnitOfMeasurement) {
                        AlratoThemeAccess.typography.labelInteractive
                    } else {
                        AlratoThemeAccess.typography.label
                    }
                )
                // The dropdown icon disappears once units are dropped, matching the width that
                // calculateMaxWidthPx stops reserving for it.
                if (canChangeUnitOfMeasurement && !isDropped(shouldDropUnits)) {
                    Spacer(Modifier.size(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_trolley_dropdown),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically).size(8.dp, 4.dp),
                        tint = if (isEnabled) ColorTokens.textPrimary else ColorTokens.disabled
                    )
                }
            }
        }

        // Plus is limited by canIncrease, while minus is limited by having a quantity.
        QuantityPlusModifierView(
            contentDescription = plusContentDescription,
            isEnabled = isEnabled && quantity.canIncrease(),
            onClick = { onPlusQuantityClick(lineNumber, quantity, widthAvailable) }
        )
    }
}

/**
 * An outlined 36dp square. The description is exposed as semantics text and the icon has none, so
 * only that text is announced. A disabled state greys the border and icon and blocks clicks.
 */
@Composable
private fun QuantityMinusModifierView(
    modifier: Modifier = Modifier,
    contentDescription: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .testTag("removeQuantity")
            .size(36.dp)
            .border(BorderStroke(1.dp, if (isEnabled) ColorTokens.borderPrimary else ColorTokens.disabled))
            .semantics { text = AnnotatedString(contentDescription) }
            .clickable(enabled = isEnabled, role = Role.Button, onClick = onClick)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_trolley_remove_button),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = if (isEnabled) ColorTokens.textPrimary else ColorTokens.iconDisabled
        )
    }
}

/**
 * Same as the minus button, but with a filled background that switches to the disabled colour when
 * the button is off.
 */
@Composable
private fun QuantityPlusModifierView(
    modifier: Modifier = Modifier,
    contentDescription: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .testTag("addQuantity")
            .size(36.dp)
            .background(if (isEnabled) ColorTokens.backgroundPrimary else ColorTokens.disabled)
            .semantics { text = AnnotatedString(contentDescription) }
            .clickable(enabled = isEnabled, role = Role.Button, onClick = onClick)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = if (isEnabled) ColorTokens.iconOnPrimary else ColorTokens.iconDisabled
        )
    }
}

// Only clickable when the unit of measure can be changed; otherwise the label keeps its semantics.
private fun Modifier.clickable(
    canChangeUnitOfMeasurement: Boolean,
    isEnabled: Boolean,
    contentDescription: String,
    changeUnitContentDescription: String,
    onClick: () -> Unit
): Modifier = composed {
    // composed lets remember be used inside this modifier. Only the changeable branch adds a click
    // action, labelled with the change-unit text. The other branch uses ButtonSemantics, which
    // also marks the node focused.
    if (canChangeUnitOfMeasurement) {
        // Remembered by description, so the same semantics object is reused until the text
        // changes.
        val semanticsProperties = remember(contentDescription) { ContentDescriptionSemantics(contentDescription) }
        Modifier
            .semantics(properties = semanticsProperties)
            .clickable(enabled = isEnabled, onClickLabel = changeUnitContentDescription, onClick = onClick)
    } else {
        val semanticsProperties = remember(contentDescription) { ButtonSemantics(contentDescription) }
        Modifier.semantics(properties = semanticsProperties)
    }
}

/**
 * Compact layout with no forced width or padding and 6dp around the quantity text. The label can
 * narrow for counted items, and single buttons stay at their minimum width.
 */
@Composable
fun WrappedQuantityButtons(
    color: Color,
    lineNumber: String,
    quantity: UiQuantity,
    isPersonalisedShelf: Boolean,
    showAsOutOfStock: Boolean,
    isDisabled: Boolean,
    canChangeUnitOfMeasurement: Boolean,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    widthAvailable: Int = -1,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit
) {
    QuantityButtons(
        color = color,
        lineNumber = lineNumber,
        quantity = quantity,
        isPersonalisedShelf = isPersonalisedShelf,
        showAsOutOfStock = showAsOutOfStock,
        isDisabled = isDisabled,
        canChangeUnitOfMeasurement = canChangeUnitOfMeasurement,
        shouldDropUnits = shouldDropUnits,
        shouldShowEllipsis = shouldShowEllipsis,
        modifier = modifier,
        widthAvailable = widthAvailable,
        buttonPadding = 6.dp,
        isExpanded = false,
        showSmallerFullWidthButtons = false,
        onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
        onPlusQuantityClick = onPlusQuantityClick,
        onMinusQuantityClick = onMinusQuantityClick,
        onUomClick = onUomClick
    )
}

// The dropdown icon width is only reserved while the units are still shown.
@Composable
private fun calculateMaxWidthPx(
    spacingPx: Float,
    dropdownIconWidthPx: Float,
    containerWidthPx: Float,
    shouldDropUnits: MutableState<Boolean>
): Float {
    // For example, a 100px container with 12px spacing and a 16px icon gives 72px while units show
    // and 88px after they are dropped.
    return containerWidthPx - spacingPx - (if (isDropped(shouldDropUnits)) 0f else dropdownIconWidthPx)
}

/**
 * Returns strings shorter than two characters unchanged, which puts a floor under the shortening
 * loop.
 */
private fun String.truncateWithEllipsis(shouldShowEllipsis: Boolean): String {
    // Before the ellipsis is shown one character is dropped, and afterwards two. For example,
    // "1234" keeps "123" with false and "12" with true, before withEllipsis is applied.
    val charsToDrop = if (shouldShowEllipsis) 2 else 1
    return if (length >= 2) dropLast(charsToDrop).withEllipsis() else this
}

// First drops the units, then shortens the text one character at a time behind an ellipsis.
internal fun updateText(
    text: MutableState<String>,
    quantity: UiQuantity,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>
) {
    // The first overflow swaps in the unitless value and returns, so each layout pass makes only
    // one change. The new text is laid out again and calls back if it still overflows.
    if (!shouldDropUnits.value) {
        text.value = quantity.valueWithoutUnits
        shouldDropUnits.value = true
        return
    }
    // Later passes shorten the current text. The flag is set only after this trim, so the first
    // trim drops a single character.
    text.value = text.value.truncateWithEllipsis(shouldShowEllipsis.value)
    shouldShowEllipsis.value = true
}

/**
 * The test is strictly greater, so text exactly as wide as the limit still fits.
 */
internal fun TextLayoutResult.isTextOverflowing(maximumWidthPx: Float): Boolean {
    return size.width > maximumWidthPx
}

/**
 * Reading the value during composition makes the reading scope recompose when units are dropped.
 */
private fun isDropped(shouldDropUnits: MutableState<Boolean>): Boolean {
    return shouldDropUnits.value
}
