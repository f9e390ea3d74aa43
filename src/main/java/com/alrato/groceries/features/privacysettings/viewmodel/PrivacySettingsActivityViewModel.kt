/*
 * Runs the privacy settings screen: state holds the current ScreenState and events carries one-off
 * ScreenEvents such as Finish or opening the cookie policy. On creation it loads the saved
 * settings and the prompt flag, then builds state through screenStateProvider. handleScreenAction
 * turns toggles into direct state updates. It turns the other actions into coroutines that may
 * save the current settings before emitting an event.
 */
package com.alrato.groceries.features.privacysettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.privacysettings.PrivacySettingsActions
import im.Optional
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ly.Analytics
import my.ScreenAction
import my.ScreenEvent
import my.ScreenState
import ny.ScreenStateProvider
import oy.toRequest
import qy.PrivacySettingsLoader
import qy.SavePrivacySettings
import qy.ShouldDisplayPrivacySettingsPrompt

class PrivacySettingsActivityViewModel(
    private val savePrivacySettings: SavePrivacySettings,
    private val getPrivacySettings: PrivacySettingsLoader,
    private val shouldDisplayPrivacySettingsPrompt: ShouldDisplayPrivacySettingsPrompt,
    private val cookiePolicyUrl: String,
    private val screenStateProvider: ScreenStateProvider,
) : ViewModel(), PrivacySettingsActions {

    /**
     * Holds a default ScreenState until the init load finishes. The loaded state then replaces it
     * outright, because that update lambda ignores the previous value, so earlier toggles are
     * lost.
     */
    override val state: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState())

    /**
     * Built with no replay and no buffer, so emit waits for active collectors, and an event
     * emitted while nothing collects is dropped.
     */
    override val events: MutableSharedFlow<ScreenEvent> = MutableSharedFlow()

    init {
        // Both loads run one after the other in a single coroutine, and state is set only after
        // both return.
        viewModelScope.launch {
            val privacySettings = getPrivacySettings.load()
            val shouldDisplayPrompt = shouldDisplayPrivacySettingsPrompt.shouldDisplay()
            state.update { screenStateProvider.createState(privacySettings, shouldDisplayPrompt) }
        }
    }

    override fun handleScreenAction(screenAction: ScreenAction) {
        // Only ToggleChanged changes state synchronously; each other action launches its own
        // coroutine.
        when (screenAction) {
            is ScreenAction.OpenCookiePolicy -> emitOpenCookiePolicy()
            is ScreenAction.Continue -> emitContinueAction()
            is ScreenAction.Skip -> emitSkipAction()
            is ScreenAction.ToggleChanged ->
                updateToggle(index = screenAction.index, toggled = screenAction.toggled)
        }
    }

    private fun emitOpenCookiePolicy() {
        viewModelScope.launch {
            events.emit(ScreenEvent.OpenCookiePolicy(url = cookiePolicyUrl))
        }
    }

    private fun emitContinueAction() {
        viewModelScope.launch {
            // The save is skipped when the state already reports isSaved, but Finish is emitted
            // either way, after any save has completed.
            if (state.value.isSaved().not()) {
                saveTrolleyPreferences()
            }
            events.emit(ScreenEvent.Finish)
        }
    }

    private fun emitSkipAction() {
        viewModelScope.launch {
            // Unlike Continue, Skip always saves the current settings, then makes the Analytics
            // call before emitting Finish.
            saveTrolleyPreferences()
            Analytics.a().d(Optional.a())
            events.emit(ScreenEvent.Finish)
        }
    }

    private fun updateToggle(index: Int, toggled: Boolean) {
        // The provider gets the current state and returns the new one; update reruns the lambda if
        // state changes concurrently.
        state.update { screenStateProvider.toggle(index, toggled, it) }
    }

    private suspend fun saveTrolleyPreferences() {
        // Reads state.value when called, so the saved settings include every toggle made up to
        // that moment.
        savePrivacySettings.save(settings = state.value.settings.map { it.toRequest() })
    }
}
