/*
 * Loads a terms-and-conditions HTML page for display. The saved-state argument picks which of two
 * environment URLs to fetch. The downloaded HTML gets a viewport meta tag and a stylesheet link
 * inserted before its closing head tag, then passes through LinkifyUtils. The result is published
 * through a state flow that starts as Loading and ends as either Dialog or Close.
 */
package com.alrato.groceries.features.termsandconditions.fragment.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.common.utils.LinkifyUtils
import com.alrato.groceries.features.termsandconditions.TermsAndConditionsType
import com.alrato.groceries.features.termsandconditions.fragment.TermsAndConditionsUiState
import com.alrato.groceries.presentation.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import shared.core.app.build.BuildTypeHelper
import shared.core.common.data.config.environment.EnvironmentProvider
import shared.core.common.data.download.DownloadService
import shared.core.common.util.coroutines.DispatcherProvider

@HiltViewModel
class TermsAndConditionsViewModel @Inject constructor(
    context: Application,
    private val savedStateHandle: SavedStateHandle,
    buildTypeHelper: BuildTypeHelper,
    private val downloadService: DownloadService,
    private val linkifyUtils: LinkifyUtils,
    private val dispatcherProvider: DispatcherProvider,
    private val environmentProvider: EnvironmentProvider,
) : BaseViewModel(context, buildTypeHelper),
    TermsAndConditionsViewModelContract {

    /**
     * RalteZo and Default each map to their own URL from EnvironmentProvider; the when has no else
     * branch, so each type case needs its own branch here.
     */
    private fun getUrlFromType(type: TermsAndConditionsType): String = when (type) {
        is TermsAndConditionsType.RalteZo -> environmentProvider.ralteZoTermsUrl()
        is TermsAndConditionsType.Default -> environmentProvider.defaultTermsUrl()
    }

    private fun injectStylesheetInHtml(html: String): String {
        val stylesheetLink = String.format(
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"%1s\">",
            environmentProvider.stylesheetUrl()
        )
        // String.replace swaps every "</head>" occurrence, so a document without one comes back
        // unchanged and gets no stylesheet; where it matches, the viewport meta tag always comes
        // before the link.
        return html.replace(
            "</head>",
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                    "$stylesheetLink</head>"
        )
    }

    /**
     * Holds Loading until a load finishes; because state exposes it as mutable, outside code can
     * also emit into it.
     */
    private val _state = MutableStateFlow<TermsAndConditionsUiState>(TermsAndConditionsUiState.Loading)
    override val state: MutableStateFlow<TermsAndConditionsUiState>
        get() = _state

    override fun loadTermsAndConditions()  {
        // Falls back to Default when the argument is missing from saved state.
        val termsType: TermsAndConditionsType = savedStateHandle
            .get<TermsAndConditionsType>(TERMS_AND_CONDITIONS_TYPE_ARG)
            ?: TermsAndConditionsType.Default

        // Each call starts a new coroutine on the IO dispatcher and earlier loads are not
        // cancelled, so repeated calls can each emit and the last one to finish sets the final
        // state.
        viewModelScope.launch(dispatcherProvider.io) {
            val url = getUrlFromType(termsType)
            try {
                // await suspends on the Rx result of fetchText; a download error is thrown here
                // and lands in the catch below.
                val text = downloadService.fetchText(url).await()
                val html = injectStylesheetInHtml(text)
                // Linkify runs after the stylesheet insertion, so it also sees the added head
                // tags.
                val linkifiedHtml = linkifyUtils.linkify(html)
                state.emit(TermsAndConditionsUiState.Dialog(url, linkifiedHtml))
            } catch (error: Throwable) {
                // Any failure while loading or emitting closes the view.
                state.emit(TermsAndConditionsUiState.Close)
            }
        }
    }

    companion object {
        /**
         * Key for reading the navigation argument from SavedStateHandle; the opener must store the
         * TermsAndConditionsType under this same name.
         */
        private const val TERMS_AND_CONDITIONS_TYPE_ARG = "TERMS_AND_CONDITIONS_TYPE_ARG"
    }
}
