/*
 * Backs the privacy settings screen. On creation it fetches the stored settings and the consent
 * flag, and the mapper turns them into the state held in uiState. Screen events go to handlers
 * that change that state through the mapper, save the current settings through the applier, and
 * emit one-off effects such as closing the screen or opening the cookie policy link.
 */
package app.privacysettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import privacy.PrivacySettingsMapper
import app.privacy.settings.toPrivacySetting
import app.privacy.settings2.ConsentChecker
import app.privacy.settings2.PrivacySettingsApplier
import app.privacy.settings2.PrivacySettingsFetcher
import app.progress.ProgressStateHolder
import app.utils.Optional
import com.alrato.groceries.features.privacysettings.PrivacySettingsViewModelContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import privacysettings.PrivacyEffect
import privacysettings.PrivacySettingsEvent
import privacysettings.PrivacySettingsScreenState

class PrivacySettingsViewModel(
    private val savePrivacySettings: PrivacySettingsApplier,
    private val getPrivacySettings: PrivacySettingsFetcher,
    private val shouldDisplayPrivacySettingsPrompt: ConsentChecker,
    private val cookiePolicyUrl: String,
    private val screenStateProvider: PrivacySettingsMapper,
) : ViewModel(), PrivacySettingsViewModelContract {
    
    override val uiState = MutableStateFlow(PrivacySettingsScreenState())

    /**
     * This flow has no replay or buffer, so an effect emitted while nothing collects is lost, and
     * emit suspends until active collectors take it.
     */
    override val screenEffects = MutableSharedFlow<PrivacyEffect>()

    init {
        viewModelScope.launch {
            val privacySettings = getPrivacySettings.fetchSettings()
            val shouldDisplayPrompt = shouldDisplayPrivacySettingsPrompt.shouldShowConsent()
            // The lambda ignores the current state, so a toggle made before loading finishes is
            // overwritten.
            uiState.update { screenStateProvider.createPrivacySettingsScreenState(privacySettings, shouldDisplayPrompt) }
        }
    }

    override fun handleScreenActions(screenAction: PrivacySettingsEvent) {
        when (screenAction) {
            is PrivacySettingsEvent.Back -> acceptAllSettings()
            is PrivacySettingsEvent.Reset -> openCookiePolicy()
            is PrivacySettingsEvent.SaveChanges ->  dismissSettingsPrompt()
            is PrivacySettingsEvent.ToggleSwitch -> toggleSetting(screenAction.index, screenAction.toggled)
        }
    }

    private fun openCookiePolicy() {
        viewModelScope.launch {
            screenEffects.emit(PrivacyEffect.OpenCookiePolicy(cookiePolicyUrl))
        }
    }

    private fun dismissSettingsPrompt() {
        viewModelScope.launch {
            // Settings are saved only when the save-changes button is hidden. Either way, the
            // screen closes after any save completes.
            if(!uiState.value.showSaveChangesButton)
                saveSettings()
            screenEffects.emit(PrivacyEffect.CloseScreen)
        }
    }

    private fun acceptAllSettings() {
        viewModelScope.launch {
            saveSettings()
            ProgressStateHolder.progressSubject.onNext(Optional.empty())
            screenEffects.emit(PrivacyEffect.CloseScreen)
        }
    }

    private fun toggleSetting(index: Int, toggled: Boolean) {
        // The mapper builds the next state from the current one, the index and the flag. update
        // reruns the lambda if the state changes in the meantime.
        uiState.update { screenStateProvider.onSettingToggled(index, toggled, it) }
    }

    private suspend fun saveSettings() {
        // Saving reads uiState at the moment it runs and converts each displayed setting in list
        // order before passing the list to the applier.
        val map = uiState.value.privacySettings.map {
            it.toPrivacySetting
        }
        savePrivacySettings.applySettings(map)
    }
}
