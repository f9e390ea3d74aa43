package scaffold

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Frame of a screen-level bottom sheet: while the sheet is visible, system back closes it through
 * onClose instead of leaving the screen.
 */
@Composable
fun Scaffold(
    isVisible: Boolean,
    onClose: () -> Unit,
) {
    BackHandler(enabled = isVisible, onBack = onClose)
}
