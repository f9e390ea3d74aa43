/*
 * Turns the offers screen's loading, error or content state, plus the trolley total, into an
 * OffersScreenState. Content is flattened into one list: a row per offer type, a fixed ZendaZa
 * landing row, the footer and the separator, then the category grid. Two feature toggles, read
 * once when the mapper is built, decide whether the search icon shows and whether a Browse Meal
 * Deals cell is added. The grid comes from buildCategoryRows, or from buildEntertainmentRows when
 * no ordinary category is left.
 */
package app.offers.state

import app.browse3.BrowseCellAction
import app.button.UiState
import app.featuretoggle.FeatureToggleHelper
import app.mapping.displayPrice
import app.persistent.PersistentList
import app.persistent.toPersistentVector
import category.TopCategory
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.domain.core.product.Price
import com.alrato.ui.utils.StringContent
import toolbar.TrolleyToolbarButtonState

internal class OffersStateMapper(
    featureToggleHelper: FeatureToggleHelper
) {
    /**
     * Both toggles are read only here, so an instance keeps the values it saw at construction.
     */
    private val searchIconVisible: Boolean = !featureToggleHelper.isBottomNavigationEnabled
    private val entertainingEnabled: Boolean = featureToggleHelper.isHighlightZendaZaEnabled

    fun emptyState() =
        OffersScreenState()


    fun toViewState(
        screenContent: UiState<OffersData>,
        trolleyValue: Price
    ): OffersScreenState {
        // The trolley button is built the same way for every branch; a zero total keeps the label
        // but hides the amount.
        val trolleyButtonState = TrolleyToolbarButtonState(
            amount = trolleyValue.displayPrice(),
            showAmount = !trolleyValue.isZero()
        )
        // Loading and Error leave itemList empty; only Content builds rows.
        return when (screenContent) {
            is UiState.Content -> OffersScreenState(
                trolleyButtonState = trolleyButtonState,
                itemList = buildOffersItems(screenContent.content),
                isSearchIconVisible = searchIconVisible
            )
            is UiState.Loading -> OffersScreenState(
                trolleyButtonState = trolleyButtonState,
                isSearchIconVisible = searchIconVisible,
                isLoading = true
            )
            is UiState.Error -> OffersScreenState(
                trolleyButtonState = trolleyButtonState,
                isSearchIconVisible = searchIconVisible,
                error = screenContent.errorType
            )
        }
    }

    /**
     * Lays the categories out in a two-column grid. Browse Meal Deals takes the first cell when enabled,
     * Entertaining takes the second cell when present; the remaining cells are the other categories.
     */
    private fun buildCategoryRows(
        categories: List<com.alrato.sdk.domain.core.category.Category>,
        hasEntertainingCategory: Boolean
    ): List<OfferListItem> {
        // Entertaining is dropped here because, when present, it gets its own fixed cell at index
        // 1 rather than its position in the input.
        val filteredCategoryList = mutableListOf<com.alrato.sdk.domain.core.category.Category>()
        categories.forEach { category ->
            if (category.id != TopCategory.ENTERTAINMENT.id) {
                filteredCategoryList.add(category)
            }
        }

        // The total is the ordinary categories plus one for each fixed cell present: Entertaining
        // when the input has it, and Browse Meal Deals when the toggle is on. For example, 3
        // ordinary categories with both present give 5 cells.
        val totalItems = when {
            hasEntertainingCategory && entertainingEnabled -> filteredCategoryList.count() + 2
            !hasEntertainingCategory && !entertainingEnabled -> filteredCategoryList.count()
            else -> filteredCategoryList.count() + 1
        }
        val categoryItems = mutableListOf<OfferListItem>()
        var highlightColumnNumber = 0
        var currentIndex = 0

        for (index in 0 until totalItems) {
            // Despite its name, this marks a cell that spans both columns: always the first cell,
            // and also the final cell when the count is even, so the cells after the first pair
            // up. With 4 cells, indexes 0 and 3 are expanded and indexes 1 and 2 share a row.
            val isLastItem = index == 0 ||
                (index == (totalItems - 1) && isEvenCount(totalItems))
            // Expanded cells get column 2; the others alternate 1 and 2, starting at 1 after any
            // column-2 cell. With 5 cells the columns run 2, 1, 2, 1, 2.
            highlightColumnNumber = if (isLastItem || highlightColumnNumber == 1) 2 else 1
            when {
                // Entertaining goes at index 1 whether or not the Browse toggle is on; without the
                // toggle, index 0 falls to the first ordinary category.
                hasEntertainingCategory && index == 1 -> {
                    categoryItems.add(
                        OfferListItem.entertainmentItem(
                            highlightColumnNumber,
                            isLastItem
                        )
                    )
                }
                entertainingEnabled && index == 0 -> {
                    categoryItems.add(
                        OfferListItem.browseItem(
                            highlightColumnNumber,
                            isLastItem
                        )
                    )
                }
                else -> {
                    // currentIndex counts only ordinary cells, so it trails index by the number of
                    // fixed cells already placed; totalItems keeps it within filteredCategoryList.
                    val id = filteredCategoryList[currentIndex].id
                    val name = StringContent.Text(filteredCategoryList[currentIndex].name)
                    categoryItems.add(
                        OfferListItem.OfferCategoryItem(
                            id = id,
                            name = name,
                            column = highlightColumnNumber,
                            isExpanded = isLastItem,
                            clickAction = BrowseCellAction.Category(
                                categoryId = id,
                                name = name,
                                hasOffers = true
                            )
                        )
                    )
                    currentIndex += 1
                }
            }
        }
        return categoryItems
    }

    private fun isEvenCount(count: Int) = count % 2 == 0

    /**
     * Returns true as soon as any category has the Entertaining top-category id.
     */
    private fun containsEntertainingCategory(idList: List<com.alrato.sdk.domain.core.category.Category>): Boolean {
        idList.forEach {
            if (it.id == TopCategory.ENTERTAINMENT.id) {
                return true
            }
        }
        return false
    }


    private fun buildCategoryItems(categories: List<com.alrato.sdk.domain.core.category.Category>): List<OfferListItem> =
        containsEntertainingCategory(categories).let { containsEntertainingCategory ->
            if (categories.isNotEmpty()) {
                // The return inside this inline forEach leaves buildCategoryItems at once. The
                // grid is therefore built only when at least one category is not Entertaining; an
                // empty list, or one holding only Entertaining, falls through to
                // buildEntertainmentRows.
                categories.forEach { category ->
                    if (category.id != TopCategory.ENTERTAINMENT.id) {
                        return buildCategoryRows(categories, containsEntertainingCategory)
                    }
                }
            }
            buildEntertainmentRows(containsEntertainingCategory)
        }

    private fun buildEntertainmentRows(hasEntertainingCategory: Boolean): List<OfferListItem> {
        // When both fixed cells are present they share one row; a single fixed cell spans the full
        // row. The list is empty when neither is present.
        val isExpanded = !(hasEntertainingCategory && entertainingEnabled)
        return mutableListOf<OfferListItem>().apply {
            if (hasEntertainingCategory) {
                add(OfferListItem.entertainmentItem(1, isExpanded))
            }
            if (entertainingEnabled) {
                // Browse Meal Deals takes column 2 beside Entertaining and column 1 when alone;
                // here Entertaining comes first, unlike in buildCategoryRows.
                val count = if (hasEntertainingCategory) 2 else 1
                add(OfferListItem.browseItem(count, isExpanded))
            }
        }
    }

    private fun buildOffersItems(offersData: OffersData): PersistentList<OfferListItem> {
        val offersItems = mutableListOf<OfferListItem>()
        // Each offer type's text serves both as the row title and as the label passed to its
        // action.
        val offersTypes = offersData.offerTypes.map {
            OfferListItem.OfferTypeItem(
                offersAction = OfferAction.OpenOfferCategory(
                    it.offerType,
                    StringContent.Text(it.text)
                ),
                title = StringContent.Text(it.text)
            )
        }.toMutableList()
        if (offersTypes.isNotEmpty()) {
            offersItems.addAll(offersTypes)
        }

        val viewZendaZaLabel = StringContent.Resources(R.string.meal_deals_label)

        // The ZendaZa row, the footer and the separator are added even with no offer types, so
        // content always has these three rows before the categories.
        offersItems.add(
            OfferListItem.OfferTypeItem(
                offersAction = OfferAction.OpenZendaZaLandingPage(viewZendaZaLabel),
                title = viewZendaZaLabel
            )
        )
        offersItems.add(OfferListItem.Footer)
        offersItems.add(OfferListItem.Separator)

        offersItems.addAll(buildCategoryItems(offersData.categories))
        return offersItems.toPersistentVector()
    }
}
