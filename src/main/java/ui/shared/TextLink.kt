/*
 * Link-styled text in TextPrimary and the theme's link typography. The whole text is a single
 * click target that runs onClick, with its role set to button for accessibility services.
 */
package ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import theme.AppTheme
import theme.TextPrimary

/**
 * A tappable underlined text, announced as a button, that runs [onClick].
 */
@Composable
fun TextLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        color = TextPrimary,
        style = AppTheme.typography.link,
    )
}
