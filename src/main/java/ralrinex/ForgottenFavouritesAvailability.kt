/*
 * Reports whether a page of forgotten-favourite products is non-empty. A failed fetch, a null
 * result or a null product list all give false.
 */
package ralrinex

import com.alrato.sdk.services.slot.model.SlotType

class ForgottenFavouritesAvailability(
    private val getForgottenFavourites: ForgottenFavouritesFetcher,
) {

    suspend fun hasForgottenFavourites(
        loadPosition: Int,
        size: Int,
        slotType: SlotType
    ): Boolean {
        return getForgottenFavourites
            .fetchForgottenFavourites(loadPosition, size, slotType)
            .getOrNull()?.products?.isNotEmpty() == true
    }
}
