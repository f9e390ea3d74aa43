/*
 * Wraps the repository's shop status call so callers get a Box instead of a throw: Full with the
 * status on success, Empty holding the caught error.
 */
package caldetia.shop

import app.result.Box
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import caldetia.repository.ShopRepository

class CaldeTiaShopStatusFetcher(
    private val shopRepository: ShopRepository
) {
    suspend fun getShopStatus(): Box<CaldeTiaShopStatusInfo> {
        return try {
            Box.Full(shopRepository.getShopStatus())
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
