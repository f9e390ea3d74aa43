package app.snackbar.helpers

import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Status bar set-up for screens: its colour and whether its icons and text are drawn dark (for
 * light backgrounds) or light.
 */
object StatusBarStyle {

    @JvmStatic
    fun setStatusBarMode(window: Window, useDarkText: Boolean, @ColorInt color: Int) {
        window.setStatusBarMode(useDarkText, color)
    }
}

/**
 * Colours the status bar with [color] (-1 is white, 0 transparent) and draws its icons dark when
 * [darkText] is true.
 */
fun Window.setStatusBarMode(darkText: Boolean, @ColorInt color: Int) {
    statusBarColor = color
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = darkText
}

/**
 * Keeps this view's content below the status bar: its top padding becomes the padding it had when
 * this was called plus the status bar inset, each time insets are applied.
 */
fun View.applyStatusBarPadding() {
    val initialTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = initialTop + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
