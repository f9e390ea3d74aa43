/*
 * Checks the device location settings against the high-accuracy request and reports the outcome as
 * a LocationSettingsResult on a shared flow. checkLocationSettings2 starts the check and suspends
 * until events emits; on completion it either passes a resolution IntentSenderRequest to onLaunch
 * or reports at once through reportResult. After a launch nothing here emits, so the suspended
 * call waits for the next emission, such as a result code passed to reportResult.
 */
package app.location2

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import app.location2.LocationSettingsResult

class LocationSettingsResolver {
    val events: MutableSharedFlow<LocationSettingsResult> = MutableSharedFlow()

    suspend fun Fragment.checkLocationSettings2(
        onLaunch: (IntentSenderRequest) -> Unit
    ): LocationSettingsResult {
        val client = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(LocationRequests().createSettingsRequest())

        task.addOnCompleteListener {
            var launched = false
            handleSettingsResult(task) { request ->
                onLaunch(request)
                launched = true
            }
            if (!launched) {
                // A success maps to -1, which reportResult turns into Resolved; a failure that
                // launched nothing maps to 0, giving Cancelled.
                reportResult(if (task.isSuccessful) -1 else 0)
            }
        }

        // Suspends until the next value on events. In this class only reportResult emits; a
        // satisfied check or a failure that launches no dialog is reported through it as well.
        return events.first()
    }

    fun Fragment.reportResult(
        resultCode: Int
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only -1 counts as resolved; any other code, such as 0, becomes Cancelled.
            val result = if (resultCode == -1) {
                LocationSettingsResult.Resolved
            } else {
                LocationSettingsResult.Cancelled
            }

            events.emit(result)
        }
    }

    private fun handleSettingsResult(
        task: Task<LocationSettingsResponse>,
        onLaunch: (IntentSenderRequest) -> Unit
    ) {
        // task.result throws when the task failed, and the thrown exception's cause becomes the
        // failure; a success returns here with nothing launched.
        val exception = try {
            task.result
            return
        } catch (e: Exception) {
            e.cause
        }

        // A null cause or any non-ApiException ends here with no launch.
        if (exception !is ApiException) {
            return
        }

        // Only RESOLUTION_REQUIRED launches; other status codes fall through with no launch.
        when (exception.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    val resolvableException = exception as ResolvableApiException
                    val intentSender = resolvableException.resolution.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    onLaunch(request)
                } catch (exception: IntentSender.SendIntentException) {
                    // show nothing
                } catch (tipe: ClassCastException) {
                    // show nothing
                }
            }
        }
    }
}
