/*
 * Loads a branch by id on the IO dispatcher and turns the outcome into a `ScanResult`. The lookup
 * is first wrapped in a `Box`, then mapped to either a branch result or an error result.
 */
package app.branch3

import app.branch2.BranchRepository
import app.dispatch.DispatcherProvider
import app.error.ErrorState
import app.result.Box
import app.scan.ScanResult
import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.withContext

class BranchFetcher(private val dispatcherProvider: DispatcherProvider, private val branchService: BranchRepository) {

    suspend fun fetchBranch(branchId: String): ScanResult =
        withContext(dispatcherProvider.io()) {
            // Builds the `Box` explicitly so that both a thrown error and a null result end up on
            // the same error path.
            val getBranch: Box<Branch> = try {
                // `checkNotNull` throws `IllegalStateException` when the repository returns null,
                // so a missing branch becomes `Box.Empty`.
                Box.Full(checkNotNull(branchService.fetchBranch(branchId)))
            } catch (e: Throwable) {
                Box.Empty(e)
            }
            // Turns the failure cause into an `ErrorState` for the caller.
            when (getBranch) {
                is Box.Full -> ScanResult.BranchResult(getBranch.value)
                is Box.Empty -> ScanResult.ErrorResult(ErrorState.fromThrowable(getBranch.cause))
            }
        }
}
