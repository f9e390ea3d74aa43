/*
 * Shows the privacy settings Compose screen inside a view-binding fragment and links it to a view
 * model. State flows from uiState into PrivacySettingsScreen, and user actions flow back through
 * handleScreenActions. One-off effects travel separately on screenEffects and become either
 * opening a cookie-policy link or going back.
 */
package com.alrato.groceries.features.privacysettings

import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import kotlinx.coroutines.launch
import app.navigation4.ActivityLinkCommand
import privacysettings.ui.PrivacySettingsScreen
import privacysettings.PrivacyEffect as PrivacySettingsScreenEffect
import app.privacysettings.PrivacySettingsViewModel

class PrivacySettingsFragment : PrivacySettingsFragmentBase<ComposeFragmentBinding>() {
    private val viewModel: PrivacySettingsViewModelContract by viewModels<PrivacySettingsViewModel>()

    override val screenName: FirebaseScreen = FirebaseScreen.ManagePrivacySettings

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater).apply {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            // State is collected only while the lifecycle is at least started, and each new value
            // recomposes the screen.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            PrivacySettingsScreen(
                state = uiState,
                handleUserActions = viewModel::handleScreenActions,
            )
        }
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts when it returns,
            // so effects are handled only while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenEffects.collect(::handleScreenEffects)
            }
        }
    }

    private fun handleScreenEffects(screenEffect: PrivacySettingsScreenEffect) {
        // CloseScreen goes through the back-press dispatcher, so it behaves like a system back
        // press.
        when (screenEffect) {
            is PrivacySettingsScreenEffect.OpenCookiePolicy -> openUrl(screenEffect.url)
            is PrivacySettingsScreenEffect.CloseScreen -> onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun openUrl(url: String) {
        ActivityLinkCommand(requireContext(), url, logger).open()
    }

    override val logTag: String = "PrivacySettingsFragment"
}
