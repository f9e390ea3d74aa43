package ui.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A line of text after a bullet; the bullet takes [bulletWidth], so wrapped lines stay aligned
 * with the first.
 */
@Composable
fun BulletPointText(
    text: String,
    style: TextStyle,
    color: Color,
    bulletWidth: Dp,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        Text(text = "\u2022", style = style, color = color, modifier = Modifier.width(bulletWidth))
        Text(text = text, style = style, color = color)
    }
}
