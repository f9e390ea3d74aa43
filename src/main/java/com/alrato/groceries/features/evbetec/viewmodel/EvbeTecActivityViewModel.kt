/*
 * Backs a checkout web page. Cookies taken from checkout URLs are merged into the authenticator's
 * stored cookies. A post-checkout data refresh then runs on the IO dispatcher and its
 * CheckoutAction is posted to checkoutActions. The model also builds analytics query parameters,
 * decides whether to show forgotten favourites or a feedback prompt, and tracks checkout start.
 * Callers set refreshing and sourceUrl directly, while latestUrl is written by the refresh
 * coroutine and read through cookieProvider; background failures are logged rather than rethrown.
 */
package com.alrato.groceries.features.evbetec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import ap0.DispatcherProvider

import bl0.UrlProvider

import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.viewmodel.CustomBrowserViewModel
import com.alrato.groceries.R
import com.alrato.groceries.features.evbetec.CheckoutAction
import com.alrato.groceries.features.evbetec.CheckoutViewModelContract
import com.alrato.sdk.services.slot.model.SlotType

import cb0.GetTrolleyEstimatedItemTotals

import hn.BuildTypeHelper

import io.PriceParser

import aj0.value

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import ka0.ShouldShowForgottenFavourites
import lm.CookieUtils
import mo0.TrolleyRepository
import mt.GetMelbeLioInfo
import mt.TrackBeginCheckout
import na0.PostCheckoutDataRefresh
import on.FeatureToggleHelper
import pm0.OrdersRepository
import qb0.Logger
import wp0.GetCustomerOrderId
import wt.DisplayFeedbackAction
import ws0.JobScope
import yj0.Authenticator
import zl.PriceFormatter

