/*
 * Supplies a reusable composable lambda that draws Material's default tab-row divider.
 */
package tabs.ui

import androidx.compose.material.TabRowDefaults as ScrollableTabRowDefaults
import androidx.compose.runtime.Composable

internal val defaultScrollableTabRowDivider: @Composable () -> Unit = {
    ScrollableTabRowDefaults.Divider()
}
