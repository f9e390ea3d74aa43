/*
 * Turns order products into conflict-screen state, merging in trolley and favourite data matched
 * by line number. buildViewState groups products under uppercased category keys in an
 * insertion-ordered map and counts units and trolley items. It then flattens the groups into a
 * list sorted by category and product name, behind a leading count item. buildProductResults
 * instead returns a flat, ungrouped list and attaches each product's cached conflicts. The helpers
 * work only on the map passed into them, and the mapper holds no state of its own.
 */
package sytelor.actions

import app.datetime.toUpperCaseUk
import app.sytelor.SyteLorConflictsViewState
import app.trolley.content.CountItem
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductCategoryKey
import app.trolley.content.ProductItem
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.domain.core.product.toDomain
import conflict.extensions.hasQuantityChangeProhibited
import favourites4.Favourite
import favourites4.findByLineNumber
import trolley4.findByLineNumber
import com.alrato.sdk.domain.core.product.LineNumber

class SyteLorMapper {

    /**
     * A product is purchasable when no conflict forbids changing its quantity and it is not sold
     * by weight.
     */
    private fun isPurchasable(orderProduct: OrderProduct): Boolean {
        return !orderProduct.conflicts.hasQuantityChangeProhibited() && !orderProduct.isWeighted
    }

    /**
     * Inserts a key from ProductCategoryKey.Content.createEmpty with an empty list. It is reached
     * only when no empty Content key exists yet, so all uncategorised products share one group.
     */
    private fun createUncategorizedGroup(
        productsByCategory: MutableMap<ProductCategoryKey, MutableList<ProductItem>>
    ): ProductCategoryKey {
        val emptyKey = ProductCategoryKey.Content.createEmpty()
        productsByCategory[emptyKey] = ArrayList()
        return emptyKey
    }

    /**
     * Returns null when the product has no category, which lets findOrCreateGroup fall through to
     * the uncategorised group. Otherwise it inserts an empty list under the uppercased category
     * name. It is only reached after findCategoryGroup found no key with that identifier.
     */
    private fun createCategoryGroup(
        productsByCategory: MutableMap<ProductCategoryKey, MutableList<ProductItem>>,
        orderProduct: OrderProduct
    ): ProductCategoryKey.Content? {
        orderProduct.category?.let { category ->
            val categoryKey = ProductCategoryKey.Content(category.name.toUpperCaseUk())
            productsByCategory[categoryKey] = ArrayList()
            return categoryKey
        }

        return null
    }

    /**
     * The output starts with one CountItem, then each category key followed by its products. For
     * example, groups FRUIT[Pears, Apples] and BAKERY[Rolls] give Count, BAKERY, Rolls, FRUIT,
     * Apples, Pears.
     */
    private fun buildCategoryList(
        itemCount: Int,
        productsByCategory: LinkedHashMap<ProductCategoryKey, MutableList<ProductItem>>
    ): MutableList<IdentifiedItem> {
        val categories = mutableListOf<IdentifiedItem>()
        categories.add(CountItem.Content(itemCount))
        // sortedWith is stable, so keys with equal identifiers keep their insertion order.
        productsByCategory.entries.sortedWith(ProductCategoryComparator()).forEach { (key, items) ->
            categories.add(key)
            // The items are added ordered by product name.
            val sortedItems = items.filterIsInstance<ProductItem.ProductContent>().toMutableList().apply {
                // A list of zero or one item is already in order, so sorting is skipped.
                if (size > 1) {
                    sortWith(ProductOrderComparator())
                }
            }
            categories.addAll(sortedItems)
        }
        return categories
    }

    private fun findOrCreateGroup(
        productsByCategory: LinkedHashMap<ProductCategoryKey, MutableList<ProductItem>>,
        orderProduct: OrderProduct
    ): ProductCategoryKey? {
        // Each branch either returns a key already in the map or inserts one with an empty list,
        // so the caller can always look that key up afterwards.
        return findCategoryGroup(productsByCategory, orderProduct)
            ?: createCategoryGroup(productsByCategory, orderProduct)
            ?: findUncategorizedGroup(productsByCategory)
            ?: createUncategorizedGroup(productsByCategory)
    }

    private fun findCategoryGroup(
        productsByCategory: Map<ProductCategoryKey, List<ProductItem>>,
        orderProduct: OrderProduct
    ): ProductCategoryKey? {
        // Matching on the uppercased name means categories that differ only in case share one
        // group.
        return productsByCategory.keys.find { categoryKey ->
            categoryKey.identifier == orderProduct.category?.name?.toUpperCaseUk()
        }
    }

    private fun findUncategorizedGroup(productsByCategory: Map<ProductCategoryKey, List<ProductItem>>): ProductCategoryKey? {
        val uncategorizedKeys = productsByCategory.keys.filterIsInstance<ProductCategoryKey.Content>()
        return uncategorizedKeys.find { categoryGroup ->
            categoryGroup.isEmpty
        }
    }

