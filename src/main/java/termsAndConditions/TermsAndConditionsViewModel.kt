/*
 * Loads terms-and-conditions text from the content repository and publishes it through a
 * FetchState flow that starts Idle. The type is read from saved state under
 * "terms_and_conditions_type", falling back to DEFAULT, and each load call launches a new
 * coroutine in viewModelScope.
 */
package termsAndConditions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import app.webview.WebViewModel
import buildtype.BuildTypeHelper
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import content.repository.ContentRepository
import fetchstate.FetchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    savedStateHandle: SavedStateHandle,
    buildTypeHelper: BuildTypeHelper,
    featureToggleHelper: FeatureToggleHelper,
    urlProvider: EnvironmentUrls,
    private val contentRepository: ContentRepository,
) : WebViewModel(buildTypeHelper, featureToggleHelper, urlProvider),
    TermsAndConditionsView {
    private val savedState: SavedStateHandle = savedStateHandle

    override val state: MutableStateFlow<FetchState> = MutableStateFlow<FetchState>(FetchState.Idle)

    override fun loadTermsAndConditions(hasTelephony: Boolean) {
        val type = savedState.get<TermsAndConditions>("terms_and_conditions_type") ?: TermsAndConditions.DEFAULT
        viewModelScope.launch {
            try {
                val tac = contentRepository.getTermsAndConditionsText(type, hasTelephony)
                // A null result makes !! throw, so it reaches the catch like any repository
                // failure.
                state.emit(FetchState.Fetched(tac!!.content))
            } catch (e: Throwable) {
                // Any failure, including missing text, emits Loading rather than a separate error
                // state.
                state.emit(FetchState.Loading)
            }
        }
    }
}
