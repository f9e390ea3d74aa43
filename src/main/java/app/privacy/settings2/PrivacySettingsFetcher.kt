/*
 * Returns the privacy settings exactly as the repository provides them, without transforming them.
 */
package app.privacy.settings2

import app.privacysettings2.PrivacySettingsRepository
import com.alrato.sdk.domain.core.privacysettings.PrivacySetting

class PrivacySettingsFetcher(private val privacySettingsRepository: PrivacySettingsRepository) {
  suspend fun fetchSettings(): List<PrivacySetting> = privacySettingsRepository.getSettings()
}
