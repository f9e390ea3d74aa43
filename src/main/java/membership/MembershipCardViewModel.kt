/*
 * Drives a membership card screen by loading membership information off the main thread and
 * keeping the outcome as a UiState. That state is combined with the customer details stream into a
 * card view state. Each non-null customer details emission calls loadMembership, so loading starts
 * only once viewState has a subscriber and details exist. A new load cancels a running one, shows
 * loading, and maps failures to a no-network or request-failed error. The ViewModel also adds the
 * card to a wallet, reports screen views and builds CODE_128 barcodes through a repository that
 * onCleared clears.
 */
package membership

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.CustomerIdProvider
import app.barcode2.BarcodeCacheRepository
import app.barcode2.BarcodeRequest
import app.button.UiState
import app.dispatch.DispatcherProvider
import app.domain.customer.CustomerDetailsSource
import app.jalnetec.JalneTecLoyaltyCardHandler
import app.loyalty.membership.MembershipInfoFetcher
import app.loyalty.presentation.CardActions
import app.loyalty.presentation.CardViewStateMapper
import app.rewards.hub.FirebaseScreenListener
import app.caldetia.errors.CaldeTiaError
import com.google.zxing.BarcodeFormat
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MembershipCardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val barcodeRepository: BarcodeCacheRepository,
    private val addToJalneTec: JalneTecLoyaltyCardHandler,
    getMembershipsInformation: MembershipInfoFetcher,
    getCustomerId: CustomerIdProvider,
    private val viewStateProvider: CardViewStateMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val membershipAnalytics: FirebaseScreenListener,
    getUserDetails: CustomerDetailsSource
) : ViewModel() {
    /**
     * Holds the latest membership load so the next loadMembership call can cancel it.
     */
    private var loadJob: Job? = null
    private val membershipsInformation = getMembershipsInformation
    private val customerId = getCustomerId

    private val contentState = MutableStateFlow<UiState<MembershipsInformation>>(UiState.Loading())

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects events is dropped.
     */
    private val eventFlow = MutableSharedFlow<CardActions>()
    /**
     * Nothing runs until viewState collects this flow. After that, every non-null details update
     * triggers a full membership reload.
     */
    private val customerDetails = getUserDetails.getCustomerDetails().filterNotNull().onEach {
        loadMembership()
    }

    @Suppress("Unused")
    val events: SharedFlow<CardActions> = eventFlow.asSharedFlow()

    /**
     * combine needs one value from each flow, so the loading initial value stays until customer
     * details arrive. Stopping 5 seconds after the last subscriber also stops the reload side
     * effect.
     */
    val viewState: StateFlow<RalteZoCardViewState> =
        combine(
            contentState,
            customerDetails
        ) { content, customerInfo ->
            handleContentResponse(contentState = content, costumerDetails = customerInfo)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = viewStateProvider.loadingState()
        )

    /**
     * Clears the barcode repository when the ViewModel is destroyed, before the base class
     * cleanup.
     */
    override fun onCleared() {
        barcodeRepository.clear()
        super.onCleared()
    }

    fun addToWallet(activity: Activity, requestCode: Int) {
        viewModelScope.launch { addToJalneTec.addLoyaltyCardToWallet(activity, requestCode) }
    }

    /**
     * Cancelling a still-running load keeps an older response from overwriting the newer load's
     * state.
     */
    fun loadMembership() {
        loadJob.let {
            if (it?.isActive == true) {
                it.cancel()
            }
        }
        // Skips a duplicate Loading. This emit runs in its own coroutine outside loadJob, so
        // cancelling loadJob does not cancel it.
        if (!contentState.value.isLoading) {
            viewModelScope.launch { contentState.emit(UiState.Loading()) }
        }
        loadJob = viewModelScope.launch {
            // The fetch returns a Result and runs on the IO dispatcher. The emits below run back
            // in viewModelScope's context.
            val responseState = withContext(dispatcherProvider.io()) {
                membershipsInformation.getMembership()
            }
            responseState.onSuccess {
                contentState.emit(UiState.Content(it))
            }
            // Any failure becomes an Error state, with NetworkException mapped to NO_NETWORK and
            // any other exception to REQUEST_FAILED.
            responseState.exceptionOrNull()?.let {
                val errorType =
                    if (it is NetworkException) CaldeTiaError.NO_NETWORK else CaldeTiaError.REQUEST_FAILED
                contentState.emit(UiState.Error(errorType))
            }
        }
    }

    /**
     * Runs on every combine emission, so customerId and the theme flag are read again each time.
     * The non-member branch is its only side effect.
     */
    private fun handleContentResponse(
        contentState: UiState<MembershipsInformation>,
        costumerDetails: CustomerDetails
    ): RalteZoCardViewState {
        return when (contentState) {
            is UiState.Content -> {
                val membershipInformation = contentState.content
                val isMember = membershipInformation.isMember
                // A non-member keeps the loading view, and the only other result is a NoOp event.
                if (!isMember) {
                    viewModelScope.launch {
                        eventFlow.emit(CardActions.NoOp)
                    }
                    viewStateProvider.loadingState()
                } else {
                    viewStateProvider.loadedState(
                        membershipsInformation = membershipInformation,
                        userDetails = costumerDetails,
                        customerId = customerId(),
                        isFreeHotDrinkThemeEnabled = isFreeHotDrinkThemeEnabled(),
                    )
                }
            }

            is UiState.Loading -> {
                viewStateProvider.loadingState()
            }

            is UiState.Error -> {
                viewStateProvider.errorState(
                    isFreeHotDrinkThemeEnabled = isFreeHotDrinkThemeEnabled(),
                    errorType = contentState.errorType
                )
            }
        }
    }

    private fun isFreeHotDrinkThemeEnabled(): Boolean {
        val booleanValue = savedStateHandle.get<String>(
            "freeHotDrinkThemeEnabled"
        )
        // A missing key gives null, and null.toBoolean() is false. Only the string "true", in any
        // letter case, enables the theme.
        return booleanValue.toBoolean()
    }

    fun trackScreen(screenName: FirebaseScreen) {
        membershipAnalytics.onScreenViewed(screenName.value)
    }

    /**
     * Wraps the data and the requested size in a CODE_128 request and returns the repository's
     * bitmap, suspending until it is ready.
     */
    suspend fun generateBarcode(barcodeData: String, width: Int, height: Int): Bitmap =
        barcodeRepository.loadBarcode(barcodeRequest = BarcodeRequest(barcodeData, BarcodeFormat.CODE_128, width,  height) )
}
