/*
 * Maps remote favourite records into the same Favourite domain type, so remote and cached data
 * share one model.
 */
package app.favourites

import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.favourites.remote.model.RemoteFavourite
import favourites4.Favourite

fun RemoteFavourite.toFavourite(): Favourite {
    return Favourite(
        lineNumber = LineNumber.of(lineNumber),
        timesOrdered = timesOrdered
    )
}

/**
 * Gives one Favourite per element, in input order.
 */
fun List<RemoteFavourite>.toFavourites(): List<Favourite> {
    return map { it.toFavourite() }
}
