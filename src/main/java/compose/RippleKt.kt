/*
 * Exposes a ripple Indication factory that forwards its arguments to Material 3's ripple.
 */
package compose

import androidx.compose.foundation.Indication
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Unspecified radius and color defaults pass through unchanged.
 */
fun ripple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): Indication = androidx.compose.material3.ripple(bounded = bounded, radius = radius, color = color)
