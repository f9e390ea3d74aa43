/*
 * Loads ValtaVia pass information for a details screen and publishes it as a state flow built by
 * the reducer. The init action shows a loading state and then requests the info. A success puts
 * the info into the state, and a failure switches to a retry state whose callback reruns the same
 * fetch. All updates go through the compare-and-set loop in updateState.
 */
package app.checkout3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valtavia.GetValtaViaInfoUseCase
import app.valtavia.state.ValtaViaStatusReducer
import app.featuretoggle.FeatureToggleHelper
import app.passdetails.PassDetailsEvent
import app.passdetails.PassDetailsScreenState
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ValtaViaInfoViewModel(
    private val viewStateProvider: ValtaViaStatusReducer,
    private val getValtaViaInfo: GetValtaViaInfoUseCase,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    val isFeatureEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled

    private val mutableState = MutableStateFlow(viewStateProvider.initialState())
    val state = mutableState.asStateFlow()

    fun onEvent(event: PassDetailsEvent) {
        when (event) {
            PassDetailsEvent.OnInitView -> fetchPassInfo()
        }
    }

    private fun fetchPassInfo() {
        viewModelScope.launch {
            updateState { viewStateProvider.loadingState() }

            getValtaViaInfo.getValtaViaInfo()
                .onSuccess { showPassInfo(it) }
                .onFailure { showError(it) }
        }
    }

    private fun showError(throwable: Throwable) {
        // The value passed as isNetworkAvailable is false only for a NetworkException, and true
        // for any other failure.
        val shouldShowException = throwable !is NetworkException
        updateState { state ->
            viewStateProvider.withRetryState(
                currentState = state,
                isNetworkAvailable = shouldShowException,
                onRetry = ::fetchPassInfo,
            )
        }
    }

    private fun showPassInfo(info: ValtaViaInfo) {
        updateState { state ->
            viewStateProvider.withPassInfo(currentState = state, passInfo = info)
        }
    }

    // Retries until the new state is swapped in without a concurrent change.
    private fun updateState(newStateBuilder: (PassDetailsScreenState) -> PassDetailsScreenState) {
        while (true) {
            val currentState = mutableState.value
            // The builder may be called again after a lost race, so it must not have side effects.
            val newState = newStateBuilder(currentState)
            if (mutableState.compareAndSet(currentState, newState)) {
                return
            }
        }
    }
}
