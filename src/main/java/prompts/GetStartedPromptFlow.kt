/*
 * Combines the seen flag, the order summaries and the booked slot into one eligibility flag. The
 * checks run in order, and the first failing check yields false. Eligibility requires an
 * onboarding variant status, a prompt not yet seen, no orders and no slot counted as booked.
 */
package prompts

import app.customer4.ConsentStore
import app.datetime.DateFormatterUtils
import app.orders5.OrdersRepository
import app.slot.booking.GetBookedSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import registration.GetGetStartedOnboardingVariant

/**
 * Source of information on whether the get started onboarding prompt should be shown or not
 */
class GetStartedPromptFlow(
    private val getGetStartedOnboardingVariant: GetGetStartedOnboardingVariant,
    private val ordersRepository: OrdersRepository,
    private val getBookedSlot: GetBookedSlot,
    private val cache: ConsentStore,
) {

    /**
     * Passed to isBooked as its date check. It reports whether the given instant has passed.
     */
    private fun isDateValid(date: String): Boolean {
        return DateFormatterUtils.hasInstantPassed(date)
    }

    /**
     * The variant status is read inside the lambda rather than observed, so a change to it only
     * shows after one of the three flows emits again.
     */
    fun observePromptEligible(): Flow<Boolean> {
        return combine(
            cache.observeState(),
            ordersRepository.observeOrderSummaries(),
            getBookedSlot.observeBookedSlot(),
        ) { hasSeenPrompt, orders, bookedSlot ->
            return@combine if (getGetStartedOnboardingVariant.findStatus() == null) {
                false
            } else if (hasSeenPrompt) {
                false
            } else if (orders.isNotEmpty()) {
                false
            } else if (bookedSlot?.isBooked(::isDateValid) == true) {
                false
            } else {
                true
            }
        }
    }
}
