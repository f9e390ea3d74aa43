/*
 * Handles dismissal of the privacy prompt: a coroutine in the view model's scope syncs the privacy
 * settings, then publishes an empty Optional to the shared progress subject.
 */
package app.privacysettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privacy.settings2.PrivacySettingsSyncer
import app.progress.ProgressStateHolder
import app.utils.Optional
import com.alrato.groceries.features.privacysettings.PrivacyPromptActions
import kotlinx.coroutines.launch

class PrivacyPromptViewModel(
    private val setDisplayedPrivacySettingsPrompt: PrivacySettingsSyncer
) : ViewModel(), PrivacyPromptActions
{
    override fun dismissPrompt() {
        viewModelScope.launch {
            setDisplayedPrivacySettingsPrompt.syncSettings()
            // This runs only after syncSettings returns, so if syncing throws, the progress
            // subject gets no update.
            ProgressStateHolder.progressSubject.onNext(Optional.empty())
        }
    }
}
