/*
 * Returns the NameStore's names, unchanged, to callers as keys.
 */
package app.content3

import app.customer4.NameStore

class StoredKeysReader(private val store: NameStore) {
    suspend fun getKeys(): Set<String> {
        return store.getNames()
    }
}
