/*
 * Starts a favourites refresh and a load of the visible categories at the same time, then returns
 * the categories in a Box. A failed refresh is only logged; a failure while loading categories
 * gives Box.Empty holding the throwable.
 */
package favourites.usecase

import app.favourites3.FavouritesRepository
import app.featuretoggle.FeatureToggleHelper
import app.result.Box
import com.alrato.sdk.domain.core.favourites.FavouriteCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import logging.Logger

class RefreshFavouriteCategories internal constructor(
  private val refreshFavourites: RefreshFavourites,
  private val favouritesRepository: FavouritesRepository,
  private val featureToggleHelper: FeatureToggleHelper,
  private val logger: Logger
) {
  companion object {}

  /**
   * supervisorScope stops one failing async from cancelling the other, so categories.await()
   * rethrows its own error into the catch.
   */
  suspend fun getFavouriteCategories(): Box<List<FavouriteCategory>> = supervisorScope {
    try {
      val refresh = async { refreshFavourites.refresh() }
      val categories = async {
        favouritesRepository
          .fetchVisibleCategories(featureToggleHelper.isInStoreFavouritesEnabled)
      }
      refresh
        .await()
        .onFailure {
          logger.logError("GetFavouriteCategories", it, "\uD83D\uDCA5 Failed to refresh Favourites")
        }

      Box.Full(categories.await())
    } catch (throwable: Throwable) {
      Box.Empty(throwable)
    }
  }
}
