/*
 * Suspending source of one location for a given request, possibly null.
 */
package app.location2

import android.location.Location
import com.google.android.gms.location.LocationRequest

interface CurrentLocationSource {
    suspend fun getCurrentLocation(
        locationRequest: LocationRequest,
    ): Location?
}
