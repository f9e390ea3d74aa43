/*
 * Returns the repository's shop id as Box.Full, or any thrown error as Box.Empty.
 */
package app.shop.usecases

import app.result.Box
import com.alrato.caldetia.domain.models.shop.ShopId
import caldetia.repository.ShopRepository

class GetShopIdUseCase(
    private val shopRepository: ShopRepository
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getShopId(): Box<ShopId?> {
        return try {
            val shopId = shopRepository.getShopId()
            // Unlike the branch id, a null shop id is kept and returned as Box.Full(null).
            Box.Full(shopId)
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
