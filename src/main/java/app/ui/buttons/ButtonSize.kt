/*
 * Sealed set of two fixed button heights: Large is 80 dp, Small 68 dp.
 */
package app.ui.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class ButtonSize {
    abstract val height: Dp

    class Large : ButtonSize() {
        override val height: Dp = 80.dp
    }

    class Small : ButtonSize() {
        override val height: Dp = 68.dp
    }
}
