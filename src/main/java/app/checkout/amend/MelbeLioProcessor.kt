/*
 * Turns an amended order into a list of analytics line items and hands it to a subclass. melbeLio
 * compares the line numbers of the previous order with those of the updated trolley: lines only in
 * the trolley count as added, lines only in the order as removed, and lines in both as changed.
 * Each line goes through buildItem, which picks a shape by whether the old and new quantities are
 * weighted and gives one or two CheckoutProduct entries. The joined list, the difference in total
 * cost and the trolley are then passed to submitAmendment.
 */
package app.checkout.amend

import app.checkout.analytics.CheckoutProduct
import app.linenumber.LineNumber2
import checkoutstate.MelbeLioInfo
import checkoutstate.Movement
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderLine
import product.values.ProductName
import product.values.Price2
import product.values.Quantity2
import kotlin.math.abs

/**
 * Subclasses supply only submitAmendment; the diffing is fixed here.
 */
abstract class MelbeLioProcessor {

    /**
     * items arrive ordered as added, then removed, then changed lines, and a line may appear twice
     * when its measure changed.
     */
    abstract suspend fun submitAmendment(
        firebaseScreen: FirebaseScreen,
        previousOrder: OrderDetails?,
        updatedTrolley: CachedTrolley,
        items: List<CheckoutProduct>,
        totalsDelta: Float,
        isValsaNia: Boolean,
    )

    private fun buildAddedItems(
        updatedTrolleyItems: List<CachedTrolleyItemDetails>,
        updateTrolleyLineNumbers: List<String>,
        previousOrderLineNumbers: List<String>,
    ): List<CheckoutProduct> {
        // List minus Set keeps the trolley order and any repeated numbers. first always finds a
        // match, because every number came from updatedTrolleyItems itself.
        return (updateTrolleyLineNumbers - previousOrderLineNumbers.toSet())
            .map { addedItemLineNumber ->
                val newItem = updatedTrolleyItems.first { updatedTrolleyItem -> updatedTrolleyItem.lineNumber == addedItemLineNumber }

                // A trolley item with no quantity counts as an empty non-weighted quantity, and
                // the old side is an empty quantity in the same unit.
                val updatedQuantity = newItem.trolleyQuantity?.toDomain() ?: Quantity.emptyNonWeighted()

                buildItem(
                    addedItemLineNumber,
                    null,
                    newItem,
                    Quantity.emptyOf(updatedQuantity.unitsOfMeasure),
                    updatedQuantity,
                )
            }
            .flatten()
    }

    private fun buildChangedItems(
        previousOrder: OrderDetails,
        previousOrderLineNumbers: List<String>,
        updatedTrolleyItems: List<CachedTrolleyItemDetails>,
        updateTrolleyLineNumbers: List<String>,
    ): List<CheckoutProduct> {
        // intersect returns a Set, so a line number repeated in the order is handled once, in the
        // order's sequence.
        return previousOrderLineNumbers.intersect(updateTrolleyLineNumbers.toSet())
            .map { lineNumberForChangedItem ->
                val updatedTrolleyItem = updatedTrolleyItems.first { trolleyItem -> trolleyItem.lineNumber == lineNumberForChangedItem }
                val newQuantity = updatedTrolleyItem.trolleyQuantity?.toDomain() ?: Quantity.emptyNonWeighted()

                // A match always exists, because previousOrderLineNumbers was built from these
                // same order lines.
                val correspondingOrderedLine =
                    previousOrder.orderLines.first { orderedLine -> orderedLine.lineNumber == lineNumberForChangedItem }

                val oldQuantity = correspondingOrderedLine.let {
                    val itemLineQuantity = it.itemQuantity.number
                    // The unit name is null when the line's quantity has no code.
                    val uom = it.itemQuantity.code?.name
                    Quantity.of(itemLineQuantity, uom)
                }

                buildItem(
                    lineNumberForChangedItem,
                    correspondingOrderedLine,
                    updatedTrolleyItem,
                    oldQuantity,
                    newQuantity,
                )
            }
            .flatten()
    }

