package viewutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the system navigation bar of the window this view is attached to; a detached view does nothing.
 */
fun View.hideNavigationUi() {
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.navigationBars())
}

/**
 * Shows the system navigation bar again after hideNavigationUi.
 */
fun View.showNavigationUi() {
    ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.navigationBars())
}
