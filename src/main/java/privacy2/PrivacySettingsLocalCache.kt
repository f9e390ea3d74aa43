/*
 * Keeps privacy settings as one JSON string and a prompt flag as a boolean in a Preferences
 * DataStore. Writes use edit and log failures instead of rethrowing them. Reads take the first
 * value of the data flow, where an IOException becomes empty preferences and the mapping
 * extensions supply defaults.
 */
package privacy2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.alrato.sdk.services.privacysettings.local.model.CachedPrivacySetting
import java.io.IOException
import app.datetime.GsonHelper
import app.datetime.toJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger

class PrivacySettingsLocalCache(
    private val store: DataStore<Preferences>,
    private val logger: Logger
) : PrivacySettingsCache {

    private val tag = "PrivacySettingsCache"

    private val settingsKey = stringPreferencesKey("privacy_settings_key")
    private val promptKey = booleanPreferencesKey("privacy_settings_prompt_key")

    /**
     * Sets the prompt flag to true rather than removing keys, so any saved settings stay in the
     * store.
     */
    override suspend fun clear() {
        try {
            store.edit { it[promptKey] = true }
        } catch (ex: Exception) {
            logger.logError(tag, ex, "💥 Error saving privacy settings prompt status. 💥")
        }
    }

    /**
     * After an IOException, empty preferences are emitted and the result is false. Any other read
     * error is logged and the flow ends with no value, so first() throws NoSuchElementException to
     * the caller.
     */
    override suspend fun getPromptStatus(): Boolean =
        store.data
            .catch { exception ->
                when (exception) {
                    is IOException -> emit(emptyPreferences())
                    else -> logger.logError(tag,
                        exception,
                        "💥 Something failed while getting the prompt status. 💥"
                    )
                }
            }
            .promptStatus
            .first()

    /**
     * Replaces the whole stored list with its JSON form; if the edit fails, the caller is not
     * told.
     */
    override suspend fun saveSettings(settings: List<CachedPrivacySetting>) {
        try {
            store.edit { it[settingsKey] = settings.toJson() }
        } catch (ex: Exception) {
            logger.logError(tag, ex, "💥 Error saving privacy settings. 💥")
        }
    }

    /**
     * Same error handling as getPromptStatus: an IOException leads to the mapped result of empty
     * preferences, while other errors leave first() with nothing to return.
     */
    override suspend fun getSettings(): List<CachedPrivacySetting> =
        store.data
            .catch { exception ->
                when (exception) {
                    is IOException -> emit(emptyPreferences())
                    else -> logger.logError(tag,
                        exception,
                        "💥 Something failed while getting the privacy settings. 💥"
                    )
                }
            }
            .privacySettings
            .first()

    /**
     * Get the cached privacy settings. If any error happen it will return the default one:
     * ESSENTIAL = true and ANALYTICS = true
     */
    private val Flow<Preferences>.privacySettings: Flow<List<CachedPrivacySetting>>
        get() = map { value ->
            try {
                // A missing key is passed as an empty string, and any exception from parsing falls
                // back to the list below.
                GsonHelper.fromJsonArray(value[settingsKey] ?: "", CachedPrivacySetting::class.java)
            } catch (ex: Exception) {
                logger.logError(tag, ex, "💥 Couldn't get the privacy settings. 💥")
                listOf(
                    CachedPrivacySetting("ESSENTIAL", true),
                    CachedPrivacySetting("ANALYTICS", true)
                )
            }
        }

    /**
     * Get the cached prompt status. If it is missing or can't be read it returns false.
     */
    private val Flow<Preferences>.promptStatus: Flow<Boolean>
        get() = map { value ->
            try {
                value[promptKey] ?: false
            } catch (ex: Exception) {
                logger.logError(tag, ex, "💥 Error getting the prompt status. 💥")
                false
            }
        }
}
