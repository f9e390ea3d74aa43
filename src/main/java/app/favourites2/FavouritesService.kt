package app.favourites2

import com.alrato.sdk.services.favourites.remote.model.RemoteFavourite
import com.alrato.sdk.services.search.client.model.response.CategoryFilter
import com.alrato.sdk.services.search.model.SearchParams
import app.search.params.ProductsResult

/**
 * Each call suspends for a network request. If inStoreFavouritesEnabled is true, favourites bought
 * in branch are included along with those bought online or picked by the user. Otherwise the
 * branch purchases are left out.
 */
interface FavouritesService {

  /** Requests an update of all the customer's favourites.
   * @return The user's favourites.
   */
  suspend fun refreshFavourites(inStoreFavouritesEnabled: Boolean): List<RemoteFavourite>

  /** Get all the User's Favourites Category filters as a list of [CategoryFilter]. */
  suspend fun getFavouritesCategories(inStoreFavouritesEnabled: Boolean): List<CategoryFilter>

  /**Add the given favourite to the user's list of favourites.
   * @param lineNumber The lineNumber of the product to be added to favourites
   */
  suspend fun addFavourite(lineNumber: String) : RemoteFavourite

  /** Remove the given product from the user's list of favourites.
   * @param lineNumber The lineNumber of the product to be removed from favourites
   */
  suspend fun removeFavourite(lineNumber: String)

  /** Get [ProductsResult] returning a list of all the User's favourite
   *  products. This is populated with the products details.
   *  @param favouriteParams [SearchParams.TextSearchParams]
   */
  suspend fun getFavouriteProducts(
    favouriteParams: SearchParams.TextSearchParams, inStoreFavouritesEnabled: Boolean
  ): ProductsResult
}
