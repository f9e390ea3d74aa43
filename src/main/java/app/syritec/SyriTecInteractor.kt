/*
 * Derives Christmas analytics properties from the authentication state and the order summaries. It
 * combines both flows, so nothing is emitted until each has produced a value, and it re-evaluates
 * whenever either changes. A logged-out user, or no order left after filtering placed orders,
 * yields the default properties. Otherwise the first filtered order is mapped to its slot type,
 * slot date and turkey flag.
 */
package app.syritec

import kotlinx.coroutines.flow.combine
import app.analytics.christmas.XmasOrderDateTracker
import app.analytics.christmas.XmasOrderTypeTracker
import app.analytics.christmas.XmasTurkeyTracker
import app.christmas.OrderSlotFilter
import app.datetime.DateFormatterUtils
import app.orders5.OrdersRepository
import app.search.NoValueSearchType
import christmas.ChristmasArgProperties
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.DateTimeException
import org.threeten.bp.format.DateTimeFormatter

class SyriTecInteractor(
    private val authState: Flow<AuthenticationState>,
    private val ordersRepository: OrdersRepository,
    private val helper: OrderSlotFilter,
) {

    fun observeState(): Flow<ChristmasArgProperties> =
        combine(authState, ordersRepository.observeOrderSummaries()) { authState, orders ->
            if (authState.isLoggedOut()) {
                ChristmasArgProperties.createDefault()
            } else {
                // Only the first order the filter returns is used, so the filter's ordering
                // decides which order is tracked.
                helper.filterPlacedOrders(orders).firstOrNull()?.toState() ?: ChristmasArgProperties.createDefault()
            }
        }

    private fun OrderSummary.toState(): ChristmasArgProperties = ChristmasArgProperties(
        orderTypeProperty = XmasOrderTypeTracker.XmasOrderTypeEvent.fromSlotType(slotType),
        orderDateProperty = try {
            // The parsed slot date is rewritten as eight digits, year then month then day, before
            // being wrapped as the date property.
            DateFormatterUtils.SlotDateUtils.parseSlotDate(slotDate).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                .let { XmasOrderDateTracker.XmasOrderDateEvent(it) }
        } catch (_: DateTimeException) {
            // An unparseable slot date gives a no-value property for the date only, so the flow
            // keeps emitting instead of failing.
            NoValueSearchType()
        },
        orderTurkeyProperty = XmasTurkeyTracker.XmasTurkeyEvent(hasTurkey),
    )

    companion object
}
