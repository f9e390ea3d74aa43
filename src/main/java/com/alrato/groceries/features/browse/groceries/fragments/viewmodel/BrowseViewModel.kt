/*
 * Builds the main grocery browse list from the top taxonomy nodes, placing an offers card and a
 * divider among the category rows. It also tracks shopping-list and search-bar clicks.
 * GetOffersIndex picks the offers slot for the total row count, alternateSlot puts the divider at
 * 3 or 4 away from it, and the remaining slots take categories in order. Expansion depends on
 * position: isExpandedAt marks whatever item sits first, and the last slot only when
 * isLastCategoryExpanded agrees.
 */
package com.alrato.groceries.features.browse.groceries.fragments.viewmodel

import authentication.Authenticator
import browseitems.BrowseItem
import browsetracking.MegaMenuEventTracker
import browsetracking.OpenCategoryEventTracker
import categoryimages.CategoryImageSetupProvider
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.ui.utils.StringContent
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import offersindex.GetOffersIndex
import offertypes.FetchOfferTypes
import searchtracking.SearchBarClickedEventTracker
import shoppinglisttracking.ShoppingListClickEventTracker
import taxonomymodels.TaxonomyNode
import taxonomyrefresh.RefreshTaxonomy
import taxonomyrepository.TaxonomyRepository
import trolleytotals.GetTrolleyEstimatedItemTotals

class BrowseViewModel(
    authenticator: Authenticator,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    refreshTaxonomy: RefreshTaxonomy,
    fetchOfferTypes: FetchOfferTypes,
    dispatcherProvider: DispatcherProvider,
    categoryImageSetupProvider: CategoryImageSetupProvider,
    openCategoryEventTracker: OpenCategoryEventTracker,
    megaMenuEventTracker: MegaMenuEventTracker,
    private val taxonomyRepository: TaxonomyRepository,
    private val shoppingListClickEventTracker: ShoppingListClickEventTracker,
    private val searchBarClickedEventTracker: SearchBarClickedEventTracker,
    private val getOffersIndex: GetOffersIndex,
) : BaseBrowseViewModel(
    authenticator,
    getTrolleyEstimatedItemTotals,
    refreshTaxonomy,
    fetchOfferTypes,
    dispatcherProvider,
    categoryImageSetupProvider,
    searchBarClickedEventTracker,
    openCategoryEventTracker,
    megaMenuEventTracker
) {

    /**
     * Both variants carry the same browse_offers string resource; only the expanded state differs.
     */
    private fun createOffersItem(isExpanded: Boolean): BrowseItem {
        val text = StringContent.Resources(R.string.browse_offers)
        return if (isExpanded) {
            BrowseItem.ExpandedOffers(text)
        } else {
            BrowseItem.CollapsedOffers(text)
        }
    }

    override fun buildItems(
        categories: List<UiCategory>,
        categoriesWithOffers: List<String>
    ): List<BrowseItem> {
        val size = categories.size + 2 // offers category + divider
        val offersPosition = getOffersIndex.offersIndexFor(size)
        // If offers lands at 3 the divider moves to 4; otherwise the divider takes 3, so the two
        // never share a slot.
        val dividerPosition = alternateSlot(offersPosition)

        // iterator to set offers card and divider in + fill rest with categories
        val categoryIterator = categories.iterator()
        val items = mutableListOf<BrowseItem>()
        // Example: 5 categories give size 7. If offers sits at 0, the divider takes 3 and
        // categories fill slots 1, 2, 4, 5 and 6. When the offers or divider slot is at or beyond
        // size, that item is never placed. The categories then run out one or more slots early,
        // which triggers the break.
        for (index in 0 until size) {
            when (index) {
                offersPosition -> items.add(createOffersItem(isExpandedAt(index, size)))
                dividerPosition -> items.add(createDividerItem())
                else -> {
                    // checking hasNext to avoid an exception once the categories run out
                    if (categoryIterator.hasNext()) {
                        items.add(createCategoryItem(categoryIterator.next(), categoriesWithOffers, isExpandedAt(index, size)))
                    } else break
                }
            }
        }

        return items
    }

    /**
     * Returns a slot in the items list that isn't taken by offers.
     */
    private fun alternateSlot(index: Int) = if (index == 3) 4 else 3

    /**
     * Position 0 is always expanded, whether it holds the offers card or a category. The last
     * index, size - 1, is expanded only when isLastCategoryExpanded(size - 1) returns true.
     */
    private fun isExpandedAt(position: Int, numberOfElements: Int): Boolean {
        val lastIndex = numberOfElements - 1
        return position == 0 || (position == lastIndex && isLastCategoryExpanded(lastIndex))
    }

    override fun observeCategories(): Flow<TaxonomyNode> {
        return taxonomyRepository.observeTopTaxonomyNodes()
    }

    override fun onShoppingListClicked() {
        shoppingListClickEventTracker.track()
    }

    override fun onSearchBarClicked() {
        searchBarClickedEventTracker.track()
    }

    companion object
}
