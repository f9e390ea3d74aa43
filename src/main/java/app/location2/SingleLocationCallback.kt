/*
 * On a location result, hands the scope and continuation read from weak references to
 * EndOfTransactionBarcodes.ifBothNotNull, whose block resumes the continuation: with the first
 * location, or null when there is none, if the scope is active, and with a CancellationException
 * otherwise. Every result then unregisters the callback from the client and clears all three weak
 * references, so later reads of them yield null.
 */
package app.location2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import app.core.booleans.EndOfTransactionBarcodes

class SingleLocationCallback(
    scope: CoroutineScope,
    continuation: Continuation<Location?>,
    locationProviderClient: FusedLocationProviderClient
): LocationCallback() {
    private val scopeRef: WeakReference<CoroutineScope?> = WeakReference(scope)
    private val continuationRef: WeakReference<Continuation<Location?>?> = WeakReference(continuation)
    private val clientRef: WeakReference<FusedLocationProviderClient?> = WeakReference(locationProviderClient)

    override fun onLocationResult(result: LocationResult) {
        EndOfTransactionBarcodes.ifBothNotNull(scopeRef.get(), continuationRef.get()) { scope, continuation ->
            continuation.resumeWith(
                when {
                    scope.isActive -> {
                        val location = result.locations.firstOrNull()
                        Result.success(location)
                    }

                    else -> Result.failure(CancellationException())
                }
            )
        }
        clearReferences()
    }

    private fun clearReferences() {
        val client = clientRef.get()
        // If the client was already collected, nothing is unregistered here.
        client?.removeLocationUpdates(this)

        scopeRef.clear()
        continuationRef.clear()
        clientRef.clear()
    }
}
