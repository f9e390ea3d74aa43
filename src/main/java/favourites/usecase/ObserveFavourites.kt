package favourites.usecase

import SA.i_2
import SA.k_2
import app.favourites.FavouritesRepository
import favourites4.Favourite

class ObserveFavourites internal constructor(
  private val repository: FavouritesRepository
) {
  /**
   * Each call asks the repository afresh; nothing is cached here.
   */
  fun observe(): i_2<List<Favourite>> =
    k_2.s(repository.getFavourites())
}
