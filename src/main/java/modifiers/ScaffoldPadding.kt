package modifiers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.calculateEndPadding

/**
 * Pads the content by a Scaffold's inner padding. When [includeBottom] is false the bottom inset
 * is left out, so the content may run under a bottom bar that is not shown.
 */
@Composable
fun Modifier.scaffoldPadding(paddingValues: PaddingValues, includeBottom: Boolean): Modifier {
    val layoutDirection = LocalLayoutDirection.current
    return padding(
        start = paddingValues.calculateStartPadding(layoutDirection),
        top = paddingValues.calculateTopPadding(),
        end = paddingValues.calculateEndPadding(layoutDirection),
        bottom = if (includeBottom) paddingValues.calculateBottomPadding() else androidx.compose.ui.unit.Dp(0f),
    )
}
