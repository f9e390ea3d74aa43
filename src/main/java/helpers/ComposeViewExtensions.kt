package helpers

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Disposes the composition when the view's lifecycle owner (a fragment's view) is destroyed.
 */
fun ComposeView.disposeOnViewLifecycleDestroy() =
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
