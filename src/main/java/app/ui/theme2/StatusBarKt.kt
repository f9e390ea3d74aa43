/*
 * Resolves a color resource and applies it as the activity's status bar color.
 */
package app.ui.theme2

import android.app.Activity
import androidx.core.content.ContextCompat

fun Activity.setStatusBarColor(colorResId: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorResId)
}
