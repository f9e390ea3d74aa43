/*
 * Builds the entertaining browse list from the full taxonomy. Each category becomes an expanded or
 * collapsed browse item carrying offer flags. BaseBrowseViewModel gets the node stream from
 * observeCategories and the rows from buildItems, and buildItems sends every category through
 * createCategoryItem.
 */
package com.alrato.groceries.features.browse.entertaining.fragments.viewmodel

import authentication.Authenticator
import browseitems.BrowseItem
import browsetracking.MegaMenuEventTracker
import browsetracking.OpenCategoryEventTracker
import categoryimages.CategoryImageSetupProvider
import com.alrato.groceries.features.browse.groceries.fragments.viewmodel.BaseBrowseViewModel
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.ui.utils.StringContent
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import offertypes.FetchOfferTypes
import searchtracking.SearchBarClickedEventTracker
import taxonomymodels.TaxonomyNode
import taxonomyrefresh.RefreshTaxonomy
import taxonomyrepository.TaxonomyRepository
import trolleytotals.GetTrolleyEstimatedItemTotals

class EntertainingBrowseFragmentViewModel(
    authenticator: Authenticator,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    refreshTaxonomy: RefreshTaxonomy,
    fetchOfferTypes: FetchOfferTypes,
    dispatcherProvider: DispatcherProvider,
    categoryImageSetupProvider: CategoryImageSetupProvider,
    private val taxonomyRepository: TaxonomyRepository,
    searchBarClickedEventTracker: SearchBarClickedEventTracker,
    openCategoryEventTracker: OpenCategoryEventTracker,
    megaMenuEventTracker: MegaMenuEventTracker,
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
     * hasOffers is true only when the category id is in categoriesWithOffers. showOffers is also
     * true for a category with child categories, even when it has no offers of its own. Both flags
     * go unchanged into whichever variant isExpanded selects.
     */
    override fun createCategoryItem(
        category: UiCategory,
        categoriesWithOffers: List<String>,
        isExpanded: Boolean
    ): BrowseItem {
        val hasOffers = categoriesWithOffers.contains(category.id)
        val showOffers = hasOffers || category.hasChildCategories()
        return if (isExpanded) {
            BrowseItem.ExpandedCategory(category.id, StringContent.Text(category.name), hasOffers, showOffers)
        } else {
            BrowseItem.CollapsedCategory(category.id, StringContent.Text(category.name), hasOffers, showOffers)
        }
    }

    override fun buildItems(
        categories: List<UiCategory>,
        categoriesWithOffers: List<String>
    ): List<BrowseItem> {
        val items = mutableListOf<BrowseItem>()

        // The first category is always expanded. categories.first() throws on an empty list, so at
        // least one category is required.
        items.add(createCategoryItem(categories.first(), categoriesWithOffers, isExpanded = true))
        if (categories.size == 1) return items
        // subList(1, size - 1) skips the first and last categories. With 4 categories it yields
        // indices 1 and 2, and with 2 it is empty. These rows take the default isExpanded.
        for (category in categories.subList(1, categories.size - 1)) {
            items.add(createCategoryItem(category, categoriesWithOffers))
        }
        // items.size here equals categories.size - 1, for example 3 with four categories. That is
        // the index the last row will occupy, and it is handed to the base class to decide
        // expansion.
        items.add(createCategoryItem(categories.last(), categoriesWithOffers, isLastCategoryExpanded(items.size)))

        return items
    }

    override fun observeCategories(): Flow<TaxonomyNode> {
        return taxonomyRepository.observeTaxonomyNodes()
    }
}
