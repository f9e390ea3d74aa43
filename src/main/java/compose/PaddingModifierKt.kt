/*
 * Converts PaddingValues into a padding modifier and can drop the bottom inset.
 */
package compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Start and end are resolved for left-to-right layout whatever the actual layout direction is, and
 * with ignoreBottomInset set the bottom padding is zero.
 */
fun Modifier.withPaddingValues(
    paddingValues: PaddingValues,
    ignoreBottomInset: Boolean,
): Modifier = padding(
    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
    top = paddingValues.calculateTopPadding(),
    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
    bottom = if (ignoreBottomInset) 0.dp else paddingValues.calculateBottomPadding(),
)
