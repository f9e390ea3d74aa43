/*
 * Switches an app bar's elevation between a dimension resource and zero.
 */
package app.snackbar.helpers

import androidx.core.view.ViewCompat
import app.resources7.DimenIds
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setElevationEnabled(visible: Boolean) {
    // When disabled the elevation is exactly 0f, so no shadow is drawn. When enabled, getDimension
    // returns the resource already converted to pixels.
    val elevationValue = when (visible) {
        true -> resources.getDimension(DimenIds.default_four_dp)
        false -> 0f
    }

    ViewCompat.setElevation(this, elevationValue)
}
