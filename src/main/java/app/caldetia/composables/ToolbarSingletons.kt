/*
 * Holds one RowScope composable lambda that draws nothing when invoked.
 */
package app.caldetia.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ToolbarSingletons {

    val composable: (@Composable RowScope.() -> Unit) =
        {
        }
}
