package com.alrato.ui.buttons

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.IconSize

/**
 * [UnderlineButton] for a string resource, sized by [iconSize] (large by default), beside
 * [PrimaryButtonRes] and [SecondaryButtonRes].
 */
@Composable
fun UnderlineButtonRes(
    @StringRes text: Int,
    iconSize: IconSize = IconSize.Large(),
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = UnderlineButton(
    text = text,
    heightConstraint = iconSize,
    modifier = modifier,
    onClick = onClick,
)
