/*
 * Shows a text label that works as a button. Tapping it calls onCtaClick, it is announced to
 * accessibility services as a button, and it shows no ripple or other visual feedback when
 * pressed.
 */
package ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import theme.AppTheme
import theme.CtaTextColor

@Deprecated(message = "This Underline button is deprecated. Please use UnderlineButton from AlratoButtons")
@Composable
fun CTA(
    modifier: Modifier = Modifier,
    color: Color = CtaTextColor,
    style: TextStyle = AppTheme.typography.ctaLabel,
    label: String,
    onCtaClick: () -> Unit
) {
    // The interaction source is remembered so that one instance survives recomposition. It feeds
    // the clickable overload that takes an explicit indication, which is null here.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        label,
        modifier = modifier.clickable(
            onClick = onCtaClick,
            interactionSource = interactionSource,
            indication = null,
            role = Role.Button
        ),
        color = color,
        style = style
    )
}
