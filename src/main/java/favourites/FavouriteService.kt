package favourites

import androidx.lifecycle.LiveData
import com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity

/**
 * The customer's favourites, as the screens that mark favourite products observe them.
 */
interface FavouriteService {

    /**
     * The favourites kept on the device; emits again whenever they change.
     */
    fun favourites(): LiveData<List<FavouritesInfoEntity>>
}