    /**
     * The branches are tried in order and the first match wins; the else branch covers every
     * pairing not matched above.
     */
    private fun buildItem(lineNumber: String, orderItem: OrderLine?, trolleyItem: CachedTrolleyItemDetails?, oldQuantity: Quantity, newQuantity: Quantity) =
        when {
            oldQuantity.hasSameNonWeightedMeasure(newQuantity) -> {
                // A zero new quantity means the line was removed, so the price comes from the
                // order line. Old 3, new 0 gives delta -3 at the order's unit price, while old 0,
                // new 2 gives +2 at the trolley analyticsPrice.
                val isZeroQuantity = newQuantity.amount == 0f
                val quantityDelta = newQuantity.amount - oldQuantity.amount
                val unitPrice = if (!isZeroQuantity) (trolleyItem?.analyticsPrice ?: 0f) else (orderItem?.unitPrice?.amount ?: 0f)
                listOf(
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(unitPrice),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.ofAmount(quantityDelta),
                    ),
                )
            }
            // Split into two entries: the old whole count is removed at the old unit price (old 4
            // gives -4), and the new weighted line, priced at the trolley line total, is added as
            // an increase.
            oldQuantity.changedNonWeightedToWeighted(newQuantity) -> {
                val removedWholeItemsPart = -oldQuantity.amount
                val addedWeightedPart = trolleyItem?.trolleyItem?.totalPrice?.amount ?: 0f

                listOf(
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(orderItem?.unitPrice?.amount ?: 0f),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.ofAmount(removedWholeItemsPart),
                    ),
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(addedWeightedPart),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.fromMovement(Movement.increase()),
                    ),
                )
            }
            // The old weighted line is removed as a decrease at its order total, and the new count
            // is added at the trolley analyticsPrice, for example +3.
            oldQuantity.changedWeightedToNonWeighted(newQuantity) -> {
                val removedWholeItemsPart = orderItem?.totalPrice?.amount ?: 0f
                val addedWeightedPart = trolleyItem?.analyticsPrice ?: 0f

                listOf(
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(removedWholeItemsPart),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.fromMovement(Movement.decrease()),
                    ),
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(addedWeightedPart),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.ofAmount(newQuantity.amount),
                    ),
                )
            }
            // For weighted lines the price field holds money, not units. Totals of 5.0 before and
            // 3.5 after give 1.5, with the direction taken from Movement.compare. When the amounts
            // are equal, the full current line total is reported.
            oldQuantity.isSameWeightedMeasure(newQuantity) -> {
                val changeInQuantity = Movement.compare(oldQuantity.amount, newQuantity.amount)
                val analyticsPrice = trolleyItem?.trolleyItem?.totalPrice?.amount ?: 0f
                val quantityDelta = if (changeInQuantity.isUnchanged()) {
                    analyticsPrice
                } else {
                    val costBeforeUpdate = orderItem?.totalPrice?.amount ?: 0f
                    val costAfterUpdate = analyticsPrice
                    abs(costAfterUpdate - costBeforeUpdate)
                }
                listOf(
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(quantityDelta),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.fromMovement(changeInQuantity),
                    ),
                )
            }
            else -> {
                // Any remaining pairing is shown as the old order total going out and the new
                // trolley total coming in.
                val removedWholeItemsPart = orderItem?.totalPrice?.amount ?: 0f
                val addedWeightedPart = trolleyItem?.trolleyItem?.totalPrice?.amount ?: 0f

                listOf(
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(removedWholeItemsPart),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.fromMovement(Movement.decrease()),
                    ),
                    CheckoutProduct(
                        LineNumber2.of(lineNumber),
                        ProductName.of(trolleyItem?.name.orEmpty()),
                        Price2.of(addedWeightedPart),
                        Quantity2.fromQuantity(newQuantity),
                        Quantity2.fromMovement(Movement.increase()),
                    ),
                )
            }
        }

    /**
     * A missing side counts as 0. A new total of 42.0 against an old one of 50.0 gives -8.0, and
     * with no previous order the whole new total is the delta.
     */
    private fun computeTotalsDelta(previousOrder: OrderDetails?, trolleyTotals: CachedTrolleyTotals?): Float {
        val newTotals = trolleyTotals?.totalEstimatedCost?.amount ?: 0f
        val oldTotals = previousOrder?.totals?.total?.amount ?: 0f
        return newTotals - oldTotals
    }

    private fun buildRemovedItems(
        previousOrderLineNumbers: List<String>,
        updateTrolleyLineNumbers: List<String>,
        previousOrder: OrderDetails,
    ): List<CheckoutProduct> {
        // Lines in the order but no longer in the trolley; duplicates and order follow the order's
        // lines.
        return (previousOrderLineNumbers - updateTrolleyLineNumbers.toSet())
            .map { removedItemLineNumber ->
                val removedOrderLine = previousOrder.orderLines.first { orderedLine -> orderedLine.lineNumber == removedItemLineNumber }
                val removedQuantity = removedOrderLine.itemQuantity.let { itemLineQuantity ->
                    val quantity = itemLineQuantity.number
                    val uom = itemLineQuantity.code?.name
                    Quantity.of(quantity, uom)
                }
                // No trolley item is passed, so names come out empty and prices come from the
                // order line.
                buildItem(
                    removedItemLineNumber,
                    removedOrderLine,
                    null,
                    removedQuantity,
                    Quantity.emptyOf(removedQuantity.unitsOfMeasure),
                )
            }
            .flatten()
    }

    suspend fun melbeLio(melbeLioInfo: MelbeLioInfo, firebaseScreen: FirebaseScreen, isValsaNia: Boolean) {
        val trolleyItems = melbeLioInfo.trolleyItemDetails
        // Trolley items without a line number drop out of the comparison, so they are never
        // reported.
        val updateTrolleyLineNumbers = trolleyItems.mapNotNull { it.lineNumber }
        val previousOrder = melbeLioInfo.orderDetails
        val previousOrderLineNumbers = previousOrder?.orderLines.orEmpty().mapNotNull { it.lineNumber }
        val updateTrolleyEntity = melbeLioInfo.trolleyEntity

        val addedItems = buildAddedItems(trolleyItems, updateTrolleyLineNumbers, previousOrderLineNumbers)
        // With no previous order, the removed and changed lists are empty and every numbered
        // trolley line counts as added.
        val removedItems: List<CheckoutProduct> = previousOrder?.let { buildRemovedItems(previousOrderLineNumbers, updateTrolleyLineNumbers, it) }.orEmpty()
        val changedItems: List<CheckoutProduct> = previousOrder?.let { buildChangedItems(it, previousOrderLineNumbers, trolleyItems, updateTrolleyLineNumbers) }.orEmpty()
        // This joining order sets the order of items seen by submitAmendment.
        val allItems = addedItems + removedItems + changedItems
        // The totals are taken from the trolley entity, not from the item list, so they do not
        // depend on which lines were matched.
        val totalsDelta = computeTotalsDelta(previousOrder, updateTrolleyEntity.trolleyTotals)

        submitAmendment(
            firebaseScreen,
            previousOrder,
            updateTrolleyEntity,
            allItems,
            totalsDelta,
            isValsaNia,
        )
    }
}
