/*
 * Marks the privacy prompt as displayed without saving any settings.
 */
package app.privacy.settings2

import app.privacysettings2.PrivacySettingsRepository

class PrivacySettingsSyncer(private val privateSettingsRepository: PrivacySettingsRepository) {
  suspend fun syncSettings() {
    privateSettingsRepository.markPromptDisplayed()
  }
}
