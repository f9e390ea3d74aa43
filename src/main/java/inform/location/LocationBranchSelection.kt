/*
 * Sealed selection result whose only case carries the chosen Branch.
 */
package inform.location

import com.alrato.sdk.services.branch.model.Branch

sealed class LocationBranchSelection {
    class BranchSelected(val branch: Branch) : LocationBranchSelection()
}
