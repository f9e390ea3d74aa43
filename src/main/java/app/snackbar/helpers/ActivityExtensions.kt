/*
 * Sets the activity window's status bar color from a color resource resolved against this
 * activity.
 */
package app.snackbar.helpers

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Activity.setStatusBarColorRes(@ColorRes colorResId: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorResId)
}
