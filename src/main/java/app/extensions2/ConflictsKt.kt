/*
 * Reads the product rows of a SyteLorViewState to find conflicts and count units. Each function
 * narrows categories to ProductItem.ProductContent rows and then filters them by quantity,
 * availability or conflict flags, so all three queries work from the same row list.
 */
package app.extensions2

import app.trolley.content.ProductItem
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import sytelor.actions.SyteLorViewState

fun SyteLorViewState.getUnresolvedConflicts(): List<CachedConflict> =
    categories
        .filterIsInstance<ProductItem.ProductContent>()
        .filter { !it.hasQuantity && !it.product.isAvailable }
        .flatMap { it.product.conflicts }

/**
 * A conflict matches a product when its lineNumber equals the product's sku. Each product's list
 * is sorted by priority with null priorities last, so priorities [3, null, 1] become [1, 3, null].
 */
fun SyteLorViewState.groupConflictsByProduct(conflicts: List<CachedConflict>): Map<OrderProduct, List<CachedConflict>> =
    categories
        .filterIsInstance<ProductItem.ProductContent>()
        .filter { item -> conflicts.any { it.lineNumber == item.product.sku } }
        .map { it.product }
        .associateWith { product ->
            conflicts
                .filter { it.lineNumber == product.sku }
                .sortedBy { it.priority ?: Int.MAX_VALUE }
        }

fun SyteLorViewState.countUnits(): Int =
    categories
        .asSequence()
        .filterIsInstance<ProductItem.ProductContent>()
        .filter { !it.hasQuantity && !it.product.hasConflicts }
        .sumUnits()

// Items measured in C62 count by their amount, any other unit counts as one
private fun Sequence<ProductItem.ProductContent>.sumUnits(): Int =
    sumOf {
        val quantity = it.product.orderQuantity
        // A C62 amount of 2.7 is truncated to 2 by toInt.
        if (quantity.unitsOfMeasure == UnitsOfMeasure.C62) quantity.amount.toInt() else 1
    }
