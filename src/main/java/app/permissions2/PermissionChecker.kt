/*
 * Checks from a fragment whether its host activity holds every Android permission of an
 * AppPermission.
 */
package app.permissions2

import androidx.fragment.app.Fragment
import app.android.hasAllPermissions
import kotlinx.coroutines.flow.MutableSharedFlow

class PermissionChecker {
    private val events: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * As a member extension it can be called only inside a PermissionChecker scope, and
     * requireActivity throws if the fragment is not attached.
     */
    fun Fragment.checkPermission(appPermission: AppPermission): Boolean {
        return requireActivity().hasAllPermissions(appPermission)
    }
}
