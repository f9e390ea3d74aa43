/*
 * Defines the rows of the categories list. Each navigable row holds one specific destination
 * subtype, so the row type fixes where it leads.
 */
package app.categories

sealed interface CategoryListItem {
    data class SubCategory(val name: String, val categoriesAction: CategoryDestination.OpenSubCategory) :
        CategoryListItem

    data class ViewAllCategory(val name: String, val categoriesAction: CategoryDestination.OpenCategory) :
        CategoryListItem

    data class Offers(val name: String, val categoriesAction: CategoryDestination.OpenOffers) :
        CategoryListItem

    /**
     * The count row carries no destination and cannot navigate.
     */
    data class TotalCount(val count: Int) : CategoryListItem
}
