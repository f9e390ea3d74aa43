/*
 * Builds the offers browse list from only the categories that have offers, observed from the top
 * taxonomy nodes. buildItems filters and flattens those categories, then emits rows in this order:
 * the first as an expanded row, an optional divider, the middle rows, and last the final row. The
 * base class decides the final row's expansion from the current row count.
 */
package com.alrato.groceries.features.browse.groceries.fragments

import authentication.Authenticator
import browseitems.BrowseItem
import browsetracking.MegaMenuEventTracker
import browsetracking.OpenCategoryEventTracker
import categoryimages.CategoryImageSetupProvider
import categorylists.flatten
import categorytypes.CategoryType
import com.alrato.groceries.features.browse.groceries.fragments.viewmodel.BaseBrowseViewModel
import com.alrato.groceries.shared.models.category.UiCategory
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import offertypes.FetchOfferTypes
import searchtracking.SearchBarClickedEventTracker
import taxonomymodels.TaxonomyNode
import taxonomyrefresh.RefreshTaxonomy
import taxonomyrepository.TaxonomyRepository
import trolleytotals.GetTrolleyEstimatedItemTotals

class OffersBrowseViewModel(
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
     * Checks the raw offers id list, not the filtered categories, for the entertainment category
     * id.
     */
    private fun List<String>.containsEntertainmentId(): Boolean = contains(CategoryType.ENTERTAINMENT.id)

    override fun buildItems(
        categories: List<UiCategory>,
        categoriesWithOffers: List<String>
    ): List<BrowseItem> {
        // Keeps only categories whose id is in categoriesWithOffers before flattening. When
        // flatten yields null, the screen gets no rows at all.
        val flattenedCategories = categories.filter { categoriesWithOffers.contains(it.id) }.flatten()
            ?: return emptyList()

        val items = mutableListOf<BrowseItem>()
        items.add(createCategoryItem(flattenedCategories.first(), categoriesWithOffers, isExpanded = true))

        // The divider goes straight after the first row and counts toward items.size. It therefore
        // shifts the index later passed to isLastCategoryExpanded.
        if (categoriesWithOffers.containsEntertainmentId()) {
            items.add(createDividerItem())
        }
        if (flattenedCategories.size > 1) {
            for (category in flattenedCategories.subList(1, flattenedCategories.size - 1)) {
                items.add(createCategoryItem(category, categoriesWithOffers))
            }
        }
        // With a single flattened category, only the expanded first row is shown. With three
        // categories and the entertainment id present, the rows are: first, divider, second, then
        // third with isLastCategoryExpanded(3).
        if (flattenedCategories.size > 1) {
            items.add(createCategoryItem(flattenedCategories.last(), categoriesWithOffers, isLastCategoryExpanded(items.size)))
        }

        return items
    }

    override fun observeCategories(): Flow<TaxonomyNode> {
        return taxonomyRepository.observeTopTaxonomyNodes()
    }
}