    /**
     * C62 quantities add their amount converted with toInt, and any other unit counts as one item.
     * For example, a running total of 3 plus a C62 amount of 2 gives 5, while a non-C62 amount of
     * 0.5 gives 4.
     */
    private fun addUnitCount(itemCount: Int, quantity: Quantity): Int {
        val units = when (quantity.unitsOfMeasure) {
            UnitsOfMeasure.C62 -> quantity.amount.toInt()
            else -> 1
        }
        return itemCount + units
    }

    /**
     * Copies the trolley row's internal id and its quantity, converted to the domain type, onto
     * the order product.
     */
    private fun applyTrolleyItem(trolleyItemEntity: CachedTrolleyItem, orderProduct: OrderProduct) {
        orderProduct.apply {
            setInternalId(trolleyItemEntity.internalId)
            setTrolleyQuantity(trolleyItemEntity.quantity.toDomain())
        }
    }

    /**
     * Returns products in the map's iteration order, with no grouping and no count item, and
     * always enables add-all.
     */
    @SuppressWarnings("ComplexMethod", "LongMethod")
    fun buildProductResults(
        productDetails: Map<OrderProduct, List<CachedConflict>>,
        trolleyItemList: List<CachedTrolleyItem>,
        favouriteItemList: List<Favourite>
    ): SyteLorConflictsViewState {
        // Each product is rebuilt with the conflicts from its map entry in place of the ones it
        // carried.
        val products = productDetails.entries.map { (product, conflicts) ->
            val orderProduct = OrderProduct(
                product = product.product.copy(conflicts = conflicts),
                orderQuantity = product.orderQuantity
            ).also { order ->
                val sku = order.sku
                trolleyItemList.findByLineNumber(sku)?.let { trolleyItem ->
                    applyTrolleyItem(trolleyItem, order)
                } ?: run {
                    // With no trolley match, the trolley quantity is reset to an empty Quantity
                    // rather than keeping any earlier value.
                    order.setTrolleyQuantity(Quantity())
                }
                // The favourite flag is only ever set to true here and is never cleared.
                if (favouriteItemList.findByLineNumber(LineNumber(sku)) != null) {
                    order.setFavourite(true)
                }
            }
            ProductItem.ProductContent(orderProduct)
        }
        return SyteLorConflictsViewState(products, isAddAllButtonEnabled = true)
    }

    fun buildViewState(
        productDetails: List<OrderProduct>,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>
    ): SyteLorViewState {
        val productsByCategory = linkedMapOf<ProductCategoryKey, MutableList<ProductItem>>()
        var trolleyCount = 0

        var itemsCount = 0
        productDetails.forEach {
            val orderProduct = OrderProduct(
                product = it.product.copy(),
                orderQuantity = it.orderQuantity
            )
            val lineNumber = orderProduct.sku
            // The group is resolved from the category alone, before any trolley or favourite data
            // is applied.
            val identifiedGroup = findOrCreateGroup(productsByCategory, orderProduct)
            trolleyItems.findByLineNumber(lineNumber)?.let { trolleyItem ->
                applyTrolleyItem(trolleyItem, orderProduct)
            }
            if (favouriteItems.findByLineNumber(LineNumber(lineNumber)) != null) {
                orderProduct.setFavourite(true)
            }
            // The lookup finds a list because findOrCreateGroup returned a key that is present in
            // the map.
            productsByCategory[identifiedGroup]?.add(ProductItem.ProductContent(orderProduct))
            // This is read after applyTrolleyItem, so the trolley state is in place. It counts
            // products, while itemsCount sums units from orderQuantity.
            if (orderProduct.isInTrolley) trolleyCount++

            itemsCount = addUnitCount(itemsCount, orderProduct.orderQuantity)
        }
        val orderProducts = productsByCategory.values.flatten().filterIsInstance<ProductItem.ProductContent>()
        // Add-all is enabled when at least one product has no quantity and is purchasable, so an
        // order with no products gives false.
        val isAddAllButtonEnabled = orderProducts.any { !it.hasQuantity && isPurchasable(it.product) }
        return SyteLorViewState(
            itemCount = itemsCount,
            hasItemsInTrolley = trolleyCount > 0,
            categories = buildCategoryList(itemsCount, productsByCategory),
            isAddAllButtonEnabled = isAddAllButtonEnabled
        )
    }

    /**
     * compareValues sorts a null product name before any non-null one.
     */
    private class ProductOrderComparator : Comparator<ProductItem.ProductContent> {
        override fun compare(o1: ProductItem.ProductContent, o2: ProductItem.ProductContent): Int {
            return compareValues(o1.product.productName, o2.product.productName)
        }
    }

    private class ProductCategoryComparator : Comparator<Map.Entry<ProductCategoryKey, List<ProductItem>>> {
        override fun compare(
            o1: Map.Entry<ProductCategoryKey, List<ProductItem>>,
            o2: Map.Entry<ProductCategoryKey, List<ProductItem>>
        ): Int {
            // Category keys are ordered by identifier, with a null identifier placed first.
            return compareValues(o1.key.identifier, o2.key.identifier)
        }
    }
}
