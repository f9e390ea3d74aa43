/*
 * Builds list rows that place a marker before a line of text: a bullet character in one case and a
 * tick image in the other. The text is moved right with start padding.
 */
package ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources7.DrawableIds
import theme.AppTheme
import theme.textColorDefault

@Composable
fun BulletText(
    text: String,
    style: TextStyle,
    color: Color,
    indent: Dp,
    modifier: Modifier = Modifier
) {
    // The bullet uses the text's own style and color so the two match. For example, indent = 8.dp
    // leaves an 8dp gap between the bullet and the text.
    Row(modifier = modifier)
    {
        Text(text = "\u2022", style = style, color = color)
        Text(
            text = text, style = style, color = color,
            modifier = Modifier.padding(start = indent)
        )
    }
}

@Composable
fun CheckedListItem(text: String, style: TextStyle = AppTheme.typography.listItem, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The tick is decorative and has no content description. Its height stays at 16dp whatever
        // the text style is.
        Image(
            painter = painterResource(id = DrawableIds.ic_list_tick),
            contentDescription = null,
            modifier = Modifier.height(16.dp)
        )
        // The color is fixed to the default text color, so callers can change the style but not
        // the color.
        Text(
            text = text,
            style = style,
            color = textColorDefault,
            modifier = Modifier.padding(start = 12.dp)
        )
    }
}
