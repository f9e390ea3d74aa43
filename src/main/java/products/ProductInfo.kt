package products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme

/**
 * The product line of a voucher card: the item title on one line, and the subtitle (for example
 * the pack size) below it in the secondary text style.
 */
@Composable
fun ProductInfo(
    itemTitle: String,
    subtitle: String,
) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = itemTitle,
            color = AppTheme.colors.bodyText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
        Text(
            text = subtitle,
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodySmall,
        )
    }
}
