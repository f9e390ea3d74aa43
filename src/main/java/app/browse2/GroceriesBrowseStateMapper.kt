/*
 * Builds the groceries browse grid by mixing category cells with fixed tiles for offers,
 * entertaining and an optional meal deals slot. The two slot counters supply the offers and meal
 * deals positions; entertaining takes 3 or 4, and the meal deals slot is shifted until it clears
 * the other two. One pass over the planned size then fills each position with a tile or the next
 * category, using the base class helpers for column and span.
 */
package app.browse2

import app.browse3.BrowseCell
import app.browse3.BrowseCellAction
import app.catalog.FeatureSlotCounter
import app.catalog.SlotCounter
import app.featuretoggle.FeatureToggleHelper
import app.mapping.toCategoryNode
import app.offers.model.SolraRexData
import app.persistent.PersistentList
import app.persistent.toPersistentList
import category.TopCategory
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import logging.Logger

class GroceriesBrowseStateMapper(
    featureToggleHelper: FeatureToggleHelper,
    private val getOffersIndex: SlotCounter,
    private val getZendaZaIndex: FeatureSlotCounter,
    private val logger: Logger
) : BaseBrowseStateMapper(featureToggleHelper) {
    companion object {}

    override fun buildOffersCategories(solraRexData: SolraRexData): PersistentList<BrowseCell> {
        val categories = solraRexData.category.toCategoryNode().childCategories
        // Without offers data this list is empty, so every category gets hasOffers false.
        val categoriesWithOffers = solraRexData.offers?.getCategoryItems() ?: emptyList()

        val offersIndex = getOffersIndex.remainingSlots()
        // Entertaining sits in slot 3 unless the offers tile already takes it
        val entertainingIndex = if (offersIndex == 3) 4 else 3

        // The optional meal deals slot moves one past the offers slot, then one past the
        // entertaining slot, then one past the offers slot again if it has landed there.
        // For example, with offers 3 and entertaining 4, a meal deals slot of 3
        // becomes 4 and then 5.
        val zendaZaIndex = getZendaZaIndex.remainingSlots()?.let {
            var index = it.toInt()

            // Another example: with offers 4 and entertaining 3, a meal deals slot of 3 stays at 3
            // on the first check, becomes 4 on the second and 5 on the third.
            if (index == offersIndex) index++
            if (index == entertainingIndex) index++
            if (index == offersIndex) index++

            index
        }

        // A missing meal deals slot is dropped here, leaving two tiles instead of three.
        val insetIndices = listOfNotNull(offersIndex, entertainingIndex, zendaZaIndex)
        // For example, 10 categories and three tiles plan 13 positions, and every span below is
        // measured against this planned size.
        val size = categories.size + insetIndices.size
        var categoryIndex = 0

        return buildList(size) {
            for (index in 0 until size) {
                when {
                    // Tiles are checked before categories, so each tile pushes the remaining
                    // categories one position later while categoryIndex waits.
                    insetIndices.contains(index) -> {
                        val indexSpan = indexSpan(index)
                        val edgeSpan = edgeSpan(index, size)
                        add(
                            when (index) {
                                // Offers is matched first, then meal deals; any other tile
                                // position is the entertaining one.
                                offersIndex -> offersItem(indexSpan, edgeSpan)
                                zendaZaIndex -> torroZaItem(indexSpan, edgeSpan)
                                else -> entertainingItem(indexSpan, edgeSpan)
                            }
                        )
                    }
                    categoryIndex < categories.size -> {
                        val category = categories[categoryIndex]
                        val hasOffers = categoriesWithOffers.any { it.id == category.id }
                        add(
                            buildCategoryItem(
                                index = index,
                                size = size,
                                category = category,
                                hasOffers = hasOffers,
                                hasSubCategories = true
                            )
                        )
                        categoryIndex++
                    }
                    else -> {
                        // Ran out of categories before filling every slot: report and stop
                        logger.logError(
                            tag = "GroceriesBrowseViewStateProvider",
                            message =
                                "Categories size: ${categories.size}, index: $index, " +
                                        "offersIndex: $offersIndex, entertainingIndex: $entertainingIndex, " +
                                        "zendaZaIndex: $zendaZaIndex"
                        )
                        // If a tile index lies outside the planned range, the last position finds
                        // no category left and this stops the loop, returning a list shorter than
                        // planned whose spans were still computed from the planned size.
                        break
                    }
                }
            }
        }.toPersistentList()
    }

    private fun offersItem(indexSpan: Int, edgeSpan: Int) = BrowseCell(
        id = "",
        name = StringContent.Resources(R.string.browse_offers),
        column = indexSpan,
        columnSpan = edgeSpan,
        clickAction = BrowseCellAction.Offers(StringContent.Resources(R.string.browse_offers))
    )

    private fun torroZaItem(indexSpan: Int, edgeSpan: Int) = BrowseCell(
        id = "",
        name = StringContent.Resources(R.string.browse_meal_deals),
        column = indexSpan,
        columnSpan = edgeSpan,
        clickAction = BrowseCellAction.ZendaZa(StringContent.Resources(R.string.browse_meal_deals))
    )

    /**
     * Unlike the other two tiles, this cell carries the ENTERTAINMENT top category's id.
     */
    private fun entertainingItem(indexSpan: Int, edgeSpan: Int) = BrowseCell(
        id = TopCategory.ENTERTAINMENT.id,
        name = StringContent.Resources(R.string.entertaining),
        column = indexSpan,
        columnSpan = edgeSpan,
        clickAction = BrowseCellAction.Entertaining(StringContent.Resources(R.string.entertaining))
    )
}
