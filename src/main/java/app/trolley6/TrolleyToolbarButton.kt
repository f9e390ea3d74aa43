/*
 * Draws a clickable trolley button with an icon and, optionally, the item amount beside it. One
 * interaction source feeds both the click handling and the pressed state, and that state picks a
 * single colour for both the icon and the text. The row is merged into one accessibility node
 * whose description includes the amount only when it is shown.
 */
package app.trolley6

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.snackbar.helpers.clickableWithoutRipple
import app.resources.R
import theme.AppTheme
import app.typography.ColorTokens
import toolbar.TrolleyToolbarButtonState

/**
 * contentPadding defaults to no horizontal padding, and the row is kept at least 28dp wide even
 * when the amount is hidden.
 */
@Composable
fun TrolleyToolbarButton(
    state: TrolleyToolbarButtonState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
    onClickAction: () -> Unit,
) {
    // The source is remembered so that it survives recomposition, and it is passed to
    // clickableWithoutRipple so that press events reach isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // Each change in press state recomposes the button so the colour below can switch.
    val isPressed by interactionSource.collectIsPressedAsState()

    // lightIcon selects the light palette, and pressing selects the pressed variant within it. For
    // example, lightIcon true while pressed gives getLightIconPressedColor.
    val textColor = when {
        state.lightIcon && isPressed -> ColorTokens.getLightIconPressedColor()
        state.lightIcon -> ColorTokens.getLightIconColor()
        isPressed -> ColorTokens.getIconPressedColor()
        else -> ColorTokens.getIconColor()
    }

    // The amount is read out only when it is also visible, so the spoken and shown content match.
    val contentDescription = if (state.showAmount) {
        stringResource(R.string.go_to_trolley_with_items, state.amount)
    } else {
        stringResource(R.string.go_to_trolley)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .defaultMinSize(minWidth = 28.dp)
            .padding(contentPadding)
            .semantics(mergeDescendants = true) {
                // Because descendants are merged and the icon has a null description, screen
                // readers announce only this text for the whole button.
                this.contentDescription = contentDescription
            }
            .clickableWithoutRipple(interactionSource = interactionSource, onClick = onClickAction),
    ) {
        Icon(
            painterResource(R.drawable.ic_trolley_closed),
            contentDescription = null,
            modifier = Modifier
                .size(width = 24.dp, height = 24.dp)
                .testTag("trolleyIcon"),
            tint = textColor,
        )

        // The amount uses the same colour as the icon and sits 4dp to its right.
        if (state.showAmount) {
            Text(
                text = state.amount,
                style = AppTheme.typography.bodyStyle,
                color = textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .testTag("trolleyValue"),
            )
        }
    }
}
