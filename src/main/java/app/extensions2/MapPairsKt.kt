package app.extensions2

import kotlinx.collections.immutable.ImmutableList as c_2
import kotlinx.collections.immutable.ImmutableMap as g_2
import kotlinx.collections.immutable.toImmutableList

/**
 * Pairs follow the order in which toList() returns the entries.
 */
fun <K, V> g_2<K, out V>.toPairs(): c_2<Pair<K, V>> {
    return this.toList().toImmutableList()
}