class EvbeTecActivityViewModel(
        private val authenticator: Authenticator,
        private val dispatcherProvider: DispatcherProvider,
        private val postCheckoutDataRefresh: PostCheckoutDataRefresh,
        private val shouldShowForgottenFavourites: ShouldShowForgottenFavourites,
        private val ordersRepository: OrdersRepository,
        private val trolleyRepository: TrolleyRepository,
        getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
        buildTypeHelper: BuildTypeHelper,
        featureToggleHelper: FeatureToggleHelper,
        urlProvider: UrlProvider,
        private val pageSize: Int,
        private val trackBeginCheckout: TrackBeginCheckout,
        private val getMelbeLioInfo: GetMelbeLioInfo,
        private val getCustomerOrderId: GetCustomerOrderId,
        private val displayFeedbackAction: DisplayFeedbackAction,
        private val logger: Logger
) : CustomBrowserViewModel(buildTypeHelper, featureToggleHelper, urlProvider), CheckoutViewModelContract {

    companion object;

    /**
     * Calls get() on every use, so the analytics, refresh and amendability code all read the
     * current order id.
     */
    override fun getOrderId() = getCustomerOrderId.get().toString()
    private var refreshing = false
    private var sourceUrl: String? = null
    private var latestUrl: String? = null
    val customerId2 = authenticator.user.customerId
    /**
     * The flow is only collected while the LiveData has an active observer, so value can still be
     * null when fetchOrderDifference reads it.
     */
    override val estimatedItemTotals = getTrolleyEstimatedItemTotals.totals().asLiveData(viewModelScope.coroutineContext)
    override val checkoutActions = MutableLiveData<CheckoutAction>()
    private val jobScope = JobScope()
    /**
     * Read once at construction, so isPostCheckoutEnabled does not see later changes to the
     * toggle.
     */
    private val forgottenFavouritesEnabled = featureToggleHelper.isForgottenFavouritesEnabled

    override fun onCleared() {
        super.onCleared()
        jobScope.clear()
    }

    /**
     * The lambda reads latestUrl at call time, giving an empty string before any refresh has
     * finished or after a refresh that did not navigate.
     */
    override val cookieProvider: () -> String
        get() = { latestUrl ?: "" }

    /**
     * The customer id is always added first, and a non-amendable order returns just that. For an
     * amendable order the order id follows, then the value difference only when one could be
     * computed.
     */
    override suspend fun getAnalyticsParams(): List<Pair<Int, String>> = withContext(dispatcherProvider.io()) {
        val analyticsParams = mutableListOf<Pair<Int, String>>()
        analyticsParams.add(R.string.analytics_customer_id_query_key to customerId2.toString())

        if (!hasAmendableOrder()) {
            return@withContext analyticsParams
        }

        analyticsParams.add(R.string.analytics_order_id_query_key to getOrderId())

        fetchOrderDifference()?.also { difference ->
            analyticsParams.add(R.string.analytics_value_difference_query_key to difference)
        }

        analyticsParams
    }

    override val sourceUrl2: String?
        get() = sourceUrl

    override val isRefreshing: Boolean
        get() = refreshing

    override fun setRefreshing(isRefreshing: Boolean) {
        this.refreshing = isRefreshing
    }

    /**
     * Only WC_ cookies are taken from the URL, replacing stored WC_ entries while other stored
     * cookies are kept. For example, URL cookies WC_A=1 and X=2 with stored "WC_A=0, B=3" become
     * the map {B=3, WC_A=1}, and then the string "B=3; WC_A=1". That result relies on the map's
     * toString format.
     */
    override fun handleCheckoutUrl(url: String) {
        logger.debug(
                tag = "EvbeTecActivityViewModel",
                message = "fetchCookiesAndRefreshToken")

        val newCookies = CookieUtils.parseUrl(url)

        val adobeAnalyticsCookies = newCookies.filterKeys { cookie ->
            cookie.startsWith("WC_")
        }

        val existingCookies = CookieUtils.parseCookies(
                authenticator.cookies.replace(",", ";")
        ).filterKeys { cookie ->
            !cookie.startsWith("WC_")
        }.toMutableMap()

        existingCookies.putAll(adobeAnalyticsCookies)

        existingCookies.toString()
                .removePrefix("{")
                .removeSuffix("}")
                .replace(", ", "; ")
                .also {
                    authenticator.saveCookies(it)
                }

        // Runs only after the merged cookies have been saved.
        refreshPostCheckoutData()
    }

    private fun refreshPostCheckoutData() {
        // Exceptions from the launched coroutine are sent to this handler and logged; in that case
        // latestUrl and checkoutActions stay unchanged.
        val handler = PostCheckoutExceptionHandler(this)
        viewModelScope.launch(handler + dispatcherProvider.io()) {
            val action = postCheckoutDataRefresh.refresh(getOrderId())
            // Any action other than Navigate resets latestUrl to an empty string.
            latestUrl = (action as? CheckoutAction.Navigate)?.url() ?: ""
            // postValue is needed because this runs on an IO thread.
            checkoutActions.postValue(action)
        }
    }

    override fun refreshOrders() {
        // Runs on viewModelScope's default dispatcher, and any Exception from the refresh is
        // logged instead of propagated.
        viewModelScope.launch {
            try {
                ordersRepository.refresh()
                logger.info(message = "Orders refresh done")
            } catch (exception: Exception) {
                logger.error("EvbeTecActivityViewModel", exception, "Orders refresh error")
            }
        }
    }

    override fun setSourceUrl(url: String?) {
        sourceUrl = url
    }

    /**
     * Checks only the first page (offset 0, pageSize items). Any failure is logged and treated as
     * false.
     */
    override suspend fun shouldShowForgottenFavourites(slotType: SlotType): Boolean = withContext(dispatcherProvider.io()) {
        runCatching {
            shouldShowForgottenFavourites(
                    offset = 0,
                    limit = pageSize,
                    slotType = slotType)
        }.onFailure { exception ->
            logger.error("EvbeTecActivityViewModel", exception, "Couldn't check to show forgotten favourites")
        }.getOrDefault(false)
    }

    /**
     * Launches a separate coroutine, so this returns before the check completes; every Throwable
     * from it is logged.
     */
    override suspend fun checkPostCheckoutAction(allowedRequestCodes: IntArray, repeatWhen: () -> Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                displayFeedbackAction.checkAndDisplay(allowedRequestCodes, repeatWhen)
            } catch (exception: Throwable) {
                logger.error("EvbeTecActivityViewModel", exception, "Couldn't check to display post checkout action")
            }
        }
    }

    override fun trackCheckoutStart(sourceScreen: FirebaseScreen) {
        viewModelScope.launch {
            // Tracking is skipped when no order info value is available.
            val orderInfo = getMelbeLioInfo.get().value
            if (orderInfo != null) {
                trackBeginCheckout.track(orderInfo, sourceScreen, false)
            }
        }
    }

    /**
     * True only while refreshing is set and forgotten favourites are disabled.
     */
    override val isPostCheckoutEnabled: Boolean
        get() = isRefreshing && !forgottenFavouritesEnabled

    /**
     * A missing estimated total or order total makes requireNotNull throw, which runCatching turns
     * into null. An estimated 52.40 minus a parsed order total of 50.00 formats 2.40, and the
     * result is negative when the trolley is cheaper.
     */
    private suspend fun fetchOrderDifference(): String? = runCatching {
        val estimatedTotalValue = requireNotNull(estimatedItemTotals.value?.amount)
        val orderTotalValue = requireNotNull(ordersRepository.fetchOrderSummary(getOrderId())?.total)
        PriceFormatter.format(estimatedTotalValue - PriceParser.parse(orderTotalValue))
    }.getOrNull()

    private suspend fun hasAmendableOrder() =
            trolleyRepository.isAmendable(getOrderId())

    /**
     * Holds the view model only to reach its logger.
     */
    private class PostCheckoutExceptionHandler(
            private val model: EvbeTecActivityViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.logger.error("EvbeTecActivityViewModel", exception, "post checkout data refresh failed")
        }
    }
}
