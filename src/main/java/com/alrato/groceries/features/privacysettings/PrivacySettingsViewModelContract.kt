/*
 * Defines what the privacy settings fragment needs from its view model: a current screen state, a
 * stream of one-off effects, and one entry point for user actions.
 */
package com.alrato.groceries.features.privacysettings

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import privacysettings.PrivacySettingsEvent as PrivacySettingsScreenAction
import privacysettings.PrivacyEffect as PrivacySettingsScreenEffect
import privacysettings.PrivacySettingsScreenState

interface PrivacySettingsViewModelContract {
    val uiState: StateFlow<PrivacySettingsScreenState>
    val screenEffects: SharedFlow<PrivacySettingsScreenEffect>
    fun handleScreenActions(action: PrivacySettingsScreenAction)
}
