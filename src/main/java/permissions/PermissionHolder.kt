package permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/**
 * A runtime permission that a screen may request, together with the callback for the request
 * it has in flight. The system's answer (granted or not) goes to [onResult] first, then to the
 * pending callback, once.
 */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionHolder internal constructor(private val onResult: (Boolean) -> Unit) {
    internal lateinit var permissionState: PermissionState
    private var pendingResult: (() -> Unit)? = null

    /**
     * Shows the system prompt. [onAnswered] runs once the user has answered it.
     */
    fun request(onAnswered: () -> Unit) {
        pendingResult = onAnswered
        permissionState.launchPermissionRequest()
    }

    /**
     * Drops the callback of a request in flight, so a late answer only reaches [onResult].
     */
    fun dismiss() {
        pendingResult = null
    }

    internal fun deliver(isGranted: Boolean) {
        onResult(isGranted)
        val pending = pendingResult
        pendingResult = null
        pending?.invoke()
    }
}

/**
 * Remembers a [PermissionHolder] for [permission]; [onResult] gets each answer of the system
 * prompt.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionHolder(permission: String, onResult: (Boolean) -> Unit): PermissionHolder {
    val holder = remember(permission) { PermissionHolder(onResult) }
    holder.permissionState = rememberPermissionState(permission) { isGranted -> holder.deliver(isGranted) }
    return holder
}
