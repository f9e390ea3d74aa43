/*
 * Maps cached favourite records to Favourite domain objects, wrapping each raw line number with
 * LineNumber.of.
 */
package app.favourites

import com.alrato.database.feature.favourite.model.CachedFavourite
import com.alrato.sdk.domain.core.product.LineNumber
import favourites4.Favourite

fun CachedFavourite.toFavourite(): Favourite {
    return Favourite(
        lineNumber = LineNumber.of(lineNumber),
        timesOrdered = timesOrdered
    )
}

/**
 * Keeps order and size, so an empty list gives an empty list.
 */
fun List<CachedFavourite>.toFavourites(): List<Favourite> {
    return map { it.toFavourite() }
}
