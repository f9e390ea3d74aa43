/*
 * Stores the latest onboarding version for each onboarding type and customer in a Preferences
 * DataStore, as one int entry per pair. Keys come from the type's format string filled with the
 * customer id, so each customer gets separate entries. Reads take the first emitted snapshot, and
 * writes go through edit, with save failures logged and swallowed. Default versions come from an
 * in-memory table, not from storage.
 */
package app.onboarding2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger
import java.io.IOException

class OnboardingVersionCache(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger,
) : OnboardingVersionStore {

    /**
     * Both known types default to 1, and getDefaultVersion returns 0 for any type absent here.
     */
    private val defaultVersions = mapOf(
        OnboardingType.MY_JOHN_LEWIS_ONBOARDING to 1,
        OnboardingType.THRESHOLD_REWARDS_ONBOARDING to 1,
    )

    /**
     * For example, customer 42 with THRESHOLD_REWARDS_ONBOARDING yields the key
     * threshold_rewards_onboarding_42.
     */
    private fun OnboardingType.buildKey(customerId: Int) =
        intPreferencesKey(this.key.format(customerId))

    /**
     * Returns null when no version has been saved for this pair, and also after an IOException on
     * read.
     */
    override suspend fun getLatestVersion(type: OnboardingType, customerId: Int): Int? =
        dataStore.data
            .catch { e ->
                // Read failures fall back to empty preferences; anything else is logged and rethrown
                if (e is IOException) emit(emptyPreferences()) else {
                    logger.logError(
                        tag = "ScreenOnboardingDataStoreCache",
                        throwable = e,
                        message = "Get latest onboarding version of $type failed",
                    )

                    throw e
                }
            }
            .map { preferences -> preferences[type.buildKey(customerId)] }
            .first()

    override fun getDefaultVersion(onboardingTypePerCustomerId: OnboardingType): Int =
        defaultVersions[onboardingTypePerCustomerId] ?: 0

    override suspend fun saveVersion(type: OnboardingType, customerId: Int, version: Int) {
        try {
            dataStore.edit { prefs ->
                prefs[type.buildKey(customerId)] = version
            }
        } catch (e: Exception) {
            logger.logError(
                tag = "ScreenOnboardingDataStoreCache",
                throwable = e,
                message = "Save latest onboarding version of $type failed",
            )
        }
    }
}
