/*
 * Use case that asks the shop repository to clear the shop.
 */
package app.shop.usecases

import caldetia.repository.ShopRepository

class ClearShopUseCase(
    private val shopRepository: ShopRepository
) {
    suspend fun invoke() {
        shopRepository.clearShop()
    }
}
