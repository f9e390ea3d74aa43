/*
 * Makes a ComposeView dispose its composition when the lifecycle owning its view tree is
 * destroyed, rather than when the view is detached.
 */
package app.snackbar.helpers

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

fun ComposeView.setDisposeOnLifecycleDestroyed() {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
}
