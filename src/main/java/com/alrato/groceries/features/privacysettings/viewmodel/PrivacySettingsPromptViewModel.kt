/*
 * When markPromptDisplayed is called, this records that the privacy settings prompt was shown,
 * then makes the same Analytics call as the settings screen's Skip path.
 */
package com.alrato.groceries.features.privacysettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.privacysettings.PrivacySettingsPromptActions
import im.Optional
import kotlinx.coroutines.launch
import ly.Analytics
import qy.SetDisplayedPrivacySettingsPrompt

class PrivacySettingsPromptViewModel(
    private val setDisplayedPrivacySettingsPrompt: SetDisplayedPrivacySettingsPrompt
) : ViewModel(), PrivacySettingsPromptActions {

    override fun markPromptDisplayed() {
        viewModelScope.launch {
            // The Analytics call runs only after set() returns, and is skipped if set() throws.
            setDisplayedPrivacySettingsPrompt.set()
            Analytics.a().d(Optional.a())
        }
    }
}
