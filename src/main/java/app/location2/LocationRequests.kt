/*
 * Builds a high-accuracy location request with a 10 000 ms interval and no minimum interval, and a
 * settings request that wraps a freshly built copy of it.
 */
package app.location2

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

class LocationRequests {
    fun createLocationRequest(): LocationRequest {
        val builder = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            updateIntervalInMillis
        )
        // Let's try to adjust it to our preference
        builder.setMinUpdateIntervalMillis(0)
        return builder.build()
    }

    fun createSettingsRequest(): LocationSettingsRequest {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest())
            .build()
    }

    companion object {
        /**
         * Passed as the interval; setMinUpdateIntervalMillis(0) lets updates arrive sooner than
         * this.
         */
        private const val updateIntervalInMillis: Long = 10_000
    }
}
