package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's shadow heights: a raised surface (a toolbar over scrolled content) casts this shadow.
 */
object Elevation {
    val raised: Dp = 4.dp
}
