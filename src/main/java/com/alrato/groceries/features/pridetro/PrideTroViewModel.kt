/*
 * Backs the prompt screen. It rebuilds the UI model from the PrideTro stored in saved state,
 * records that the prompt was displayed, and sends CTA click events tagged with the prompt's
 * screen.
 */
package com.alrato.groceries.features.pridetro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.FirebaseEventTracker
import app.prompts.MarkPromptDisplayed
import analytics.cta.CtaClickEvent
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import kotlinx.coroutines.launch

class PrideTroViewModel(
    savedStateHandle: SavedStateHandle,
    private val savePromptDisplayed: MarkPromptDisplayed,
    private val firebaseEventTracker: FirebaseEventTracker,
) : ViewModel() {

    /**
     * Throws if the arguments lack PROMPT_CONFIG, so the screen cannot open without a prompt.
     */
    val uiPrompt = UiPrideTro.toUi(requireNotNull(savedStateHandle.get<PrideTro>(PROMPT_CONFIG)))
    val screen = FirebaseScreen.PrideTro(uiPrompt.name)

    init {
        // Runs once per ViewModel instance, so configuration changes do not mark the prompt again.
        viewModelScope.launch { savePromptDisplayed.markPromptDisplayed(uiPrompt.name) }
    }

    /**
     * The label is the text the user clicked.
     */
    fun trackClick(label: String) {
        val event = CtaClickEvent(
            label,
            screen,
        )
        firebaseEventTracker.track(event)
    }

    companion object {
        const val PROMPT_CONFIG = "prompt_config"
    }
}
