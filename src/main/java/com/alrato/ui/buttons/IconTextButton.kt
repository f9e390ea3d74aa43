/*
 * Composes an outlined button from a string resource and a drawable icon.
 */
package com.alrato.ui.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.IconSize

/**
 * A secondary (outlined) button showing [icon] beside the text of [buttonTextId].
 */
@Composable
fun IconTextButton(
    @StringRes buttonTextId: Int,
    modifier: Modifier = Modifier,
    state: AlratoButtonState = AlratoButtonState.Enabled(),
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    // Delegates to SecondaryButton with a fixed large height constraint, passing the icon as
    // iconValues and the state as buttonState.
    SecondaryButton(
        text = buttonTextId,
        heightConstraint = IconSize.Large(),
        modifier = modifier,
        buttonState = state,
        iconValues = icon,
        onClick = onClick,
    )
}
