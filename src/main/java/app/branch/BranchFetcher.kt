package app.branch

import app.branch2.BranchRepository
import app.result.Box
import kotlinx.coroutines.rx3.awaitFirst
import kotlin.coroutines.cancellation.CancellationException
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType

class BranchFetcher(private val branchService: BranchRepository) {

    suspend fun fetchBranch(
        latitude: Double,
        longitude: Double,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType
    ): Box<GetBranchResponse> {
        // Any failure from the request or from awaiting it comes back as Box.Empty holding the
        // throwable, so this method only throws when the calling coroutine is cancelled.
        return try {
            val result = branchService.findBranchesByLocation(latitude, longitude, fulfilmentType, serviceType).awaitFirst()
            Box.Full(result)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
