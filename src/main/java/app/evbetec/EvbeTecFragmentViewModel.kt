/*
 * Backs a checkout web view for one order and lets the user add the order to, or remove it from,
 * the device calendar. Creation starts loading the booked slot on the IO dispatcher. The slot then
 * supplies the order type, date and times for calendar writes. Writes run on the IO dispatcher,
 * and the outcome reaches the view as a CalendarAction on events. Two exception handlers turn
 * failures into snackbar messages.
 */
package app.evbetec

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.booleans.isTrue
import app.buildinfo.DebugUrlOverrides
import buildtype.BuildTypeHelper
import app.calendar.CalendarAction
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.calendar.exception.NoCalendarAvailableException
import com.alrato.sdk.services.orders.model.OrderType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.dispatch.DispatcherProvider
import endpoints.UrlSource
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.calendar2.OrderCalendarManager
import app.checkout.tracking.CheckoutCookies
import app.checkout.tracking.CheckoutTracker
import app.url.EnvironmentUrls
import app.webview.WebViewModel

/**
 * Both assisted values come from Factory.create, and getOrderAddress is called only when an event
 * is added, so the address is read at that moment.
 */
class EvbeTecFragmentViewModel @AssistedInject constructor(
    @Assisted("orderId") override val orderId: String,
    @Assisted("orderAddressProvider") private val getOrderAddress: () -> String,
    private val customerRepository: CustomerRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val calendar: OrderCalendarManager,
    private val environmentProvider: UrlSource,
    private val webViewUrlsHelper: DebugUrlOverrides,
    private val getCheckoutAnalyticsQueryParams: CheckoutTracker,
    private val getCheckoutCookies: CheckoutCookies,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
    buildTypeHelper: BuildTypeHelper,
    urlProvider: EnvironmentUrls
) : WebViewModel(buildTypeHelper, featureToggleHelper, urlProvider), EvbeTecViewModel {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("orderId") orderId: String,
            @Assisted("orderAddressProvider") getOrderAddress: () -> String
        ): EvbeTecFragmentViewModel
    }

    companion object {
        private const val TAG = "EvbeTecFragmentViewModel"
    }

    /**
     * Carries one CalendarAction per calendar outcome: added, removed, or a snackbar message on
     * failure.
     */
    override val events = MutableLiveData<CalendarAction>()
    /**
     * Null until the init load finishes, and while null, addToCalendar passes empty date and time
     * strings.
     */
    private var bookedSlot: CachedSlotInfo? = null
    private val eventIdLiveData = calendar.observeCalendarEventId(orderId)

    /**
     * Used only by removeFromCalendar. postValue lets the message be set from any thread, and the
     * message text depends on orderType when the failure happens.
     */
    private val removeFromCalendarHandler = CoroutineExceptionHandler { _, error ->
        logger.logDebug(
            TAG,
            error,
            "removeEventFromCalendar returned an error"
        )
        events.postValue(
            CalendarAction.SnackbarAction(
                if (orderType.isClickAndCollect) {
                    R.string.click_and_collect_removed_from_calendar_error
                } else {
                    R.string.delivery_removed_from_calendar_error
                }
            )
        )
    }

    private val addToCalendarHandler = CoroutineExceptionHandler { _, throwable ->
        logger.logError(
            TAG,
            throwable,
            "Could not add event to calendar."
        )
        // A missing calendar gets the same message for both order types, while other errors pick a
        // click-and-collect or delivery message.
        val messageId = if (throwable is NoCalendarAvailableException) {
            R.string.no_calendar_available
        } else {
            if (orderType.isClickAndCollect) {
                R.string.click_and_collect_added_to_calendar_error
            } else {
                R.string.delivery_added_to_calendar_error
            }
        }
        events.value = CalendarAction.SnackbarAction(messageId)
    }

    /**
     * True exactly when the observed event id for this order is non-null.
     */
    override val isEventAdded = eventIdLiveData.map { eventId ->
        eventId != null
    }

    /**
     * Read fresh on each access: the environment's checkout URL passed through the debug override
     * helper.
     */
    override val webViewUrl: String
        get() = webViewUrlsHelper.getCheckoutUrl(environmentProvider.getCheckoutUrl())

    /**
     * Recomputed from bookedSlot on every read, so a call made before the slot loads can see a
     * different type than one made after.
     */
    private val orderType: OrderType
        get() = if (bookedSlot?.slotType?.isCollection.isTrue()) {
            OrderType.COLLECTION
        } else {
            OrderType.DELIVERY
        }

    init {
        // bookedSlot is written from the IO dispatcher and read later by the calendar calls and
        // orderType.
        viewModelScope.launch(dispatcherProvider.io()) {
            bookedSlot = customerRepository.getBookedSlot()
        }
    }

    override fun addToCalendar() {
        // If the calendar write throws, withContext rethrows here, the success event is skipped
        // and addToCalendarHandler posts a snackbar instead.
        viewModelScope.launch(addToCalendarHandler) {
            withContext(dispatcherProvider.io()) {
                calendar.addOrderToCalendar(
                    orderId = orderId,
                    orderType = orderType,
                    date = bookedSlot?.slotDate ?: "",
                    startTime = bookedSlot?.slotStartTime ?: "",
                    endTime = bookedSlot?.slotEndTime ?: "",
                    getOrderAddress()
                )
            }
            events.value = CalendarAction.EventAddedAction(orderType)
        }
    }

    override suspend fun appendCheckoutParams(url: String): String {
        return try {
            Uri.parse(url).buildUpon().apply {
                val trackingParams = getCheckoutAnalyticsQueryParams.getTrackingParams(orderId)
                trackingParams.forEach { entry ->
                    appendQueryParameter(entry.key, entry.value)
                }
            }.build().toString()
        } catch (e: Exception) {
            logger.logError(
                TAG,
                e,
                "Could not parse $url into an Uri."
            )
            url
        }
    }

    override suspend fun checkoutCookies(): List<String> = getCheckoutCookies.getCheckoutCookies()

    override fun removeFromCalendar() {
        // EventRemovedAction is set only after deleteCalendarEvent returns, and a failure goes to
        // removeFromCalendarHandler instead.
        viewModelScope.launch(removeFromCalendarHandler) {
            withContext(dispatcherProvider.io()) {
                calendar.deleteCalendarEvent(orderId)
            }
            events.value = CalendarAction.EventRemovedAction(orderType)
        }
    }
}
