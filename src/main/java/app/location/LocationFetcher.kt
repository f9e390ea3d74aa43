/*
 * Wraps a one-shot current-location request in a Box result. A fix is Full only when both latitude
 * and longitude are non-zero. A null fix becomes a new Location, whose coordinates start at zero,
 * so it ends up Empty with a ValidationException. A cancellation is rethrown if the calling
 * coroutine is itself cancelled, and otherwise becomes Empty.
 */
package app.location

import android.location.Location
import app.location2.CurrentLocationSource
import app.location2.LocationRequests
import app.result.Box
import app.result.Box.Empty
import app.result.Box.Full
import com.google.android.gms.location.LocationRequest
import com.alrato.sdk.domain.validation.ValidationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class LocationFetcher(
        private val fusedLocationProvider: CurrentLocationSource
) {

    suspend fun getCurrentLocation(
            locationRequest: LocationRequest = LocationRequests().createLocationRequest()
    ): Box<Location> {
        return try {
            val location = fusedLocationProvider.getCurrentLocation(locationRequest) ?: Location("")
            // A zero latitude or longitude is treated as an invalid fix
            if (location.latitude == 0.0 || location.longitude == 0.0) {
                Empty(ValidationException("Validation error with $location"))
            } else {
                Full(location)
            }
        } catch (exception: CancellationException) {
            // ensureActive throws if this coroutine was cancelled, so only a cancellation that
            // does not come from the caller turns into Empty.
            coroutineContext.ensureActive()
            Empty(exception)
        }
    }
}
