/*
 * A single Text draws the whole tag; the pill shape comes from its modifier chain, with no
 * separate container.
 */
package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A small rounded pill that shows a status label in the given colours.
 */
@Composable
fun StatusTag(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the fill covers the padding too; RoundedCornerShape(50)
    // is a percentage, giving fully round ends at any height.
    Text(
        text = text,
        color = textColor,
        style = AppTheme.typography.bodyMedium,
        maxLines = 1,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
