/*
 * Backs the voucher wallet screen: it loads the user's vouchers and rewards, turns them into
 * screen state and forwards user actions to analytics trackers. loadVouchers fetches vouchers and
 * rewards on viewModelScope, builds category tabs when the feature toggle is on, caches mapped
 * vouchers per category and publishes a fresh VoucherWalletUiState. onTabSelected then filters
 * from that cache without fetching again, so it relies on a completed load. Any failure in the
 * load coroutine goes to ExceptionHandler, which logs it and sets a request error on the same
 * state flow.
 */
package com.alrato.groceries.features.voucherwallet.fragments.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.commons.firebase.FeatureToggleHelper
import com.alrato.groceries.core.logging.TagLogger
import com.alrato.groceries.core.network.connectivity.state.ConnectivityChecker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherBarcodeEventTracker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherChooseRewardsEventTracker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherLoyaltyCardEventTracker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherOnlineInstructionsEventTracker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherTermsEventTracker
import com.alrato.groceries.modules.voucherwallet.analytics.VoucherWalletEventTracker
import com.alrato.groceries.modules.voucherwallet.ui.models.Voucher
import com.alrato.groceries.modules.voucherwallet.ui.models.VoucherCategoryTab
import com.alrato.groceries.modules.voucherwallet.ui.models.VoucherCategoryTabFactory
import com.alrato.groceries.modules.voucherwallet.ui.models.VoucherMapper
import com.alrato.groceries.modules.voucherwallet.viewmodel.VoucherWalletActions
import com.alrato.groceries.modules.voucherwallet.viewmodel.VoucherWalletUiState
import com.alrato.groceries.modules.voucherwallet.viewmodel.usecases.GetAllVouchersUseCase
import com.alrato.groceries.modules.voucherwallet.viewmodel.usecases.GetRalteZoRewardsUseCase
import com.alrato.groceries.shared.analytics.models.AnalyticsCategoryMapper
import com.alrato.groceries.shared.views.error.models.ErrorType
import kotlin.comparisons.compareValues
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import platform.shared.core.config.environment.providers.EnvironmentProvider
import platform.shared.core.data.vouchers.remote.models.VoucherCategory
import platform.shared.core.logging.api.EventLogger

/**
 * Logging calls such as logError go to a TagLogger, because EventLogger is delegated to it.
 */
