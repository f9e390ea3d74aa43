/*
 * Sealed set of three icon heights: Small is 36 dp, Medium 40 dp and Large 48 dp.
 */
package app.ui.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class IconSize {
    abstract val height: Dp

    class Small : IconSize() {
        override val height: Dp = 36.dp
    }

    class Medium : IconSize() {
        override val height: Dp = 40.dp
    }

    class Large : IconSize() {
        override val height: Dp = 48.dp
    }
}
