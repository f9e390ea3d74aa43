/*
 * Persists two session properties in a Preferences DataStore: a formatted date string for the last
 * feedback request and a boolean pilot-membership flag. Writers wrap DataStore.edit in try/catch,
 * so a failed write is logged and swallowed, never thrown to the caller. Readers pass the data
 * flow through catchLoggingErrors, which swaps I/O failures for empty preferences so the defaults
 * apply. Each setter and getter pair must use the same key string.
 */
package app.session4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

class SessionPropertiesCache(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger
) : SessionPropertiesCache2 {

    companion object {}

    /**
     * The string is stored as given, with no parsing, and getLastDisplayedDate returns it
     * unchanged.
     */
    override suspend fun saveLastDisplayedDate(formattedDate: String) {
        logger.logDebug("SessionPropertiesCache", null,
            "Saving last feedback request displayed date for $formattedDate"
        )

        try {
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey("last_feedback_request_date")] = formattedDate
            }
        } catch (e: Exception) {
            // The error is not rethrown, so the caller cannot tell a failed save from a successful
            // one.
            logger.logError(
                "SessionPropertiesCache",
                e,
                "\uD83D\uDCA5 Saving last feedback request displayed date failed",
            )
        }
    }

    /**
     * Removes every key in this DataStore, so both properties fall back to their defaults
     * afterwards.
     */
    override suspend fun clear() {
        try {
            dataStore.edit { preferences ->
                preferences.clear()
            }

        } catch (e: Exception) {
            logger.logError(
                "SessionPropertiesCache", e,
                "\uD83D\uDCA5 Clearing data failed \uD83D\uDCA5"
            )
        }
    }

    /**
     * An absent key, an I/O failure or a flow with no value all yield the empty string, so callers
     * must treat "" as no stored date.
     */
    override suspend fun getLastDisplayedDate(): String {
        val preferences =
            dataStore.data.catchLoggingErrors("Getting last feedback request displayed date failed")
                .firstOrNull()

        return preferences?.get(
            stringPreferencesKey("last_feedback_request_date")
        ) ?: ""
    }

    /**
     * Unlike getLastDisplayedDate this uses first, so a flow ending without a value throws
     * NoSuchElementException, and non-I/O read errors are rethrown to the caller.
     */
    override suspend fun isUserInDrateVelPilot(): Boolean {
        val preferences =
            dataStore.data.catchLoggingErrors("Failed to check if user is part of threshold rewards pilot")
                .first()


        // The key must match the one written in setUserIsInDrateVelPilot; a missing key or
        // unreadable store gives false.
        return preferences[
            booleanPreferencesKey("is_user_in_threshold_rewards_pilot")
        ] ?: false
    }

    /**
     * Overwrites any earlier flag; if the write fails it is only logged and the previous value
     * stays.
     */
    override suspend fun setUserIsInDrateVelPilot(isInPilot: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[booleanPreferencesKey("is_user_in_threshold_rewards_pilot")] = isInPilot
            }
        } catch (e: Exception) {
            logger.logError(
                "SessionPropertiesCache",
                e, "\uD83D\uDCA5 Saving user is part of threshold rewards failed \uD83D\uDCA5"
            )

        }
    }

    // I/O failures fall back to empty preferences; anything else is logged and rethrown.
    private fun Flow<Preferences>.catchLoggingErrors(message: String): Flow<Preferences> {
        // catch sees only errors from the upstream DataStore flow, not ones thrown by the
        // collecting first or firstOrNull.
        return catch { throwable ->
            if (throwable is IOException) {
                // Emitting empty preferences lets the reader complete with its default instead of
                // failing.
                emit(emptyPreferences())
            } else {
                logger.logError(
                    "SessionPropertiesCache",
                    throwable,
                    "\uD83D\uDCA5 $message \uD83D\uDCA5"
                )
                throw throwable
            }
        }
    }
}
