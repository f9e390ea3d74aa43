package app.snackbar.helpers

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import permissions.PermissionHolder

/**
 * Picks the next step for the holder's permission: already granted goes to [onUserFaqsAction];
 * after an earlier refusal (the system wants a rationale) the user is sent on with [onLater];
 * otherwise the system prompt is shown and [onPermissionResult] runs once it is answered.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun handlePermissionState(
    holder: PermissionHolder,
    onUserFaqsAction: () -> Unit,
    onLater: () -> Unit,
    onPermissionResult: () -> Unit,
) {
    val status = holder.permissionState.status
    when {
        status.isGranted -> onUserFaqsAction()
        status.shouldShowRationale -> onLater()
        else -> holder.request(onPermissionResult)
    }
}
