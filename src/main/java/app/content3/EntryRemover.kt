/*
 * Deletes one entry by passing the name straight to NameStore.
 */
package app.content3

import app.customer4.NameStore

class EntryRemover(private val store: NameStore) {
    suspend fun removeKey(name: String) {
        store.removeName(name = name)
    }
}
