package helpers

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [listener] with the view and each window insets it receives; the insets are passed on
 * unconsumed.
 */
fun View.setWindowInsetsListener(listener: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        listener(view, windowInsets)
        windowInsets
    }
}
