/*
 * Holds a filter bar slot whose composable lambda draws nothing.
 */
package app.products.components

import androidx.compose.runtime.Composable

object ProductTypeFilterSingletons {
    val filterBarContent: @Composable (() -> Unit) = {
    }
}
