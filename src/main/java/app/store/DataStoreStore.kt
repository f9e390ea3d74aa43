package app.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * A [Store] kept in its own preferences DataStore file (the file's name is the store's name).
 */
class DataStoreStore(
    private val dataStore: DataStore<Preferences>
) : Store {

    /**
     * Removes every saved value in one edit.
     */
    override suspend fun clear() {
        dataStore.edit { it.clear() }
    }
}
