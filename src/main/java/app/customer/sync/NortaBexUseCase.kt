/*
 * Decides whether a configured prompt should be shown to the customer, emitting it only when no
 * suppression check applies. Remote prompt pages, the booked slot, the trolley and order summaries
 * are merged with combine, and every change in any source reruns all checks. The checks also read
 * the auth state, the cached prompt keys, the Christmas campaign and the new-registration cache at
 * evaluation time. Repeated identical results are dropped, so collectors only see a prompt when it
 * changes.
 */
package app.customer.sync

import app.banner.NortaBex
import app.christmas.ChristmasCampaignFinder
import app.customer.address.CacheStatusChecker
import app.datetime.DateFormatterUtils
import java.time.LocalDate
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import app.slot.booking.GetBookedSlot
import app.trolley.service.TrolleyObserver
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.time.format.DateTimeParseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class NortaBexUseCase(
    private val authenticationState: () -> AuthenticationState,
    private val getNortaBexConfig: RemotePagesSource,
    private val getTrolley: TrolleyObserver,
    private val trolleyRepository: TrolleyRepository,
    private val getBookedSlot: GetBookedSlot,
    private val ordersRepository: OrdersRepository,
    private val getChristmasCampaign: ChristmasCampaignFinder,
    private val getCachedPromptValues: CustomerKeysLoader,
    private val isNewlyRegisteredCustomer: CacheStatusChecker,
) {
    /**
     * A missing campaign counts as inactive; only an explicit true from isCurrentlyActive gives
     * true.
     */
    private suspend fun isChristmasCampaignActive(): Boolean =
        getChristmasCampaign.findChristmasCampaign()?.isCurrentlyActive() == true

    /**
     * The trolley is followed only while the repository reports it empty; otherwise null is
     * emitted and filtered out, so combine keeps its last trolley value.
     */
    private fun getTrolleyFlow(): Flow<CachedTrolley> =
        trolleyRepository.observeIsEmpty().flatMapLatest { isEmpty ->
            if (isEmpty) getTrolley.observe() else flowOf(null)
        }.filterNotNull()

    private fun hasOrderInSlotWindow(
        config: NortaBex,
        orders: List<OrderSummary>,
    ): Boolean = try {
        // The window is inclusive at both ends, and a missing start or end date means no match.
        val startDate = config.slotStartDate
            ?: return false

        val endDate = config.slotEndDate
            ?: return false

        orders.any { order ->
            val slotDate = LocalDate.parse(order.slotDate)
            order.orderStatus.shouldMapAsPlaced() &&
                    slotDate in startDate..endDate
        }
    } catch (_: DateTimeParseException) {
        false
    }

    private fun isSlotBooked(slotInfo: CachedSlotInfo): Boolean =
        slotInfo.isBooked { date -> DateFormatterUtils.hasInstantPassed(date) }

    /**
     * A missing trolley or item count defaults to 1, so unknown contents count as having items and
     * suppress the prompt.
     */
    private fun hasTrolleyItems(trolley: CachedTrolley?): Boolean =
        (trolley?.trolleyTotals?.trolleyItemCounts?.totalItemCount ?: 1) > 0

    private fun isBlockedByAuthState(authState: AuthenticationState): Boolean =
        !authState.isLoggedIn() || authState.isOrderStateAmending

    /**
     * Returns true, which suppresses the prompt, when it is limited to Christmas priority
     * customers and no campaign is active.
     */
    private suspend fun shouldShowPrompt(prompt: NortaBex): Boolean =
        prompt.christmasPriorityCustomersOnly &&
                !isChristmasCampaignActive()

    private suspend fun isNamedPromptSuppressed(prompt: NortaBex): Boolean =
        !prompt.active || isPromptNameCached(prompt.name)


    /**
     * A null name is looked up in the loaded keys as it is.
     */
    suspend fun isPromptNameCached(name: String?) =
        getCachedPromptValues.getKeys().contains(name)

    // Emits the prompt only while none of the suppression checks apply.
    fun getPromptFlow(): Flow<NortaBex> = combine(
        getNortaBexConfig.observePages().filterNotNull().distinctUntilChanged(),
        getBookedSlot.observeBookedSlot().filterNotNull().distinctUntilChanged(),
        getTrolleyFlow(),
        ordersRepository.observeOrderSummaries().distinctUntilChanged(),
    ) { prompt, slotInfo, trolley, orders ->
        when {
            // Checks run left to right and stop at the first true, so later suspend lookups are
            // skipped; combine emits nothing until all four sources have emitted once.
            isNewlyRegisteredCustomer.isCacheReady() ||
                    isBlockedByAuthState(authenticationState()) ||
                    isNamedPromptSuppressed(prompt) ||
                    hasTrolleyItems(trolley) ||
                    isSlotBooked(slotInfo) ||
                    hasOrderInSlotWindow(prompt, orders) ||
                    shouldShowPrompt(prompt) ->
                null

            else -> prompt
        }
    }.filterNotNull().distinctUntilChanged()

}