class VoucherWalletFragmentViewModel(
    private val getAllVouchers: GetAllVouchersUseCase,
    private val getRalteZoRewards: GetRalteZoRewardsUseCase,
    private val voucherWalletEventTracker: VoucherWalletEventTracker,
    private val voucherBarcodeEventTracker: VoucherBarcodeEventTracker,
    private val voucherTermsAndConditionsEventTracker: VoucherTermsEventTracker,
    private val voucherOnlineInstructionsEventTracker: VoucherOnlineInstructionsEventTracker,
    private val voucherWalletChooseRewardsEventTracker: VoucherChooseRewardsEventTracker,
    private val voucherWalletLoyaltyCardEventTracker: VoucherLoyaltyCardEventTracker,
    environmentProvider: EnvironmentProvider,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(), VoucherWalletActions, EventLogger by TagLogger("VoucherWalletFragmentViewModel") {
    /**
     * Single source of screen state, shared by the load coroutine, tab selection and the exception
     * handler.
     */
    private val uiState = MutableStateFlow(VoucherWalletUiState())
    private val environment = environmentProvider.getEnvironmentName()
    /**
     * Replaced as a whole on each successful load and stays empty until the first one, so tab
     * selection shows no vouchers before then.
     */
    private var vouchersByCategory = mapOf<VoucherCategory, List<Voucher>>()
    /**
     * Read once at construction, so a toggle change only takes effect in a new ViewModel.
     */
    private val categoryTabsEnabled = featureToggleHelper.isVoucherCategoryTabsEnabled()

    /**
     * Each access builds a new handler, and each one points back to this ViewModel.
     */
    private val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(
            viewModel = this
        )

    private class ExceptionHandler(
        private val viewModel: VoucherWalletFragmentViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Runs only for exceptions that escape the load coroutine. It keeps the existing state and
        // adds the error, which after the reset in loadVouchers means default state plus
        // REQUEST_FAILED.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.logError(throwable = exception, text = "💥 Failure to get user vouchers 💥")
            viewModel.uiState.update { oldState ->
                oldState.copy(error = ErrorType.REQUEST_FAILED)
            }
        }
    }

    override fun getViewState(): MutableStateFlow<VoucherWalletUiState> = uiState

    override fun getEnvironment(): String = environment

    override fun onCategorySelected(categoryName: String) {
        voucherWalletEventTracker.track(VoucherWalletEventTracker.CategorySelectedEvent(categoryName))
    }

    /**
     * Precondition: tabIndex must index into the current categoryTabs, which are filled only by a
     * load with tabs enabled.
     */
    override fun onTabSelected(tabIndex: Int) {
        uiState.update {
            val categoryTabsEnabled = uiState.value.isCategoryTabsEnabled
            val category = uiState.value.categoryTabs[tabIndex].category
            val vouchers = vouchersByCategory[category] ?: emptyList()
            // Rewards show only on a non-empty iPick tab with tabs enabled, and only when the user
            // has rewards.
            val iPickRewards = category.isIPick() &&
                vouchers.isNotEmpty() &&
                categoryTabsEnabled &&
                uiState.value.hasRewards

            uiState.value.copy(
                selectedTabIndex = tabIndex,
                vouchers = vouchers,
                showRewards = iPickRewards
            )
        }
    }

    override fun onVoucherBarcodeViewed(voucher: Voucher, categoryTabName: String) {
        voucherBarcodeEventTracker.track(
            VoucherBarcodeEventTracker.BarcodeViewedEvent(
                voucherCode = voucher.code,
                eventCategory = AnalyticsCategoryMapper.map(voucher.type),
                voucherName = voucher.name,
                categoryTabName = categoryTabName
            )
        )
    }

    /**
     * When offline, the fetch never starts. The previous state is kept and only NO_NETWORK is
     * added.
     */
    override fun loadVouchers() {
        if (ConnectivityChecker.isConnected()) {
            viewModelScope.launch(exceptionHandler) {
                // Clears the old vouchers, tabs and any error before fetching, so the screen
                // starts from default state.
                uiState.update { VoucherWalletUiState() }
                // The two fetches run one after the other, and an exception from either skips the
                // rest and reaches ExceptionHandler.
                val rawVouchers = getAllVouchers()
                val ralteZoRewards = getRalteZoRewards()
                val hasAlratoRewards = ralteZoRewards.isNotEmpty()

                // Example: categories A, A, B give counts A=2 and B=1, producing one tab per
                // category sorted by enum order.
                val categoryTabs = if (categoryTabsEnabled) {
                    rawVouchers
                        .groupingBy { it.category }
                        .eachCount()
                        .map { (category, count) ->
                            VoucherCategoryTabFactory.create(category, count)
                        }
                        .sortedWith(CategoryTabComparator())
                        .toMutableList()
                        .apply {
                            // The iPick tab is always shown first, even when it has no vouchers
                            if (none { it.category.isIPick() }) {
                                // Inserted after sorting so iPick stays at index 0 even when iPick
                                // sorts later in the enum.
                                add(
                                    index = 0,
                                    element = VoucherCategoryTabFactory.create(
                                        category = VoucherCategory.IPICK,
                                        voucherCount = 0
                                    )
                                )
                            }
                        }
                } else {
                    listOf()
                }

                // Mapped once here so tab switches can reuse the lists without mapping again.
                vouchersByCategory = rawVouchers
                    .groupBy { it.category }
                    .mapValues { it.value.map { entity ->
                        VoucherMapper.map(entity)
                    } }

                val vouchers = if (categoryTabsEnabled) {
                    // Uses the index held in state, which after the reset is the default one.
                    // There is always at least the iPick tab to index, and a category with no
                    // entry gives null.
                    vouchersByCategory[categoryTabs[uiState.value.selectedTabIndex].category]
                } else {
                    // With tabs off, every voucher is shown in one list, grouped in the order
                    // categories first appear.
                    vouchersByCategory.values.flatten()
                }

                // Rewards show only with tabs enabled, a non-empty list for the selected tab and
                // at least one reward.
                val iPickRewards = categoryTabsEnabled &&
                    !vouchers.isNullOrEmpty() &&
                    hasAlratoRewards

                // Builds a new state rather than copying, so selectedTabIndex returns to its
                // default and error is cleared.
                uiState.update {
                    VoucherWalletUiState(
                        hasRewards = hasAlratoRewards,
                        categoryTabs = categoryTabs,
                        isCategoryTabsEnabled = categoryTabsEnabled,
                        vouchers = vouchers ?: listOf(),
                        showRewards = iPickRewards
                    )
                }
            }
        } else {
            uiState.update { oldState ->
                oldState.copy(error = ErrorType.NO_NETWORK)
            }
        }
    }

    /**
     * This and the following click handlers only record analytics events and leave screen state
     * untouched.
     */
    override fun onTermsAndConditionsClicked() {
        voucherTermsAndConditionsEventTracker.track()
    }

    override fun onLoyaltyCardClicked() {
        voucherWalletLoyaltyCardEventTracker.track()
    }

    override fun onOnlineInstructionsClicked() {
        voucherOnlineInstructionsEventTracker.track()
    }

    override fun onChooseRewardsClicked() {
        voucherWalletChooseRewardsEventTracker.track()
    }

    private class CategoryTabComparator : Comparator<VoucherCategoryTab> {
        override fun compare(o1: VoucherCategoryTab, o2: VoucherCategoryTab): Int {
            // Tabs follow the declaration order of VoucherCategory, so reordering that enum
            // reorders the tabs.
            return compareValues(o1.category.ordinal, o2.category.ordinal)
        }
    }
}
