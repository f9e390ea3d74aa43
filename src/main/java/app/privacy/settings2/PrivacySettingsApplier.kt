/*
 * Saves the chosen privacy settings and then marks the prompt as displayed, which makes
 * ConsentChecker return false afterwards.
 */
package app.privacy.settings2

import app.privacysettings2.PrivacySettingsRepository
import com.alrato.sdk.domain.core.privacysettings.PrivacySetting

class PrivacySettingsApplier(private val privacySettingsRepository: PrivacySettingsRepository) {
  suspend fun applySettings(settings: List<PrivacySetting>) {
    // If saving throws, the prompt is not marked, so consent can still be shown again.
    privacySettingsRepository.saveSettings(settings)
    privacySettingsRepository.markPromptDisplayed()
  }
}
