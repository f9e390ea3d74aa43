/*
 * Keeps the keep-open flag in a Preferences DataStore. Reads map each snapshot to the flag, or
 * false when unset. A read failure is logged and replaced by empty preferences, so observers get
 * false instead of an error. Writes go through edit and are logged at debug level. Any Exception
 * is logged and swallowed, so callers get no failure signal.
 */
package scanner.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.Logger

class ScannerPreferencesDataStore(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger,
) : ScannerPreferences {

    companion object

    /**
     * Built on each call, but keys with equal names match, so reads and writes use the same entry.
     */
    private fun lanteVoOpenKey(): Preferences.Key<Boolean> =
        booleanPreferencesKey("keep_scanner_open")

    override fun observeLanteVoOpen(): Flow<Boolean> =
        dataStore.data
            .catch { e ->
                logger.logError("SpgPreferencesDataStoreCacheImpl", e, "Failed to get LanteVoOpen")
                // Fall back to empty preferences so the default value is emitted
                emit(emptyPreferences())
            }
            .map { preferences -> preferences[lanteVoOpenKey()] ?: false }

    override suspend fun updateLanteVoOpen(keepOpen: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[lanteVoOpenKey()] = keepOpen
            }
            logger.logDebug("SpgPreferencesDataStoreCacheImpl", null, "updateLanteVoOpen: $keepOpen")
        } catch (error: Exception) {
            logger.logError("SpgPreferencesDataStoreCacheImpl", error, "Failed to update keep scanner open")
        }
    }
}
