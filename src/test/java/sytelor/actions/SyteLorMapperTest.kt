/*
 * Builds order lines with line(), runs them through SyteLorMapper.buildViewState with the two
 * other lists empty, and checks the flattened rows and the trolley flags.
 */
package sytelor.actions

import app.trolley.content.CountItem
import app.trolley.content.ProductCategoryKey
import app.trolley.content.ProductItem
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.Quantity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reorder screen's list: an order's products under their categories, and its "add all" button. */
class SyteLorMapperTest {

    @Test
    fun groupsTheOrderByCategoryAndOffersToAddWhatIsNotInTheTrolley() {
        // "Dairy" and "dairy" differ only in case, yet both land under one DAIRY header. Bread, at
        // 1 in the trolley, is the only line already added.
        val order = listOf(line("1", "Milk", "Dairy", 0f), line("2", "Bread", "Bakery", 1f), line("3", "Butter", "dairy", 0f))

        val state = SyteLorMapper().buildViewState(order, emptyList(), emptyList())

        assertEquals(6, state.itemCount)
        assertTrue(state.hasItemsInTrolley)
        assertTrue(state.isAddAllButtonEnabled)
        // Rows come out as the count row, then the headers in alphabetical order, each followed by
        // its products sorted by name, whatever the input order (Milk came before Butter).
        assertEquals(listOf("6 items", "BAKERY", "Bread", "DAIRY", "Butter", "Milk"), state.categories.map {
            when (it) {
                is CountItem.Content -> "${it.numberOfItems} items"
                is ProductCategoryKey.Content -> it.name
                is ProductItem.ProductContent -> it.product.productName
                else -> it.identifier
            }
        })

        val allInTrolley = SyteLorMapper().buildViewState(listOf(line("2", "Bread", "Bakery", 1f)), emptyList(), emptyList())
        // Its only line is already in the trolley, so there is nothing left to add.
        assertFalse(allInTrolley.isAddAllButtonEnabled)
    }

    /**
     * Every Product lists a Groceries root before the line's own category, and the headers come
     * from the second one. inTrolley sets trolleyQuantity, and each line passes 2 as its second
     * OrderProduct argument.
     */
    private fun line(lineNumber: String, name: String, category: String, inTrolley: Float) = OrderProduct(
        Product(
            lineNumber = lineNumber, productId = lineNumber, name = name, size = null, hasPromotion = false,
            isFavourite = false, reviewCount = 0, averageRating = 0f, displayPriceEstimated = false,
            displayPriceQualifier = null, formattedWeightRange = null, formattedPriceRange = null, typicalWeight = null,
            displayPrice = null, promotionDescription = null, promotionTypeCode = null, promotionExpiryDate = null,
            promotionUnitPrice = null, isRalteZoPromotion = false, hidePromotion = false, currentSaleUnitPrice = null,
            trolleyQuantity = Quantity(inTrolley), internalId = 0, index = 0, sponsored = false, sponsorshipId = null,
            substitutionsEnabled = true,
            categories = listOf(Category("0", "Groceries", emptyList()), Category(category, category, emptyList())),
        ),
        Quantity(2f),
    )
}
