package location

import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.dispatch.DispatcherProvider
import app.location2.CurrentLocationSource
import app.location2.LocationRequests
import app.result.Box
import com.google.android.gms.location.LocationRequest
import com.alrato.sdk.domain.validation.ValidationException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger

class LocationPostcodeResolver(
    private val fusedLocationProvider: CurrentLocationSource,
    private val geocoder: Geocoder,
    private val logger: Logger
) {

    /**
     * Resolves the current device location and obtains the postcode.
     * The function suspends until the location and postcode are obtained or an error occurs.
     * @param dispatcherProvider The dispatcher provider for coroutine context switching.
     * @param locationRequest The configuration for the location request.
     * @return A Box containing the postcode if successful, or an error if the operation fails.
     */
    suspend fun resolvePostcode(
        dispatcherProvider: DispatcherProvider,
        locationRequest: LocationRequest = LocationRequests().createLocationRequest()
    ): Box<String> {
        // A cancelled location request returns an empty Box holding that exception instead of
        // throwing. Other exceptions are not caught here.
        val location = try {
            fusedLocationProvider.getCurrentLocation(
                locationRequest
            )
        } catch (e: CancellationException) {
            return Box.Empty(e)
        }
        val validString = findPostcode(location, dispatcherProvider)
        // A null location, no geocoder match, a caught IOException or a missing postal code all
        // arrive here as an empty string, which becomes a ValidationException.
        return if (validString.isNotEmpty()) Box.Full(validString) else Box.Empty(
            ValidationException(
                "Validation error with $validString"
            )
        )
    }

    private suspend fun findPostcode(location: Location?, dispatcherProvider: DispatcherProvider): String {
        if (location == null) return ""
        val currentLat = location.latitude
        val currentLong = location.longitude

        // Requests at most one result, because only the first address is used.
        val address = reverseGeocode(geocoder, currentLat, currentLong, 1, dispatcherProvider)
        return address?.postalCode ?: ""
    }

    private suspend fun reverseGeocode(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        maxResults: Int,
        dispatcherProvider: DispatcherProvider
    ) : Address? {
        // Geocoder lookups block, so they run on the IO dispatcher.
        return withContext(dispatcherProvider.io()) {
            var address: Address? = null
            try {
                // A null or empty result list leaves the address null.
                geocoder.getFromLocation(latitude, longitude, maxResults)?.let {
                    if (it.isNotEmpty()) {
                        address = it.first()
                    }
                }
            } catch (e: IOException) {
                // An IOException is logged and the lookup yields null. Other exceptions propagate
                // to the caller.
                logger.logError(
                    "GetDeviceLocationPostCode",
                    e,
                    "\uD83D\uDCA5 Getting address from location \uD83D\uDCA5"
                )
            }
            return@withContext address
        }
    }

    companion object
}
