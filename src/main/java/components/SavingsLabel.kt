package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * The savings text of a price option, drawn in the given highlight colour.
 */
@Composable
fun SavingsLabel(
    savings: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = savings,
        modifier = modifier,
        color = color,
        style = AppTheme.typography.labelStrong,
    )
}
