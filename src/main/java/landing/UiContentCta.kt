/*
 * Holds a call-to-action's label, its text and background colours, and its url.
 */
package landing

import androidx.compose.ui.graphics.Color

data class UiContentCta(
    val label: String,
    val textColor: Color,
    val backgroundColor: Color,
    val url: String
)
