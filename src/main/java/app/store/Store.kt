package app.store

/**
 * A named store of saved values. clear() drops everything it holds.
 */
interface Store {
    suspend fun clear()
}
