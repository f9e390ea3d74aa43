/*
 * Draws one tab's label as body text inside a column, with 16 dp of bottom padding. The active
 * flag picks the active or inactive text color token. Because renderTab is a ColumnScope
 * extension, it can only be called from within a column.
 */
package app.recipes.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import app.typography.ColorTokens

internal class TabContentBody(
    private val active: Boolean,
    private val label: String,
) {
    @Composable
    fun ColumnScope.renderTab() {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 16.dp),
            color = if (active) ColorTokens.activeText else ColorTokens.inactiveText,
            style = AppTheme.typography.body,
        )
    }
}
