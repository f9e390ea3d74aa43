/*
 * Drives a preferences screen by forwarding contract calls to the delegate, exposing the
 * delegate's state, and turning the delegate's validation events into one-off ErrorResult effects.
 * Saving takes two steps: savePreferences only asks for validation, and the save is dispatched by
 * the init collector after a Validated event reports isValid. A failed save, a return to Initial
 * and back presses each map to their own effect. The privacy notice URL is the root URL read once
 * at construction.
 */
package com.alrato.groceries.features.account.quanetix.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.shared.exceptions.NetworkException
import endpoints.UrlSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.marketing4.QuaneTixContract
import app.marketing4.QuaneTixDelegate
import app.content4.QuaneTixViewState
import app.content4.SavePreferences
import app.content4.Validate
import app.content4.ValidationState
import marketing.preferences.ErrorResult

class QuaneTixViewModelImpl(environmentProvider: UrlSource, quaneTixDelegate: QuaneTixDelegate) : ViewModel(), QuaneTixViewModel,
    QuaneTixContract by quaneTixDelegate {
    private val preferencesDelegate: QuaneTixDelegate = quaneTixDelegate
    private val environment: String = environmentProvider.getRootUrl()
    /**
     * With no replay, an effect emitted while no collector is subscribed is dropped, not kept for
     * later.
     */
    private val effectsView = MutableSharedFlow<ErrorResult>()
    override val effects: MutableSharedFlow<ErrorResult> get() = effectsView

    val resultFlow: SharedFlow<ValidationState> get() = preferencesDelegate.events

    override val state: StateFlow<QuaneTixViewState> get() = preferencesDelegate.quaneTixState

    init {
        // Turns validation and save results from the delegate into one-off screen effects
        viewModelScope.launch {
            resultFlow.collect { result ->
                when (result) {
                    is ValidationState.Validated -> {
                        // An invalid result emits no effect and does not save.
                        if (result.isValid) {
                            // Loading is emitted before the save is dispatched, so the screen can
                            // show progress while the save runs.
                            effects.emit(ErrorResult.Loading)
                            handleAction(SavePreferences(viewModelScope))
                        }
                    }
                    is ValidationState.SaveFailed -> {
                        // The flag is true only when the failure is a NetworkException, so other
                        // errors produce DisplayError(false).
                        effects.emit(ErrorResult.DisplayError(result.throwable is NetworkException))
                    }
                    is ValidationState.Initial -> effects.emit(ErrorResult.Cancelled)
                    else -> Unit
                }
            }
        }
    }

    override fun savePreferences() {
        handleAction(Validate(viewModelScope))
    }

    override fun handleBack() {
        viewModelScope.launch {
            // Reads the state value at the moment the coroutine runs.
            if (state.value.isValid) {
                effects.emit(ErrorResult.Dismissed)
            } else {
                effects.emit(ErrorResult.Retry)
            }
        }
    }

    /**
     * Returns the root URL cached at construction, so later changes from the UrlSource are not
     * seen.
     */
    override val privacyNoticeUrl get() = environment
}
