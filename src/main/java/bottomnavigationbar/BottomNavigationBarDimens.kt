/*
 * Holds the fixed sizes the bottom navigation bar reads: a 59.dp bar height, an 8.dp value and a
 * 16.dp value, each behind a read-only getter.
 */
package bottomnavigationbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object BottomNavigationBarDimens {
    private val defaultSpacing = 8.dp
    private val defaultHeight = 59.dp
    private val defaultHorizontalPadding = 16.dp

    val height: Dp
        get() = defaultHeight

    val spacing: Dp
        get() = defaultSpacing

    val horizontalPadding: Dp
        get() = defaultHorizontalPadding
}
