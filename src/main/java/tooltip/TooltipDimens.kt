/*
 * Groups the colour and size values a tooltip is drawn with behind a sealed type, with Default as
 * the one set of values given here.
 */
package tooltip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens.colorCLower

internal sealed class TooltipDimens {
    abstract val backgroundColor: Color
    abstract val shadowRadius: Dp
    abstract val arrowWidth: Dp
    abstract val arrowHeight: Dp
    abstract val cornerRadius: Dp
    abstract val anchorShapePadding: Dp
    /** The inverted flag of the theme around the action button. */
    abstract val buttonTheme: Boolean

    /**
     * True only for the Default variant, checked by type and not by comparing any of the values.
     */
    val isDefault
        get() = this is Default

    class Default : TooltipDimens() {
        override val backgroundColor = colorCLower
        override val shadowRadius: Dp = 4.dp
        override val arrowWidth: Dp = 18.dp
        override val arrowHeight: Dp = 10.dp
        override val cornerRadius: Dp = 12.dp
        override val anchorShapePadding: Dp = 16.dp
        override val buttonTheme = false
    }
}
