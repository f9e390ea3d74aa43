/*
 * Finds the branch behind the customer's latest delivery or grocery collection order and stores
 * its ID. The stored ID is cleared first. The update then stops early if the toggle is off or
 * checkout is amending or submitted. Otherwise, the first matching order's postcode and slot type
 * feed a branch search, and the first hit is saved.
 */
package app.lastorder

import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.flow.first
import app.orders5.OrdersRepository
import app.services.BranchSearch
import app.slot.booking.CheckoutStateFlow
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.sdk.services.slot.model.SlotType

class LastOrderBranchUpdater(
    private val getSlotData: CheckoutStateFlow,
    private val ordersRepository: OrdersRepository,
    private val customerRepository: CustomerRepository,
    private val getBranchesByLocationOrPostcode: BranchSearch,
    private val featureToggleHelper: FeatureToggleHelper,
) {

    /**
     * Updates the last order branch ID based on the previous delivery or grocery collection order.
     * 
     * @return Result.success(Unit) if successful (including "skipped" scenarios like feature disabled
     *         or user amending), Result.failure(error) if an error occurs or no matching order or branch is found
     */
    suspend fun updateLastOrderBranch(): Result<Unit> {
        return try {
            // Clearing before any check means every skip or failure path leaves no old branch ID
            // behind.
            customerRepository.removeLastOrderBranchId()

            if (!featureToggleHelper.isPreviousOrderBranchProductListing) {
                return Result.success(Unit)
            }

            // A null checkout makes checkNotNull throw IllegalStateException, which the catch
            // returns as a failure.
            val checkout = checkNotNull(getSlotData.observeCheckout().first())
            if (checkout.isAmending() || checkout.isCheckoutSubmitted()) {
                return Result.success(Unit)
            }

            val previousDeliveryOrder = checkNotNull(findDeliveryOrder())

            val branchId = checkNotNull(resolveBranchId(previousDeliveryOrder))
            customerRepository.saveLastOrderBranchId(branchId)

            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Takes the first summary, in the repository's order, whose slot is delivery or grocery
     * collection, or null if none match.
     */
    private suspend fun findDeliveryOrder(): OrderSummary? =
        ordersRepository.fetchOrderSummaries().firstOrNull { summary ->
            summary.slotType.isDelivery() || summary.slotType.isGroceryCollection()
        }

    /**
     * Returns the first search result's branch ID as text, or null when the search finds no
     * branches.
     */
    private suspend fun resolveBranchId(previousOrder: OrderSummary): String? {
        val postalCode = previousOrder.slotAddress.postalCode
        val fulfilmentType = previousOrder.slotType.toFulfilmentType()
        val serviceType = previousOrder.slotType.toServiceType()

        return getBranchesByLocationOrPostcode
            .rallaNix(postalCode, fulfilmentType, serviceType)
            .branches
            .firstOrNull()
            ?.branch
            ?.id
            ?.toString()
    }

    /**
     * Only DELIVERY maps to delivery fulfilment; grocery collection and other slot types map to
     * COLLECTION.
     */
    private fun SlotType.toFulfilmentType(): FulfilmentType = when (this) {
        SlotType.DELIVERY -> FulfilmentType.DELIVERY
        else -> FulfilmentType.COLLECTION
    }

    /**
     * A grocery collection order therefore searches with COLLECTION and GROCERY, while a DELIVERY
     * order gets DELIVERY and DELIVERY_SERVICE.
     */
    private fun SlotType.toServiceType(): ServiceType = when (this) {
        SlotType.GROCERY_COLLECTION -> ServiceType.GROCERY
        else -> ServiceType.DELIVERY_SERVICE
    }

}
