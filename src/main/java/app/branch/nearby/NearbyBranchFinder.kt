/*
 * Finds the branch close to the device. It first reads the device location, then asks for branches
 * near those coordinates for collection and the home entertaining service, and returns the first
 * one listed at a distance of at most 0.2. If either lookup fails, the cause is logged and the
 * result is null.
 */
package app.branch.nearby

import android.location.Location
import app.branch.BranchFetcher
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import app.location.LocationFetcher
import app.result.Box
import logging.Logger

class NearbyBranchFinder(
        private val getDeviceCoordinates: LocationFetcher,
        private val getBranchesByCoordinates: BranchFetcher,
        private val logger: Logger
) {

    companion object {}

    suspend fun findNearestBranch(): Branch? {
        val locationBox = getDeviceCoordinates.getCurrentLocation()
        // A failed location lookup ends the search with null before any branch request is made.
        val location = when (val box = locationBox) {
                is Box.Full -> box.value
                is Box.Empty -> {
                    logger.logError("GetNearbyBranch", box.cause, "Failed to get device coordinates")
                    null
                }
        } ?: return null

        val branchesBox = getBranchesByCoordinates.fetchBranch(location.latitude,
                location.longitude,
                FulfilmentType.COLLECTION,
                ServiceType.ENTERTAINING_PLACED_AT_HOME)
        val nearbyBranches = when (val box = branchesBox) {
                is Box.Full -> box.value
                is Box.Empty -> {
                    logger.logError("GetNearbyBranch", box.cause, "Failed to get branches by coordinates")
                    null
                }
        }?.branches

        // This takes the first entry within 0.2 in the order the fetcher returned them, without
        // sorting by distance. A failed fetch or no entry in range gives null.
        val foundBranch = nearbyBranches?.firstOrNull { it.distance <= 0.2f }?.branch
        logger.logDebug("GetNearbyBranch", message = "Nearby branch: $foundBranch")
        return foundBranch
    }
}
