/*
 * Context-level helpers: hasPermission tests ContextCompat.checkSelfPermission against
 * PERMISSION_GRANTED, and isGpsEnabled reports whether the GPS provider is switched on, not
 * whether a location fix exists.
 */
package app.android

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.isGpsEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
