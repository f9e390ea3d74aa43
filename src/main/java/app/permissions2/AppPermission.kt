/*
 * Maps each app-level permission to the Android manifest permissions it needs; Location needs both
 * fine and coarse location.
 */
package app.permissions2

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA

enum class AppPermission(val permissions: Array<String>) {

    Location(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)),
    Camera(arrayOf(CAMERA));

    companion object
}
