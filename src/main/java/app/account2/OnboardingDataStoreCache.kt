/*
 * Stores two boolean flags in a preferences DataStore behind the SessionStore methods. Two methods
 * read a flag, and two methods set a flag to true. Each read takes the first snapshot from the
 * data flow, so a call returns the current stored value once and does not watch for later changes.
 * A missing key reads as false. Exceptions from writes are logged and not rethrown.
 */
package app.account2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import java.io.IOException
import logging.Logger
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences

class OnboardingDataStoreCache(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger
) : SessionStore {

    /**
     * isLoggedIn reads this key and logout sets it; the two keys never affect each other.
     */
    private val clipShownKey = booleanPreferencesKey("isClipToCardOnboardingShown")
    /**
     * isSessionValid reads this key and clearCredentials sets it.
     */
    private val spgShownKey = booleanPreferencesKey("spg_onboarding_shown")

    override suspend fun isLoggedIn(): Boolean {
        return dataStore.data
            .catch { error ->
                // Any read failure is logged and treated as empty preferences
                logger.logError("CaldeTiaOnboardingDataStoreCache", error, "Failed to get isClipToCardOnboardingShown")
                // Emitting empty preferences makes the map below yield false, so this read returns
                // false on failure instead of throwing.
                emit(emptyPreferences())
            }
            .map { prefs -> prefs[clipShownKey] ?: false }
            .first()
            .also { logger.logDebug("CaldeTiaOnboardingDataStoreCache", message = "isClipToCardOnboardingShown: $it") }
    }

    override suspend fun logout() {
        try {
            // DataStore applies the edit as one atomic read-modify-write. No method here ever sets
            // either flag back to false.
            dataStore.edit { prefs -> prefs[clipShownKey] = true }
            logger.logDebug("CaldeTiaOnboardingDataStoreCache", message = "setClipToCardOnboardingShown -> true")
        } catch (e: Exception) {
            logger.logError("CaldeTiaOnboardingDataStoreCache", e, "Failed to save setClipToCardOnboardingShown")
        }
    }

    /**
     * A failed write keeps the previous value, so isSessionValid goes on returning that value.
     */
    override suspend fun clearCredentials() {
        try {
            dataStore.edit { prefs -> prefs[spgShownKey] = true }
            logger.logDebug("CaldeTiaOnboardingDataStoreCache", message = "setSpgOnboardingShown -> true")
        } catch (e: Exception) {
            logger.logError("CaldeTiaOnboardingDataStoreCache", e, "Failed to save setSpgOnboardingShown")
        }
    }

    override suspend fun isSessionValid(): Boolean {
        return dataStore.data
            .catch { error ->
                // I/O failures fall back to empty preferences; anything else is logged and rethrown
                if (error is IOException) emit(emptyPreferences())
                else {
                    logger.logError("CaldeTiaOnboardingDataStoreCache", error, "Failed to get isSpgOnboardingShown")
                    // Rethrowing ends the flow with this error, so first() throws it to the caller
                    // of isSessionValid.
                    throw error
                }
            }
            .map { prefs -> prefs[spgShownKey] ?: false }
            .first()
            .also { logger.logDebug("CaldeTiaOnboardingDataStoreCache", message = "isSpgOnboardingShown -> $it") }
    }

    companion object
}
