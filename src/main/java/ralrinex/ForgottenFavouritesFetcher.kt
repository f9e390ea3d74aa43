/*
 * Requests a page of forgotten-favourite products from the search repository. runCatching wraps
 * anything thrown in a failed Result instead of letting it propagate.
 */
package ralrinex

import category.TopCategory
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams.ForgottenFavouriteParams
import com.alrato.sdk.services.slot.model.SlotType

class ForgottenFavouritesFetcher(private val searchRepository: SearchRepository) {

    suspend fun fetchForgottenFavourites(loadPosition: Int, size: Int, slotType: SlotType) = runCatching {
        searchRepository.getForgottenFavouriteProducts(
            params = ForgottenFavouriteParams(
                categoryId = if (slotType.isEntertainingCollection()) TopCategory.ENTERTAINMENT.id else null,
                start = loadPosition,
                size = size,
            ),
        )
    }
}
