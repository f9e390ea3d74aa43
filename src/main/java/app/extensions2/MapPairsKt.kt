package app.extensions2

import KA.a_2
import KA.c_2
import KA.g_2

/**
 * Pairs follow the order in which toList() returns the entries.
 */
fun <K, V> g_2<K, out V>.toPairs(): c_2<Pair<K, V>> {
    return a_2.f(this.toList())
}
