/*
 * One shared empty composable lambda that draws nothing when invoked.
 */
package app.ui.forms

import androidx.compose.runtime.Composable

internal object InnerTextFieldSingletons {
    val lambda: @Composable () -> Unit = {}
}
