/*
 * Returns the repository's branch id as Box.Full, or any thrown error as Box.Empty.
 */
package app.shop.usecases

import app.result.Box
import com.alrato.caldetia.domain.models.shop.BranchId
import caldetia.repository.ShopRepository

class GetBranchIdUseCase(
    private val shopRepository: ShopRepository
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getBranchId(): Box<BranchId> {
        return try {
            // requireNotNull turns a null id into an exception, so a missing branch id ends up as
            // Box.Empty.
            Box.Full(requireNotNull(shopRepository.getBranchId()))
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
