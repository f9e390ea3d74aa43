/*
 * Turns an immutable map into an immutable list of its key-value pairs, in iteration order.
 */
package app.extensions2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList

fun <K, V> ImmutableMap<K, out V>.toPairs(): ImmutableList<Pair<K, V>> {
    return this.toList().toImmutableList()
}
