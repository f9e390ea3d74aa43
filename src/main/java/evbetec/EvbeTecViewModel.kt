/*
 * Drives a checkout web view by holding the current URL, the order reference used as the URL
 * source, and whether checkout has started, and it exposes checkout outcomes as LiveData events.
 * loadUrl combines the WC_ cookies read for the page URL with the non-WC_ cookies from the
 * authenticator's stored value and writes them back. It then launches a background refresh whose
 * result sets orderReference and is posted to events. Other coroutines refresh orders on resume,
 * check forgotten favourites for a slot, and track begin-checkout. Their failures are logged, not
 * rethrown.
 */
package evbetec

import app.account4.CustomerOrderIdProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import buildtype.BuildTypeHelper
import app.checkout.amend.BeginCheckoutTracker
import app.checkout.amend.CheckoutDataLoader
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.evbetec.CheckoutEvent
import com.alrato.groceries.features.evbetec.EvbeTecViewModel as EvbeTecContract
import com.alrato.sdk.services.slot.model.SlotType
import app.cookies.CookieUtils
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import ralrinex.ForgottenFavouritesAvailability
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger
import app.orders5.OrdersRepository
import app.checkout.postcheckout.PostCheckoutDataRefresh
import app.result.getValueOrNull
import app.url.EnvironmentUrls
import app.webview.WebViewModel

internal class EvbeTecViewModel(
    private val authenticator: AuthClient,
    private val dispatcherProvider: DispatcherProvider,
    private val postCheckoutDataRefresh: PostCheckoutDataRefresh,
    private val shouldShowForgottenFavourites: ForgottenFavouritesAvailability,
    private val ordersRepository: OrdersRepository,
    buildTypeHelper: BuildTypeHelper,
    featureToggleHelper: FeatureToggleHelper,
    urlProvider: EnvironmentUrls,
    private val pageSize: Int,
    private val trackBeginCheckout: BeginCheckoutTracker,
    private val getMelbeLioInfo: CheckoutDataLoader,
    private val getCustomerOrderId: CustomerOrderIdProvider,
    private val logger: Logger,
): WebViewModel(
    buildTypeHelper = buildTypeHelper,
    featureToggleHelper = featureToggleHelper,
    urlProvider = urlProvider,
), EvbeTecContract {

    companion object {
        private const val LOG_TAG = "EvbeTecActivityViewModel"
    }

    /**
     * Only refreshCheckoutState sets this: to the confirmed order id, or to an empty string for
     * any other event. It stays null until a refresh finishes.
     */
    private var orderReference: String? = null
    private var currentUrl: String? = null
    private var amending = false

    private val checkoutState = MutableLiveData<CheckoutEvent>()

    override fun setLoading(loading: Boolean) {
        amending = loading
    }

    /**
     * The lambda runs on each call, so it returns the latest orderReference, or an empty string
     * while that is null.
     */
    override val urlProvider: () -> String = { orderReference ?: "" }

    override fun hasCheckoutStarted() = amending

    override fun getCurrentUrl(): String? {
        return currentUrl
    }

    /**
     * Runs on the IO dispatcher and asks for the first page (position 0, pageSize items). Any
     * throwable is logged and gives false.
     */
    override suspend fun isSlotValid(slotType: SlotType): Boolean {
        return withContext(dispatcherProvider.io()) {
            try {
                shouldShowForgottenFavourites.hasForgottenFavourites(
                    loadPosition = 0,
                    size = pageSize,
                    slotType,
                )
            } catch (err: Throwable) {
                logger.logError(LOG_TAG, err, "Couldn't check to show forgotten favourites")
                false
            }
        }
    }

    override fun navigateTo(url: String) {
        currentUrl = url
    }

    override fun onScreenResumed() {
        // Only Exception is caught here, so a failed fetch is logged and the screen goes on.
        viewModelScope.launch {
            try {
                ordersRepository.fetchOrders()
                logger.logVerbose(message = "Orders refresh done")
            } catch (e: Exception) {
                logger.logError(LOG_TAG, e, "Orders refresh error")
            }
        }
    }

    override fun loadUrl(url: String) {
        logger.logDebug(tag = LOG_TAG, message = "fetchCookiesAndRefreshToken")
        val cookies = CookieUtils.getCookieMap(url)
        // From the page's cookies, only keys that start with WC_ are kept.
        val theNewCookies = cookies.filterKeys { key -> (key.startsWith("WC_")) }

        // Commas in the stored value are replaced with semicolons before it is parsed.
        val currentCookies = CookieUtils.parseCookies(authenticator.accessToken2.replace(",", ";"))

        // WC_ cookies come from the page, all others from the current session
        val otherCookies =
            currentCookies.filterKeys { key -> (key.startsWith("WC_").not()) }
        // The session copy has no WC_ keys, so putAll cannot overwrite anything. Session WC_
        // cookies are dropped even when the page has none.
        val mergedCookies = otherCookies.toMutableMap()
        mergedCookies.putAll(theNewCookies)

        // This relies on Map.toString output: {a=1, b=2} becomes a=1; b=2. An empty map gives an
        // empty string.
        val newCookies = mergedCookies
            .toString()
            .removePrefix("{")
            .removeSuffix("}")
            .replace(", ", "; ")

        authenticator.setWcsCookies(newCookies)
        refreshCheckoutState()
    }

    private fun refreshCheckoutState() {
        val exceptionHandler = PostCheckoutErrorHandler()
        // The handler logs any exception from refreshAfterCheckout. In that case nothing is posted
        // and orderReference keeps its old value.
        viewModelScope.launch(exceptionHandler + dispatcherProvider.io()) {
            val cookieState = postCheckoutDataRefresh.refreshAfterCheckout(orderId = token)
            orderReference = when (cookieState) {
                is CheckoutEvent.OrderConfirmed -> cookieState.data.orderId
                else -> ""
            }

            // postValue is used because this coroutine runs on the IO dispatcher, not the main
            // thread.
            events.postValue(cookieState)
        }
    }

    override fun setSourceScreen(sourceScreen: FirebaseScreen) {
        viewModelScope.launch {
            // A failed load gives null, and tracking is then skipped.
            val melbeLioInfo = getMelbeLioInfo.loadCheckoutState().getValueOrNull()
            if (melbeLioInfo != null) {
                trackBeginCheckout.melbeLio(
                    melbeLioInfo = melbeLioInfo,
                    firebaseScreen = sourceScreen,
                    isValsaNia = false,
                )
            }
        }
    }

    override val events: MutableLiveData<CheckoutEvent>
        get() = checkoutState

    /**
     * Registered under the CoroutineExceptionHandler key, so launch uses it for uncaught failures.
     * As an inner class it can reach the view model's logger.
     */
    private inner class PostCheckoutErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logError(LOG_TAG, exception, "post checkout data refresh failed")
        }

    }

    /**
     * Read again from the provider on each access and turned into a string.
     */
    override val token: String
        get() = getCustomerOrderId.customerOrderId.toString()
}
