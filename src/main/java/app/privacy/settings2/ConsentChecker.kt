/*
 * Decides whether the privacy consent prompt should be shown, using the stored prompt flag, the
 * app's update state and a feature toggle.
 */
package app.privacy.settings2

import android.content.Context
import app.featuretoggle.FeatureToggleHelper
import app.privacysettings2.PrivacySettingsRepository
import tracking2.isNeverUpdated

class ConsentChecker(
  private val context: Context,
  private val privateSettingsRepository: PrivacySettingsRepository,
  private val featureToggleHelper: FeatureToggleHelper,
) {
  suspend fun shouldShowConsent(): Boolean {
    val isLocalPrivacyPromptDisplayed = privateSettingsRepository.isPromptDisplayed()

    // Consent is shown only when the prompt has not been displayed, isNeverUpdated() is true or
    // null, and the privacy toggle is on. A null update state counts the same as true.
    return !(isLocalPrivacyPromptDisplayed ||
      context.isNeverUpdated() == false ||
      !featureToggleHelper.isPrivacySettings)
  }
}
