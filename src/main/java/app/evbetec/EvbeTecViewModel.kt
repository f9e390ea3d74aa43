package app.evbetec

import androidx.lifecycle.LiveData
import app.calendar.CalendarAction
import com.alrato.core.fragments.WebNavigation

interface EvbeTecViewModel : WebNavigation {

    val orderId: String
    val events: LiveData<CalendarAction>
    /**
     * True while a calendar event is stored for this order.
     */
    val isEventAdded: LiveData<Boolean>
    val webViewUrl: String

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun checkoutCookies(): List<String>

    /**
     * Appends the checkout analytics query params of the current order to the given url.
     *
     * @param url Url to append the query params to.
     * @return The url with the query params, or the given url if it could not be parsed.
     */
    suspend fun appendCheckoutParams(url: String): String
    fun addToCalendar()
    fun removeFromCalendar()
}
