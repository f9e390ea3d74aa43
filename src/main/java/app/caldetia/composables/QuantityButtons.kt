/*
 * Draws a vertical quantity stepper: a minus button, the quantity text between two dividers, then
 * a plus button. Both buttons report through the single onItemAmountChanged callback. Minus wraps
 * the item id in InternalItemId.InternalIdFirst and plus wraps it in InternalIdSecond, so the
 * caller tells them apart by subtype. The quantity string is only displayed; nothing here keeps a
 * count, so the caller must pass the new quantity to change the text.
 */
package app.caldetia.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.caldetia.sheet.InternalItemId
import theme.AppTheme
import app.typography.ColorTokens

@Composable
fun QuantityButtons(itemInternalId: String, quantity: String, onItemAmountChanged: (InternalItemId) -> Unit) {
    // Each button has its own remembered source, so pressing one never recolours the other and
    // press state survives recomposition.
    val minusInteractionSource = remember { MutableInteractionSource() }
    val plusInteractionSource = remember { MutableInteractionSource() }
    // These turn press and release interactions into State, so the colours below are recomputed
    // whenever a button is pressed or released.
    val minusPressed by minusInteractionSource.collectIsPressedAsState()
    val plusPressed by plusInteractionSource.collectIsPressedAsState()
    // A pressed button turns colorCLower; otherwise minus uses colorLLower and plus uses
    // colorRLower.
    val minusButtonColour = when (minusPressed) {
        true -> ColorTokens.colorCLower
        else -> ColorTokens.colorLLower
    }
    val plusButtonColour = when (plusPressed) {
        true -> ColorTokens.colorCLower
        else -> ColorTokens.colorRLower
    }
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // size(36) and background give a 36dp coloured square in the layout. wrapContentSize with
        // unbounded lets the next size(44) overflow it by 4dp on each side, centred, so the
        // clickable area grows without moving neighbours. With indication null there is no ripple,
        // and the colour swap is the only press feedback. ContentScale.None draws the icon at its
        // own size, centred.
        Image(
            painter = painterResource(DrawableIds.spg_minus_sign),
            contentDescription = null,
            // The 36dp button keeps a 44dp touch target
            modifier = Modifier
                .size(36.dp)
                .background(minusButtonColour)
                .wrapContentSize(Alignment.Center, unbounded = true)
                .size(44.dp)
                .clickable(
                    interactionSource = minusInteractionSource,
                    indication = null,
                    role = Role.Button,
                    onClick = {
                        onItemAmountChanged.invoke(
                            InternalItemId.InternalIdFirst(itemInternalId)
                        )
                    }
                )
                .semantics {
                    // Besides the tag, the drawable id is handed to TestSemanticsProperties so
                    // tests can match the icon shown.
                    this.testTag = "spgProductMinusButton"
                    TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.spg_minus_sign)
                },
            contentScale = ContentScale.None
        )
        // The 36dp cell matches the buttons' layout size; the dividers on its top and bottom edges
        // set the text apart from the buttons.
        Box(
            Modifier.size(36.dp),
        ) {
            Divider(
                color = ColorTokens.colorLLower,
                modifier = Modifier.align(Alignment.TopCenter),
            )
            Text(
                text = quantity,
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("spgProductQuantityOpened"),
                color = ColorTokens.colorDLower,
                style = AppTheme.typography.bodyLarge,
            )
            Divider(
                color = ColorTokens.colorLLower,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
        // Mirrors the minus button, but it sends InternalIdSecond and tints its icon colorULower;
        // the minus icon is drawn untinted.
        Image(
            painter = painterResource(DrawableIds.ic_plus),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .background(plusButtonColour)
                .wrapContentSize(Alignment.Center, unbounded = true)
                .size(44.dp)
                .clickable(
                    interactionSource = plusInteractionSource,
                    indication = null,
                    role = Role.Button,
                    onClick = {
                        onItemAmountChanged.invoke(
                            InternalItemId.InternalIdSecond(itemInternalId)
                        )
                    }
                )
                .semantics {
                    this.testTag = "spgProductPlusButton"
                    TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_plus)
                },
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(ColorTokens.colorULower),
        )
    }
}
