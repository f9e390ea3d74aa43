/*
 * Returns the given list unchanged, typed as an iterable of cached trolley items.
 */
package app.service

import com.alrato.database.feature.trolley.model.CachedTrolleyItem

object ListToIterable : (List<CachedTrolleyItem>) -> Iterable<CachedTrolleyItem> {
    override operator fun invoke(list: List<CachedTrolleyItem>): Iterable<CachedTrolleyItem> = list
}
