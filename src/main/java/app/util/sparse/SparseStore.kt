/*
 * Wraps an Android SparseArray so Int keys map to values through index-operator get and set.
 */
package app.util.sparse

import android.util.SparseArray

class SparseStore<E>(
    initialCapacity: Int = 10,
) {
    private val values: SparseArray<E> = SparseArray(initialCapacity)

    operator fun get(key: Int): E? = values[key]

    operator fun set(key: Int, value: E) {
        values[key] = value
    }
}
