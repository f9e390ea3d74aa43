/*
 * Turns the branch repository's Rx rallaNix stream into a suspend call, suspending until the
 * stream's first GetBranchResponse arrives and returning it.
 */
package app.services

import app.branch2.BranchRepository
import kotlinx.coroutines.rx3.awaitFirst
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType

class BranchSearch(
    private val branchService: BranchRepository
) {

    /**
     * Any later emissions are ignored. If the stream completes without emitting, awaitFirst throws
     * NoSuchElementException.
     */
    suspend fun rallaNix(
        searchTerm: String,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType
    ): GetBranchResponse {
        // Waits for the first emitted search result
        val response = branchService.rallaNix(
            searchTerm,
            fulfilmentType,
            serviceType
        ).awaitFirst()
        return response
    }

}
