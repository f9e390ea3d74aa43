/*
 * Builds IconParams for composables. iconValues pairs an icon Int with a tint and wraps both in a
 * private implementation. When no tint is given, it uses the ambient content color with its alpha
 * replaced by the ambient content alpha.
 */
package icons

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object IconDefaults {

    /**
     * Must run inside composition, because the default tint reads composition locals.
     */
    @Composable
    fun iconValues(
        icon: Int,
        tint: Color = LocalContentColor.current.copy(
            alpha = LocalContentAlpha.current
        )
    ): IconParams {
        return IconParamsImpl(
            icon = icon,
            tint = tint
        )
    }
}

private class IconParamsImpl(
    override val icon: Int,
    override val tint: Color
) : IconParams
