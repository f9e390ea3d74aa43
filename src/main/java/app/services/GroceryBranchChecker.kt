/*
 * Checks that a branch offers grocery service. It returns normally if so, or throws
 * UnsupportedGroceryCollectionException otherwise.
 */
package app.services

import app.branch2.BranchRepository
import com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.exception.UnsupportedGroceryCollectionException
import com.alrato.sdk.services.branch.model.ServiceType

class GroceryBranchChecker(private val branchService: BranchRepository) {

    suspend fun validateGroceryBranch(branchId: String) {
        val branch = branchService.fetchBranch(branchId)

        // A branch that cannot be fetched (null) is rejected the same way as one whose services
        // lack GROCERY.
        if (branch == null || ServiceType.GROCERY !in branch.services) {
            throw UnsupportedGroceryCollectionException()
        }
    }

}
