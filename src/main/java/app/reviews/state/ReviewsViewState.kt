/*
 * Reviews screen state made of an optional error and the rows to show. hasError is true whenever
 * errorType is set.
 */
package app.reviews.state

import app.caldetia.errors.CaldeTiaError
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import reviews.ReviewItem

data class ReviewsViewState(
    val errorType: CaldeTiaError? = null,
    val reviewItems: ImmutableList<ReviewItem> = persistentListOf()
) {
    val hasError get() = errorType != null
}
