/*
 * Records a line number being added to or deleted from favourites; because the class is sealed, a
 * when over it can be exhaustive.
 */
package favourites4

import com.alrato.sdk.domain.core.product.LineNumber

sealed class FavouriteChange(open val lineNumber: LineNumber) {

    data class AddedToFavourites(override val lineNumber: LineNumber) :
        FavouriteChange(lineNumber)

    data class DeletedFromFavourites(override val lineNumber: LineNumber) :
        FavouriteChange(lineNumber)
}
