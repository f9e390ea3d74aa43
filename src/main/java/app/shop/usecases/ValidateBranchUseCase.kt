/*
 * Links a membership number to a branch through the repository, reporting success as
 * Box.Full(Unit) and any thrown error as Box.Empty.
 */
package app.shop.usecases

import app.result.Box
import caldetia.repository.ShopRepository

class ValidateBranchUseCase(
    private val shopRepository: ShopRepository
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun validateMembership(branchId: String, membershipNumber: String): Box<Unit> {
        return try {
            shopRepository.linkMembership(branchId, membershipNumber)
            // Success here means only that linkMembership returned without throwing.
            Box.Full(Unit)
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
