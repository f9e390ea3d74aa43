/*
 * Backs the home screen by merging repository and login flows into UI-facing streams and reloading
 * the MelbeLio banner. The salutation, address-validation and orders flows are cold combinations
 * that recompute whenever any of their sources emits. The banner is the one piece of state this
 * class writes, along with errorMessage: refresh loads it on the IO dispatcher and stores it in
 * melbeLioBanner. Each branch selection triggers a refresh, and refresh can also be called
 * directly. Tooltip progress is passed to the visit repository and the returned data replaces
 * onboardingState.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addressstatus.AddressStatus
import app.melbelio.mapMelbeLio
import app.melbelio.model.MelbeLioBanner
import app.error.ErrorMessage
import app.error.handling.toErrorMessage
import homepage.OrdersState
import app.onboarding5.StepAction
import app.order.model.SlotData
import app.service.BaseServiceViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.ui.utils.StringContent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel @AssistedInject constructor(

    private val authenticationRepository: com.alrato.sdk.domain.authentication.AuthenticationRepository,

    private val errorHandler: com.alrato.core.fragments.ErrorHandler,

    private val homeRepository: app.home.repository.HomeRepository,

    private val visitRepository: app.home.repository.UserVisitRepository,

    private val melbeLioProvider: app.repository.MelbeLioProvider,

    private val featureAvailability: app.repository.FeatureAvailability,

    private val logger: com.alrato.wotsense.Logger,

    private val branchService: com.alrato.sdk.services.branch.BranchService,

    private val melbeLioAddressProvider: app.lanbevan.MelbeLioAddressProvider,

    private val userNameCache: app.authentication.usecases.UserNameCache,

    @param:Assisted private val contentViewModel: BaseServiceViewModel,

    @param:Assisted val screen: FirebaseScreen

): ViewModel() {

    /**
     * Lets the caller supply the service view model and analytics screen at creation time, while
     * Dagger injects the other dependencies.
     */
    @AssistedFactory
    interface Factory {
        fun create(baseServiceViewModel: BaseServiceViewModel, firebaseScreen: FirebaseScreen): HomeViewModel
    }

    val errorMessage = MutableLiveData<ErrorMessage>()

    val melbeLioBanner = MutableStateFlow<MelbeLioBanner?>(null)

    private val onboardingState: MutableStateFlow<OnboardingStateData> = MutableStateFlow(OnboardingStateData())

    // Logs a failed refresh and forwards the mapped error, if any, to the UI.
    private val refreshExceptionHandler = CoroutineExceptionHandler { _, exception ->
        logger.e("HomeViewModel", exception, "\ud83d\udca5 Home fragment information refresh error. \ud83d\udca5")
        // The mapper may return null, in which case nothing reaches the UI. postValue is used
        // because the handler can be invoked off the main thread.
        errorHandler.toErrorMessage(exception)?.let { errorMessage.postValue(it) }
    }

    // Greets a logged-in user by name, or with the fallback text when the name is blank.
    val salutation: Flow<StringContent?> = combine(
        authenticationRepository.authenticationState,
        userNameCache.userName
    ) { state: AuthenticationState, name: String? ->
        if (!state.isLoggedOut() && name != null) {
            if (name.isBlank()) StringContent.Resources(R.string.header_salutation_fallback) else StringContent.Text(name)
        } else {
            // Emits null whenever the user is logged out or the cache holds no name, even if a
            // name is present.
            null
        }
    }

    /**
     * True if either source demands it. For example, an address that needs no validation still
     * yields true when showChangeForGuest is true.
     */
    val requiresAddressValidation: Flow<Boolean> = combine(
        melbeLioAddressProvider.addressStatus,
        featureAvailability.showChangeForGuest
    ) { addressStatus: AddressStatus, showChangeForGuest: Boolean ->
        addressStatus.requiresValidation() || showChangeForGuest
    }

    /**
     * Emits only after all three repository flows have produced a value, then again on every later
     * emission of any of them.
     */
    val ordersState: Flow<OrdersState> = combine(
        homeRepository.isLoadingOrders,
        homeRepository.orders,
        homeRepository.slot,
        ::mapOrdersState
    )

    init {
        viewModelScope.launch {
            // Each branch emission starts a separate refresh coroutine without cancelling earlier
            // ones, so the banner ends up with whichever load finishes last.
            branchService.selectedBranch.collect { refresh() }
        }
    }

    fun refresh() {
        viewModelScope.launch(refreshExceptionHandler) {
            melbeLioBanner.value = loadMelbeLio()
        }
    }

    fun onAccountIconStep(action: StepAction, step: String) {
        viewModelScope.launch {
            // Only completed steps are recorded, always under the account-icon tooltip id.
            if (action !is StepAction.Completed) return@launch
            onboardingState.update { data -> updateTooltipState("AccountIconTooltip", step, data) }
        }
    }

    /**
     * Returns the repository's updated copy of the onboarding data, which the caller stores.
     */
    suspend fun updateTooltipState(tooltipId: String, step: String, data: OnboardingStateData): OnboardingStateData {
        return visitRepository.markTooltipStep(tooltipId, step, data)
    }

    /**
     * The provider is queried on the IO dispatcher. A null result clears the banner, and failures
     * propagate to the refresh handler.
     */
    private suspend fun loadMelbeLio(): MelbeLioBanner? = withContext(Dispatchers.IO) {
        melbeLioProvider.current()?.let { mapMelbeLio(it) }
    }

    private suspend fun mapOrdersState(
        isLoading: Boolean,
        orders: List<OrderSummaryWithDeliveryTracking>,
        slotData: SlotData
    ): OrdersState {
        return OrdersState(isLoading, orders, slotData)
    }
}
