package compose

import X.J_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme.V_2

/**
 * Dp.Unspecified passes as NaN; color passes as its packed bits.
 */
fun ripple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): J_2 = V_2.b(bounded = bounded, radius = radius.value, color = color.value.toLong())
