/*
 * Drives a vouchers screen: it keeps one view state in a MutableStateFlow, rebuilt only through
 * the VoucherStateReducer, and sends one-off UI events such as errors and selection results on a
 * shared flow. A selection change first marks that voucher as loading, then applies the promo code
 * in a coroutine and reads the cache. On success the cached vouchers are written back sorted; on
 * failure handleChangeError clears the loading flag and picks an event from the exception type.
 * Refresh and retry both refresh, then read the cache, and hand failures to handleVouchersResult,
 * which shows either a network error state or the cached vouchers in offline mode. Analytics calls
 * are passed straight to the injected listener.
 */
package app.voucher.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import app.viewmodel.VoucherEventListener
import app.voucher.model.AllVouchers
import app.voucher.state.VoucherCategory
import app.voucher.state.VouchersViewState
import app.vouchers.ApplyPromoCodeUseCase
import app.vouchers.ClearPromoCodesUseCase
import app.vouchers.GetAllCachedVouchersUseCase
import app.vouchers.VoucherRefresher
import com.alrato.loyalty.shared.domain.raltezo.model.exception.ChangeIPickChoiceException
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

@Suppress("LongParameterList")
class VouchersViewModel(
    urlProvider: EnvironmentUrls,
    private val savedStateHandle: SavedStateHandle,
    private val refreshAllVouchers: VoucherRefresher,
    private val changeVoucherSelectionAndGetUpdatedVouchers: ApplyPromoCodeUseCase,
    private val getCachedVouchers: GetAllCachedVouchersUseCase,
    private val viewStateProvider: VoucherStateReducer,
    private val ralteZoVouchersAnalytics: VoucherEventListener,
    private val featureToggleHelper: FeatureToggleHelper,
    private val clearUnlockedRewardsVoucherIndices: ClearPromoCodesUseCase,
    private val logger: Logger,
) : ViewModel(), VoucherViewModel, VoucherEventHandler, VoucherEventListener {
    /**
     * The initial state reads the SPG flag once, at construction; a missing "isSpgMode" key counts
     * as false.
     */
    private val viewStateFlow = MutableStateFlow(viewStateProvider.initialState(isSpgMode = isSpgMode()))

    /**
     * Callers get the same MutableStateFlow instance as the one updated below, not a read-only
     * view.
     */
    override val state = viewStateFlow

    /**
     * With no replay or buffer, emit waits for active collectors and drops the event when nobody
     * is collecting.
     */
    override val events: MutableSharedFlow<Event> = MutableSharedFlow()

    override val title = urlProvider.vouchersFaqsUrl

    /**
     * This is read again on every call, so each event carries the current saved value.
     */
    private fun isSpgMode(): Boolean = savedStateHandle["isSpgMode"] ?: false

    /**
     * The toggle is read on every state update rather than cached, so a change applies to the next
     * reduction.
     */
    private fun isFeatureEnabled() = featureToggleHelper.isSingleVoucherCarousel

    override fun onChangeVoucherSelection(
        promoCode: String,
        supportedCategoryName: VoucherCategory,
        select: Boolean,
    ) {
        // Loading is set synchronously, before the coroutine starts, so the spinner for this promo
        // code shows at once.
        viewStateFlow.update { currentViewState ->
            viewStateProvider.withVoucherLoading(
                currentState = currentViewState,
                categoryName = supportedCategoryName,
                loadingVoucherPromoCode = promoCode,
                isLoading = true,
                isSingleVoucherCarouselEnabled = isFeatureEnabled(),
            )
        }
        // The retry lambda reruns this whole method with the same arguments, which marks the
        // voucher as loading again before the new attempt.
        viewModelScope.launch {
            val allVouchers =
                changeVoucherSelectionAndGetUpdatedVouchers.applyPromoCode(
                    promoCode,
                    supportedCategoryName.toSupportedCategory(),
                    select,
                )
            updateVoucherSelection(
                allVouchers,
                promoCode,
                supportedCategoryName,
                select,
            ) {
                onChangeVoucherSelection(promoCode, supportedCategoryName, select)
            }
        }
    }

    /**
     * Only exceptions thrown synchronously by handle are logged and swallowed; failures inside
     * coroutines that handle launches are not caught here.
     */
    override fun onEvent(event: VoucherEvent) {
        try {
            logger.logDebug(TAG, message = "onEvent: Received $event")
            event.handle(this)
        } catch (e: Exception) {
            logger.logError(TAG, e, "onEvent: Error processing event $event")
        }
    }

    // Analytics events
    override fun onVoucherSelectionChanged(
        voucherId: String,
        category: String,
        lineNumber: String?,
        index: Int,
        isSponsored: Boolean,
        isSelected: Boolean,
    ) {
        ralteZoVouchersAnalytics.onVoucherSelectionChanged(
            voucherId,
            category,
            lineNumber,
            index,
            isSponsored,
            isSelected,
        )
    }

    /**
     * On success, unlocked rewards are stripped from the state and the cached vouchers are then
     * shown again. A failure is only logged and leaves the state as it was.
     */
    fun clearUnlockedRewards() {
        viewModelScope.launch {
            val result = clearUnlockedRewardsVoucherIndices.clearPromoCodes()
            if (result.isSuccess) {
                viewStateFlow.update { currentViewState ->
                    viewStateProvider.withoutUnlockedRewards(
                        currentState = currentViewState,
                    )
                }
                // If the cache read fails, the state keeps the reduced value without a voucher
                // refresh.
                getCachedVouchers().getOrNull()?.let { showVouchers(it) }
                logger.logDebug(TAG, message = "Unlocked Rewards Indices successfully removed")
            }
            result.exceptionOrNull()?.also { exception ->
                logger.logError(TAG, exception, "Failed to clear Unlocked Rewards Indices")
            }
        }
    }

    /**
     * A network failure maps to NoNetwork, anything else to RequestFailed; both carry the retry
     * callback for the UI.
     */
    suspend fun emitError(
        isNetworkError: Boolean,
        onRetryClick: () -> Unit,
    ) {
        events.emit(
            if (isNetworkError) {
                RetryableFailure.NoNetwork(isSpgMode(), onRetryClick)
            } else {
                RetryableFailure.RequestFailed(isSpgMode(), onRetryClick)
            },
        )
    }

    private suspend fun handleChangeError(
        throwable: Throwable,
        promoCode: String,
        supportedCategoryName: VoucherCategory,
        onRetryClick: () -> Unit,
    ) {
        // The loading flag is cleared before the event goes out, whatever the error type, so the
        // voucher never stays in a spinner after a failure.
        logger.logError(TAG, throwable, "💥 Failed to change the choice of the voucher 💥")
        viewStateFlow.update { currentViewState ->
            viewStateProvider.withVoucherLoading(
                currentState = currentViewState,
                categoryName = supportedCategoryName,
                loadingVoucherPromoCode = promoCode,
                isLoading = false,
                isSingleVoucherCarouselEnabled = isFeatureEnabled(),
            )
        }
        when (throwable) {
            is ChangeIPickChoiceException.CannotChange, is ChangeIPickChoiceException.VoucherNotInWallet -> {
                // refreshVouchers launches its own coroutine, so the event below is emitted
                // without waiting for the refresh to finish.
                refreshVouchers()
                events.emit(VoucherNoLongerAvailable(isSpgMode()))
            }
            is ChangeIPickChoiceException.NoMoreSelections -> {
                events.emit(NoMoreSelections(isSpgMode()))
            }
            is ChangeIPickChoiceException.RequestFailed -> {
                // RequestFailed wraps a cause, and only that inner cause decides whether the user
                // sees a no-network message.
                emitError(throwable.throwable is NetworkException, onRetryClick)
            }
            else -> Unit // no-op for unsupported errors
        }
    }

    /**
     * allVouchers is a Result<Unit> that only signals whether applying the promo code worked; the
     * vouchers themselves come from the cache. getOrThrow turns a failed cache read into an
     * exception, which goes to handleChangeError and, not being a ChangeIPickChoiceException, only
     * clears loading and logs.
     */
    private suspend fun updateVoucherSelection(
        allVouchers: Result<Unit>,
        promoCode: String,
        supportedCategoryName: VoucherCategory,
        select: Boolean,
        onRetryClick: () -> Unit,
    ) {
        allVouchers
            .onSuccess {
                try {
                    val updatedVouchers = getCachedVouchers.invoke().getOrThrow()
                    emitSelectionChanged(select, updatedVouchers)
                } catch (e: Exception) {
                    handleChangeError(e, promoCode, supportedCategoryName, onRetryClick)
                }
            }.onFailure { exception ->
                handleChangeError(exception, promoCode, supportedCategoryName, onRetryClick)
            }
    }

    private suspend fun emitSelectionChanged(
        select: Boolean,
        vouchers: AllVouchers,
    ) {
        // sortAfterInteraction is true only on this path, so vouchers are re-sorted after a user
        // changes a selection; the result is treated as online data.
        viewStateFlow.update { currentViewState ->
            viewStateProvider.withVouchers(
                currentState = currentViewState,
                allVouchers = vouchers,
                isOfflineMode = false,
                sortAfterInteraction = true,
                isSingleVoucherCarouselEnabled = isFeatureEnabled(),
            )
        }
        events.emit(SelectionChangeSucceeded(isSpgMode(), select))
    }

    private suspend fun handleVouchersResult(
        vouchers: AllVouchers?,
        isNetworkError: Boolean,
        onRetryClick: () -> Unit,
    ) {
        /*
         * 1. A null result or one without any choice is treated as a failure
         * 2. In offline mode the error message is emitted again
         */
        if (vouchers == null || !vouchers.hasAnyChoice) {
            // Failure state
            viewStateFlow.update { currentViewState ->
                viewStateProvider.withNetworkState(
                    currentState = currentViewState,
                    isNetworkAvailable = !isNetworkError, // Passing inverted value
                    retryAction = onRetryClick,
                )
            }
        } else {
            // The offline flag is read before this branch overwrites the state. For example, if
            // the first failed refresh happens while online, isOfflineMode is false, so no event
            // is sent and the state switches to offline with cached vouchers. A second failure
            // then finds isOfflineMode true and emits the error.
            if (state.value.isOfflineMode) {
                emitError(isNetworkError, onRetryClick)
            }
            viewStateFlow.update { currentViewState ->
                viewStateProvider.withVouchers(
                    currentState = currentViewState,
                    allVouchers = vouchers,
                    isOfflineMode = true,
                    sortAfterInteraction = false,
                    isSingleVoucherCarouselEnabled = isFeatureEnabled(),
                )
            }
        }
    }

    /**
     * This is the normal online display path, used after a successful refresh or after clearing
     * rewards; it does not re-sort.
     */
    private fun showVouchers(vouchers: AllVouchers) {
        viewStateFlow.update { currentViewState ->
            viewStateProvider.withVouchers(
                currentState = currentViewState,
                allVouchers = vouchers,
                isOfflineMode = false,
                sortAfterInteraction = false,
                isSingleVoucherCarouselEnabled = isFeatureEnabled(),
            )
        }
    }

    /**
     * Despite the name, this only passes the location permission to the reducer, and the reducer
     * decides what loading means.
     */
    fun setLoadingState(hasLocationPermission: Boolean) {
        viewStateFlow.update { currentState ->
            viewStateProvider.withLocationPermission(currentState, hasLocationPermission)
        }
    }

    override fun onTermsViewed() {
        ralteZoVouchersAnalytics.onTermsViewed()
    }

    override fun onStoreInstructionsViewed() {
        ralteZoVouchersAnalytics.onStoreInstructionsViewed()
    }

    /**
     * Closing a detail view triggers a full refresh so the list reflects any change made there.
     */
    override fun onClose() = refreshVouchers()

    fun refreshVouchers() {
        viewModelScope.launch {
            // Show the loading state, then refresh the vouchers
            viewStateFlow.update(viewStateProvider::withRefreshing)
            // Capture the Result : it is necessary to detect an NetworkException and display an error
            val refreshAllVouchersResult = refreshAllVouchers.refreshAllVouchers()
            val cacheContent = getCachedVouchers.invoke().getOrNull()
            // Both conditions must hold. A successful refresh with an empty cache still goes to
            // the failure branch, with isNetworkError false, so handleVouchersResult shows a
            // failure state with the network reported as available.
            if (refreshAllVouchersResult.isSuccess && cacheContent != null) {
                // Success: cache contains a non null value,
                // state is updated
                showVouchers(cacheContent)
            } else {
                // Null value or exception : state can't be updated
                val isNetworkError = refreshAllVouchersResult.exceptionOrNull() is NetworkException
                // The retry action is refreshVouchers itself, so a retry from this failure state
                // shows the refreshing state again.
                handleVouchersResult(cacheContent, isNetworkError, this@VouchersViewModel::refreshVouchers)
            }
        }
    }

    override fun onRetry() {
        // Unlike refreshVouchers, this applies withExpandedFilters synchronously instead of
        // withRefreshing. The retry action it passes on is still refreshVouchers, so a second
        // retry follows that method's path.
        viewStateFlow.update(viewStateProvider::withExpandedFilters)
        viewModelScope.launch {
            // Capture the Result : it is necessary to detect an NetworkException and display an error
            val refreshAllVouchersResult = refreshAllVouchers.refreshAllVouchers()
            val cacheContent = getCachedVouchers.invoke().getOrNull()
            if (refreshAllVouchersResult.isSuccess && cacheContent != null) {
                // Success: cache contains a non null value,
                // state is updated
                showVouchers(cacheContent)
            } else {
                // Null value or exception : state can't be updated
                val isNetworkError = refreshAllVouchersResult.exceptionOrNull() is NetworkException
                handleVouchersResult(cacheContent, isNetworkError, this@VouchersViewModel::refreshVouchers)
            }
        }
    }

    companion object {
        /**
         * This tag is used for every debug and error log from this view model.
         */
        private const val TAG = "VouchersViewModel"
    }
}
