/*
 * Contract for persisting privacy settings and whether the privacy settings prompt has been
 * displayed.
 */
package app.privacysettings2

import com.alrato.sdk.domain.core.privacysettings.PrivacySetting

interface PrivacySettingsRepository {
    suspend fun markPromptDisplayed()

    suspend fun isPromptDisplayed(): Boolean

    suspend fun saveSettings(settings: List<PrivacySetting>)

    suspend fun getSettings(): List<PrivacySetting>
}
