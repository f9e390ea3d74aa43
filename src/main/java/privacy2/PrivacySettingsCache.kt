/*
 * Suspending contract for storing and reading cached privacy settings and a prompt flag.
 */
package privacy2

import com.alrato.sdk.services.privacysettings.local.model.CachedPrivacySetting

interface PrivacySettingsCache {
    suspend fun clear()

    suspend fun getPromptStatus(): Boolean

    suspend fun saveSettings(settings: List<CachedPrivacySetting>)

    suspend fun getSettings(): List<CachedPrivacySetting>
}
