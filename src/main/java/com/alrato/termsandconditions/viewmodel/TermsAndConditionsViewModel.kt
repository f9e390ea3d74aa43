/*
 * Fetches terms-and-conditions HTML and exposes it as a state flow that starts in Loading and
 * moves to Content or Error. The terms type comes from the saved state, and each call runs one
 * fetch in the view model's coroutine scope.
 */
package com.alrato.termsandconditions.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import buildtype.BuildTypeHelper

import com.alrato.core.fragments.viewmodel.CustomBrowserViewModel

import contentrepository.ContentRepository

import featuretoggle.FeatureToggleHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import termscontract.TermsAndConditionsContract

import termsstate.TermsAndConditionsState

import termstype.TermsAndConditionsType

import urlprovider.UrlProvider

class TermsAndConditionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    buildTypeHelper: BuildTypeHelper,
    featureToggleHelper: FeatureToggleHelper,
    urlProvider: UrlProvider,
    private val contentRepository: ContentRepository,
) : CustomBrowserViewModel(buildTypeHelper, featureToggleHelper, urlProvider), TermsAndConditionsContract {

    override val state: MutableStateFlow<TermsAndConditionsState> = MutableStateFlow(TermsAndConditionsState.Loading)

    override fun loadTerms(refresh: Boolean) {
        // Falls back to DEFAULT when the key is absent. The refresh flag goes straight to the
        // repository.
        val termsType = savedStateHandle.get<TermsAndConditionsType>("terms_and_conditions_type") ?: TermsAndConditionsType.DEFAULT

        // State is not set back to Loading first, so during a refresh the previous Content or
        // Error stays until the new result is emitted.
        viewModelScope.launch {
            try {
                val termsResponse = contentRepository.getTermsAndConditions(termsType, refresh)

                state.emit(
                    TermsAndConditionsState.Content(htmlText = termsResponse.htmlText),
                )
            } catch (e: Throwable) {
                // Every failure maps to the single Error state, and its cause is not kept.
                state.emit(
                    TermsAndConditionsState.Error,
                )
            }
        }
    }
}
