package app.location2

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest

class FusedLocationSource(
    private val client: FusedLocationProviderClient
) : CurrentLocationSource {
    override suspend fun getCurrentLocation(
        locationRequest: LocationRequest,
    ): Location? {
        // 20 000 ms, or 20 s, passed to withTimeout.
        val timeoutInMillis: Long = 20_000L

        return withTimeout(timeoutInMillis) {
            // this is the withTimeout block's scope. Its isActive decides between success and
            // CancellationException in the callback.
            suspendCancellableCoroutine { continuation ->
                val callback = SingleLocationCallback(
                    scope = this,
                    continuation = continuation,
                    locationProviderClient = client
                )

                // Without this, a cancelled wait would leave the callback registered and receiving
                // updates.
                continuation.invokeOnCancellation {
                    client.removeLocationUpdates(callback)
                }

                // Callbacks run on the main thread's looper.
                client.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
                // The callback removes itself from the client after the first result;
                // on cancellation it is removed by the handler above.
            }
        }
    }

    companion object
}
